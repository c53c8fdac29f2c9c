/*
 * Abstract data binding base for a chat room game layout. A subclass maps the layout and passes 25
 * views and two ViewStub proxies into the constructor, which keeps 14 of them as public final
 * fields. Two nullable Boolean flags live here as protected fields. The flags and a RoomInfo are
 * set through abstract setters that the subclass implements.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentChatroomGameMainBinding extends ViewDataBinding {

    /**
     * Nullable, so the flag can be true, false or unset. It is written by the subclass's
     * setLiveFlag, and there is no getter here.
     */
    @Nullable
    protected Boolean liveFlag;
    /**
     * Has the same three states as liveFlag and is written by setLockFlag.
     */
    @Nullable
    protected Boolean lockFlag;
    @NonNull
    public final android.widget.FrameLayout comboLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView coverIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView tagIcon;
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView avatarView;
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView ownerAvatar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ownerBadge;
    /**
     * The owner, seat and guest groups each pair a RoundedImageView avatar with an
     * AppCompatImageView badge.
     */
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView seatAvatar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView seatBadge;
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView guestAvatar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView guestBadge;
    @NonNull
    public final android.widget.LinearLayout topLayout;
    @NonNull
    public final android.widget.LinearLayout bottomLayout;
    /**
     * Wraps a ViewStub, so this slot's view and binding are available only after inflation;
     * rightSlot works the same way.
     */
    @NonNull
    public final androidx.databinding.ViewStubProxy leftSlot;
    @NonNull
    public final androidx.databinding.ViewStubProxy rightSlot;

    /**
     * The subclass must pass arguments in exactly this order. Only parameters with a matching
     * field are stored; comboButton, cover, tag, center, roomSvga, nameView, numberView and
     * several layouts are taken but not kept.
     */
    protected FragmentChatroomGameMainBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , @NonNull com.dratavan.selnerex.ui.widget.giftcombo.GiftComboButton comboButton
            , @NonNull android.widget.FrameLayout bottomGameLayout
            , @NonNull android.widget.FrameLayout comboLayout
            , @NonNull androidx.appcompat.widget.AppCompatImageView coverIcon
            , @NonNull androidx.appcompat.widget.AppCompatImageView cover
            , @NonNull androidx.appcompat.widget.AppCompatImageView tag
            , @NonNull androidx.appcompat.widget.AppCompatImageView tagIcon
            , @NonNull com.makeramen.roundedimageview.RoundedImageView avatarView
            , @NonNull androidx.appcompat.widget.AppCompatImageView center
            , @NonNull androidx.appcompat.widget.AppCompatImageView titleLv
            , @NonNull com.makeramen.roundedimageview.RoundedImageView ownerAvatar
            , @NonNull androidx.appcompat.widget.AppCompatImageView ownerBadge
            , @NonNull com.makeramen.roundedimageview.RoundedImageView seatAvatar
            , @NonNull androidx.appcompat.widget.AppCompatImageView seatBadge
            , @NonNull com.makeramen.roundedimageview.RoundedImageView guestAvatar
            , @NonNull androidx.appcompat.widget.AppCompatImageView guestBadge
            , @NonNull android.widget.LinearLayout lilBg
            , @NonNull android.widget.LinearLayout topLayout
            , @NonNull android.widget.LinearLayout avatarLayout
            , @NonNull android.widget.LinearLayout bottomLayout
            , @NonNull com.dratavan.xchat_android_library.svga.SvgaView roomSvga
            , @NonNull android.widget.TextView tagView
            , @NonNull android.widget.TextView nameView
            , @NonNull com.dratavan.selnerex.ui.widget.textview.NumToImgTextView numberView
            , @NonNull android.widget.RelativeLayout decorLayout
            , @NonNull androidx.databinding.ViewStubProxy leftSlot
            , @NonNull androidx.databinding.ViewStubProxy rightSlot
    ) {
        super(bindingComponent, root, localFieldCount);
        this.comboLayout = comboLayout;
        this.coverIcon = coverIcon;
        this.tagIcon = tagIcon;
        this.avatarView = avatarView;
        this.ownerAvatar = ownerAvatar;
        this.ownerBadge = ownerBadge;
        this.seatAvatar = seatAvatar;
        this.seatBadge = seatBadge;
        this.guestAvatar = guestAvatar;
        this.guestBadge = guestBadge;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.leftSlot = leftSlot;
        this.rightSlot = rightSlot;
    }

    /**
     * Takes the room's RoomInfo, which may be null; the subclass decides how it is handled.
     */
    public abstract void setRoomInfo(@Nullable com.dratavan.xchat_android_core.room.bean.RoomInfo RoomInfo);

    /**
     * Accepts null as well as true and false, so the subclass sees three states.
     */
    public abstract void setLiveFlag(@Nullable Boolean liveFlag);

    public abstract void setLockFlag(@Nullable Boolean lockFlag);

}
