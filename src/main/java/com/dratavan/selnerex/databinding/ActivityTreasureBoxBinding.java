/*
 * Declares the fourteen view fields of a treasure-box layout and a bindable click listener.
 * setClickListener is left to the Impl subclass, whose constructor fills these fields by passing
 * views positionally to the constructor here.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.dratavan.xchat_android_library.svga.SvgaView;

public abstract class ActivityTreasureBoxBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final ImageView ivSecond;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivThird;

  @NonNull
  public final ImageView ivFourth;

  @NonNull
  public final ImageView ivFifth;

  @NonNull
  public final ImageView ivSixth;

  @NonNull
  public final SuperTextView stvAction;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final SvgaView svgaView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final SuperTextView stvSecondary;

  @NonNull
  public final View viewDivider;

  /**
   * Written by the Impl's setClickListener and read in its executeBindings, which attaches it to
   * nine of the views above.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Argument position, not parameter name, decides each field. ivChecked fills ivFirst, ivFourth
   * fills ivThird, ivFifth fills ivFourth, ivSixth fills ivFifth and ivSvga fills ivSixth. The
   * Impl must keep passing views in exactly this order, or views land in the wrong fields.
   */
  protected ActivityTreasureBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ImageView ivChecked, ImageView ivUnchecked, CheckBox cbSelect, FrameLayout container,
      ImageView ivFourth, ImageView ivFifth, ImageView ivSixth, LinearLayout back, ConstraintLayout clRoot,
      ImageView ivSvga, SuperTextView stvSection, TextView tvId, SvgaView svgaView,
      TextView tvRight, SuperTextView stv3Days, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFirst = ivChecked;
    this.ivSecond = ivUnchecked;
    this.cbSelect = cbSelect;
    this.flContainer = container;
    this.ivThird = ivFourth;
    this.ivFourth = ivFifth;
    this.ivFifth = ivSixth;
    this.ivSixth = ivSvga;
    this.stvAction = stvSection;
    this.tvName = tvId;
    this.svgaView = svgaView;
    this.tvCount = tvRight;
    this.stvSecondary = stv3Days;
    this.viewDivider = viewLine;
  }

  /**
   * Implementations must record the listener and schedule a rebind, so that executeBindings
   * attaches it to the views.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
