/*
 * Holds the rocket-prize screen's views and a bindable click listener for androidx data binding.
 * The Impl subclass passes the located views into the constructor by position, and its
 * executeBindings assigns mClickListener to the clickable ones.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class ActivityRoomRocketPrizeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clPrize;

  /**
   * Receives the Impl's slot 1 view, one of the three views that get the click listener.
   */
  @NonNull
  public final AppCompatImageView ivLight;

  @NonNull
  public final SimpleDraweeView ivPrize;

  @NonNull
  public final SimpleDraweeView ivPrize1;

  @NonNull
  public final SimpleDraweeView ivPrize2;

  @NonNull
  public final SimpleDraweeView ivPrize3;

  @NonNull
  public final LinearLayout llNoPrize;

  @NonNull
  public final LinearLayout llPrize;

  @NonNull
  public final SVGAImageView svgaImage;

  @NonNull
  public final TextView tvOpenPrize;

  @NonNull
  public final TextView tvRocketTips;

  @NonNull
  public final TextView tvRocketExtra;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Views are stored by parameter position, not by name: ivClose goes to ivLight, ivHeader to
   * ivPrize, ivRight to llNoPrize, ivRocket to llPrize and tvTitle to tvRocketExtra, while
   * parameters that share a field's name go to that field.
   */
  protected ActivityRoomRocketPrizeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llRoot, ConstraintLayout clMain, ConstraintLayout clPrize, AppCompatImageView ivClose, SimpleDraweeView ivHeader,
      SimpleDraweeView ivLight, SimpleDraweeView ivPrize1, SimpleDraweeView ivPrize2,
      SimpleDraweeView ivPrize3, LinearLayout ivRight, LinearLayout ivRocket, SVGAImageView svgaImageView,
      TextView tvOpenPrize, TextView tvRocketTips, TextView tvRocketPrizeTips, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRoot = llRoot;
    this.clMain = clMain;
    this.clPrize = clPrize;
    this.ivLight = ivClose;
    this.ivPrize = ivHeader;
    this.ivPrize1 = ivPrize1;
    this.ivPrize2 = ivPrize2;
    this.ivPrize3 = ivPrize3;
    this.llNoPrize = ivRight;
    this.llPrize = ivRocket;
    this.svgaImage = svgaImageView;
    this.tvOpenPrize = tvOpenPrize;
    this.tvRocketTips = tvRocketTips;
    this.tvRocketExtra = tvTitle;
  }
}
