/*
 * Holds the confirm button, tab indicator and pager of a paged screen, set once by the constructor
 * from views a subclass supplies.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.ui.widget.magicindicator.MagicIndicator;

public abstract class ActivitySelectFriendBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final MagicIndicator viewIndicator;

  @NonNull
  public final ViewPager viewPager;

  /**
   * titleBar is taken as the second parameter but not stored; the other three views are kept as
   * final fields.
   */
  protected ActivitySelectFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirm, TitleBar titleBar, MagicIndicator viewIndicator, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.viewIndicator = viewIndicator;
    this.viewPager = viewPager;
  }
}
