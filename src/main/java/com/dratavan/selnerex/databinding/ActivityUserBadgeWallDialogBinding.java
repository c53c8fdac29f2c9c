/*
 * Holds the views of the badge wall dialog layout for ActivityUserBadgeWallDialogBindingImpl,
 * which passes them in a fixed order, along with a click listener that the subclass applies during
 * binding.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.badge.widget.BadgeHoldView;
import com.dratavan.selnerex.ui.widget.HorizontalProgressView;

public abstract class ActivityUserBadgeWallDialogBinding extends ViewDataBinding {
  public final BadgeHoldView badgeView;

  public final ConstraintLayout contentLayout;

  public final ConstraintLayout progressLayout;

  public final HorizontalProgressView progressBar;

  /**
   * Receives the iv_badge_big_img view, while badgeIcon receives the slot 1 view, which has no id
   * entry.
   */
  public final ImageView badgeImage;

  public final ImageView badgeIcon;

  public final LinearLayout introLayout;

  public final LinearLayout progressContainer;

  /**
   * badgeDescText receives tv_badge_desc and badgeNameText receives tv_badge_name.
   */
  public final TextView badgeDescText;

  public final TextView badgeNameText;

  /**
   * progressEndText receives tv_bp_end (slot 13), progressStartText receives tv_bp_start (slot 11)
   * and progressSurplusText receives tv_bp_surplus (slot 12).
   */
  public final TextView progressEndText;

  public final TextView progressStartText;

  public final TextView progressSurplusText;

  /**
   * Stored for the subclass to apply during binding. ActivityUserBadgeWallDialogBindingImpl gives it only to
   * badgeIcon.
   */
  protected View.OnClickListener clickListener;

  /**
   * Takes sixteen views and stores thirteen. containerLayout, badgeWallText and buyText, which are
   * the ll_container, tv_badge_wall and tv_buy views, are not kept as fields.
   */
  protected ActivityUserBadgeWallDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BadgeHoldView badgeView, ConstraintLayout contentLayout,
      ConstraintLayout progressLayout, HorizontalProgressView progressBar, ImageView badgeImage,
      ImageView badgeIcon, LinearLayout introLayout, LinearLayout progressContainer,
      LinearLayout containerLayout, TextView badgeDescText, TextView badgeNameText,
      TextView badgeWallText, TextView progressEndText, TextView progressStartText,
      TextView progressSurplusText, TextView buyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeView = badgeView;
    this.contentLayout = contentLayout;
    this.progressLayout = progressLayout;
    this.progressBar = progressBar;
    this.badgeImage = badgeImage;
    this.badgeIcon = badgeIcon;
    this.introLayout = introLayout;
    this.progressContainer = progressContainer;
    this.badgeDescText = badgeDescText;
    this.badgeNameText = badgeNameText;
    this.progressEndText = progressEndText;
    this.progressStartText = progressStartText;
    this.progressSurplusText = progressSurplusText;
  }
}
