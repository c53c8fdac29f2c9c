/*
 * Abstract data-binding class for a gift dialog layout. It holds final references to six views and
 * a bindable gift data field. A subclass builds it by passing the views through the constructor,
 * in parameter order, to `ViewDataBinding`.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.common.widget.CircleImageView;
import com.dratavan.xchat_android_core.noble.AllServiceGiftProtocol;

public abstract class DialogGiftAllServiceLevelOneBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final TextView tvNameOne;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final TextView tvNameTwo;

  @NonNull
  public final CircleImageView civAvatarTwo;

  @NonNull
  public final TextView tvPrice;

  @Bindable
  protected AllServiceGiftProtocol.DataBean mGiftData;

  protected DialogGiftAllServiceLevelOneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar, CircleImageView avatarFrame, RelativeLayout layoutOne, RelativeLayout layoutTwo,
      TextView tvNameOne, ImageView ivBadge, TextView tvNameTwo, TextView tvText, ImageView ivIcon,
      CircleImageView civAvatarTwo, CircleImageView civAvatarThree, RelativeLayout layoutThree,
      RelativeLayout layoutFour, TextView tvPrice) {
    // Java requires the `super` call first. `ViewDataBinding` keeps the binding component, root
    // view and local field count for its change tracking.
    super(_bindingComponent, _root, _localFieldCount);
    // `civAvatar` comes from the `avatar` parameter, so callers must pass views in exactly this
    // parameter order.
    this.civAvatar = avatar;
    this.tvNameOne = tvNameOne;
    this.ivBadge = ivBadge;
    this.tvNameTwo = tvNameTwo;
    this.civAvatarTwo = civAvatarTwo;
    this.tvPrice = tvPrice;
  }
}
