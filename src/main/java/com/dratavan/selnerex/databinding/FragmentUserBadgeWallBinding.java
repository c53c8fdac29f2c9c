/*
 * Holds the view handles of a badge wall screen: four images, a list, seven labels and a divider
 * view, all assigned once in the constructor by the subclass.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentUserBadgeWallBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivOne;

  @NonNull
  public final ImageView ivTwo;

  @NonNull
  public final ImageView ivThree;

  @NonNull
  public final ImageView ivFour;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvTwo;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvFour;

  @NonNull
  public final TextView tvFive;

  @NonNull
  public final TextView tvSix;

  @NonNull
  public final TextView tvSeven;

  @NonNull
  public final View divider;

  /**
   * Each argument is stored under its own name; the subclass decides which layout view lands in
   * each parameter.
   */
  protected FragmentUserBadgeWallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivOne, ImageView ivTwo, ImageView ivThree, ImageView ivFour, ImageView ivFive,
      ConstraintLayout layoutRoot, LinearLayout layoutExtra, RecyclerView recyclerView,
      TextView tvOne, TextView tvTwo, TextView tvThree, TextView tvFour, TextView tvFive,
      TextView tvSix, TextView tvSeven, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivOne = ivOne;
    this.ivTwo = ivTwo;
    this.ivThree = ivThree;
    this.ivFour = ivFour;
    this.recyclerView = recyclerView;
    this.tvOne = tvOne;
    this.tvTwo = tvTwo;
    this.tvThree = tvThree;
    this.tvFour = tvFour;
    this.tvFive = tvFive;
    this.tvSix = tvSix;
    this.tvSeven = tvSeven;
    this.divider = divider;
  }
}
