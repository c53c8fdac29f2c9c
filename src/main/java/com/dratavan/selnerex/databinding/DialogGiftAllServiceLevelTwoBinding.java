/*
 * Declares the data binding for a gift dialog that shows the sender's avatar and name, the gift
 * image and count, the receiver's avatar and name, and a message. It holds one field per bound
 * view and the gift bean. Its subclass reads the bean on each binding pass and pushes the values
 * into these views.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.common.widget.CircleImageView;
import com.dratavan.xchat_android_core.noble.AllServiceGiftProtocol;

public abstract class DialogGiftAllServiceLevelTwoBinding extends ViewDataBinding {
  /**
   * Set through setGiftData in DialogGiftAllServiceLevelTwoBindingImpl. When it is null, every text and url is null
   * when bindings run.
   */
  protected AllServiceGiftProtocol.DataBean bean;

  public final CircleImageView benefactorAvatar;

  public final TextView benefactorName;

  public final ImageView giftImage;

  public final TextView giftCountText;

  public final CircleImageView receiverAvatar;

  public final TextView receiverName;

  public final TextView giftMessage;

  /**
   * Views arrive in a fixed order that must match the subclass's casts of its binding array; only
   * the seven that receive data are kept as fields.
   */
  protected DialogGiftAllServiceLevelTwoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView benefactorAvatar, CircleImageView benefactorAvatarBackground,
      RelativeLayout benefactorAvatarLayout, RelativeLayout benefactorContainer,
      TextView benefactorName, ImageView giftImage, TextView giftCountText, TextView giveText,
      ImageView ivCloseDialogTwo, CircleImageView receiverAvatar,
      CircleImageView receiverAvatarBackground, RelativeLayout receiverAvatarLayout,
      RelativeLayout receiverContainer, TextView receiverName, TextView giftMessage,
      ImageView tvRoomId) {
    // The local field count sizes the superclass's table of observed fields; the subclass passes
    // zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.benefactorAvatar = benefactorAvatar;
    this.benefactorName = benefactorName;
    this.giftImage = giftImage;
    this.giftCountText = giftCountText;
    this.receiverAvatar = receiverAvatar;
    this.receiverName = receiverName;
    this.giftMessage = giftMessage;
  }
}
