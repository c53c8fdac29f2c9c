/*
 * Declares the view handles that a dialog layout's generated binding exposes, plus the click
 * listener its subclass hands to those views. The subclass maps the views and passes them to the
 * protected constructor, which keeps six of them in public final fields.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutRoomEnterDialogNewBinding extends ViewDataBinding {
  public final RelativeLayout rootLayout;

  public final AppCompatImageView leftIcon;

  public final AppCompatImageView rightIcon;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView actionText;

  /**
   * Written by the subclass setter and read in its binding pass; null until set.
   */
  protected View.OnClickListener clickListener;

  protected LayoutRoomEnterDialogNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, ConstraintLayout contentLayout, AppCompatImageView leftIcon,
      AppCompatImageView rightIcon, TextView titleText, TextView subtitleText, TextView actionText) {
    // The local field count sizes the base class's table of observable registrations.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
  }
}
