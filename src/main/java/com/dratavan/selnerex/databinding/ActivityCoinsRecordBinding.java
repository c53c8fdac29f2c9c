/*
 * Declares the typed view handles for a coins-record screen: two image buttons, a title area, a
 * count view and a view pager, plus a bindable click listener. Some fields are aliases of one
 * view. tvTitle and tvCoinsRecord share the title argument, tvSubtitle and tvCrystalRecord share
 * tvSubtitle, and tvCount and tvBill share markTabTv. A change made through one name is therefore
 * visible through the other.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class ActivityCoinsRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final ViewPager viewPager;
  public final TextView tvCoinsRecord;
  public final TextView tvCrystalRecord;
  public final TextView tvBill;

  /**
   * Set by the subclass's setClickListener; executeBindings copies it onto five views.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  protected ActivityCoinsRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llTab, ImageView ivLeft, ImageView ivRight, TextView markTabTv, TextView title,
      TextView tvSubtitle, ConstraintLayout vTitle, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBill = markTabTv;
    this.tvCrystalRecord = tvSubtitle;
    this.tvCoinsRecord = title;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.tvTitle = title;
    this.tvSubtitle = tvSubtitle;
    this.tvCount = markTabTv;
    this.viewPager = viewPager;
  }
}
