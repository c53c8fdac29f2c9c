/*
 * Declares the view fields of a login layout and a bindable click listener, and leaves the
 * listener setter abstract for the subclass. The constructor takes thirteen views by position but
 * keeps eleven of them. The caller's argument order therefore decides which layout view each field
 * holds.
 */
package com.dratavan.selnerex.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivOr;

  @NonNull
  public final ImageView ivRightBottom;

  @NonNull
  public final ImageView ivRoot;

  @NonNull
  public final SurfaceView svVideo;

  @NonNull
  public final TextView tvOtherLogin;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected View.OnClickListener mClickListener;

  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, ConstraintLayout clRoot, ImageView ivBottom, ImageView ivLeft,
      ImageView ivLeftBottom, LinearLayout ivRight, ImageView ivRightBottom, ImageView ivRoot,
      LinearLayout ivTop, SurfaceView svVideo, TextView tvOtherLogin, TextView tvSubtitle,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.clRoot = clRoot;
    // ivOr takes the ivLeftBottom argument. The ivRight and ivTop arguments are accepted but not
    // stored.
    this.ivBottom = ivBottom;
    this.ivLeft = ivLeft;
    this.ivOr = ivLeftBottom;
    this.ivRightBottom = ivRightBottom;
    this.ivRoot = ivRoot;
    this.svVideo = svVideo;
    this.tvOtherLogin = tvOtherLogin;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass stores the listener, marks it dirty and schedules a rebind, rather than attaching
   * it to views at once.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
