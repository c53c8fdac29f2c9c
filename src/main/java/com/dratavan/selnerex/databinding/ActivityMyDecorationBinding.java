/*
 * Exposes typed references to a back image, a tab indicator, a view pager and a stub proxy for a
 * layout. A subclass locates them and passes them through the protected constructor.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.viewpager.widget.ViewPager;

import com.dratavan.selnerex.ui.widget.magicindicator.MagicIndicator;

public abstract class ActivityMyDecorationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MagicIndicator viewIndicator;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Wraps a ViewStub. Its inflated view and its binding exist only after the stub inflates, so
   * callers check the proxy before using them.
   */
  @NonNull
  public final ViewStubProxy carDetailStub;

  protected ActivityMyDecorationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, Toolbar toolbar, TextView tvTitle, MagicIndicator viewIndicator,
      ViewPager viewPager, ViewStubProxy carDetailStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.viewIndicator = viewIndicator;
    this.viewPager = viewPager;
    this.carDetailStub = carDetailStub;
  }
}
