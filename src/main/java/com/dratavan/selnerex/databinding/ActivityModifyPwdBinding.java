/*
 * Holds typed references to the views of a form layout with three text inputs, six icons, a submit
 * button, two text views and a container, plus a click listener slot. A subclass locates the
 * views, passes them in through the protected constructor, and implements setClickListener to
 * attach the listener to its clickable views.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.base.TitleBar;

public abstract class ActivityModifyPwdBinding extends ViewDataBinding {

  @NonNull
  public final Button submitButton;
  @NonNull
  public final TextView labelText;
  @NonNull
  public final EditText nameInput;
  @NonNull
  public final EditText phoneInput;
  @NonNull
  public final EditText codeInput;
  @NonNull
  public final ImageView iconOne;
  @NonNull
  public final ImageView iconTwo;
  @NonNull
  public final ImageView iconThree;
  @NonNull
  public final ImageView iconFour;
  @NonNull
  public final ImageView iconFive;
  @NonNull
  public final ImageView iconSix;
  @NonNull
  public final RelativeLayout container;
  @NonNull
  public final TextView counterText;

  /**
   * Holds the listener last passed to setClickListener. It is null until then, and the
   * implementation reads it when bindings run.
   */
  protected View.OnClickListener mClickListener;

  /**
   * Receives views that the subclass has already located. The local field count is passed to the
   * base class, which sizes its observer slots from it.
   */
  protected ActivityModifyPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, TextView labelText, EditText nameInput,
      EditText phoneInput, EditText codeInput, ImageView iconOne, ImageView iconTwo,
      ImageView iconThree, ImageView iconFour, ImageView iconFive, ImageView iconSix,
      RelativeLayout container, TitleBar titlebar, TextView counterText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.labelText = labelText;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.codeInput = codeInput;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.iconSix = iconSix;
    this.container = container;
    this.counterText = counterText;
  }

  /**
   * Implementations store the listener and schedule a rebind that applies it. A null listener
   * detaches any earlier one on that rebind.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
