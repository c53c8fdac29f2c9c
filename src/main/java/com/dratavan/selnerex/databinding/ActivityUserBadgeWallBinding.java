/*
 * Holds the views of the user badge wall layout for ActivityUserBadgeWallBindingImpl, which finds
 * them and passes them to the constructor in a fixed order. It also keeps a click listener that
 * the subclass applies when it binds.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.badge.widget.BadgeHoldView;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.ui.widget.HorizontalProgressView;

public abstract class ActivityUserBadgeWallBinding extends ViewDataBinding {
  @NonNull
  public final BadgeHoldView badgeView;

  @NonNull
  public final HorizontalProgressView progressView;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final LinearLayout layoutStart;

  @NonNull
  public final LinearLayout layoutEnd;

  /**
   * The subclass passes the tv_badge_desc view here and the tv_badge_name view into textTwo.
   */
  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  /**
   * Written by the subclass's setOnClickListener and handed to imageRight in its executeBindings.
   */
  protected View.OnClickListener clickListener;

  /**
   * Takes sixteen views and stores eleven; layoutThird, titleBar and textSix are not kept as
   * fields.
   */
  protected ActivityUserBadgeWallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BadgeHoldView badgeView, HorizontalProgressView progressView, ImageView imageLeft,
      ImageView imageRight, LinearLayout layoutStart, LinearLayout layoutEnd,
      LinearLayout layoutThird, TitleBar titleBar, TextView textOne, TextView textTwo,
      TextView textThree, TextView textFour, TextView textFive, TextView textSix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeView = badgeView;
    this.progressView = progressView;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.layoutStart = layoutStart;
    this.layoutEnd = layoutEnd;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
  }
}
