/*
 * Declares the view handles for a room rank list screen: a tab indicator, two tab labels, a tab
 * row and a pager. It also declares a click listener that a subclass stores and applies to views
 * during its binding pass, and subclasses supply the views and implement setClickListener.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dratavan.selnerex.ui.widget.magicindicator.MagicIndicator;

public abstract class FragmentRoomRankListBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView tvTabOne;

  @NonNull
  public final TextView tvTabTwo;

  @NonNull
  public final LinearLayout llTabs;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Only the arguments assigned below become fields: the third and fourth TextView arguments
   * become tvTabOne and tvTabTwo, and the third LinearLayout argument becomes llTabs.
   */
  protected FragmentRoomRankListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout familyContainer, LinearLayout llTab, MagicIndicator magicIndicator, TextView addFamilyTv,
      TextView joinHallTv, LinearLayout llBack, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.tvTabOne = addFamilyTv;
    this.tvTabTwo = joinHallTv;
    this.llTabs = llBack;
    this.viewPager = viewPager;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
