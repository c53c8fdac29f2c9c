/*
 * Holds typed references to the views of a gift dialog layout, plus the data item bound to it, for
 * a concrete subclass of this abstract binding to use. The constructor passes the binding
 * component, root view and local field count up to ViewDataBinding, then keeps seven of the child
 * views it receives as public final fields.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dratavan.xchat_android_core.noble.AllServiceGiftProtocol;

public abstract class DialogGiftAllServiceLevelThreeBinding extends ViewDataBinding {

    /**
     * Data item for the layout; it is null until assigned, so code in a subclass that reads it
     * must handle that case.
     */
    protected AllServiceGiftProtocol.DataBean mNobleData;
    public final com.dratavan.selnerex.common.widget.CircleImageView avatarView;
    public final android.widget.TextView nameText;
    public final android.widget.ImageView levelBadge;
    public final android.widget.TextView priceText;
    public final android.widget.TextView tvRoomName1;
    public final com.dratavan.selnerex.common.widget.CircleImageView iconView;
    public final android.widget.TextView countText;

    /**
     * Parameter names differ from field names: ivLeft is stored as levelBadge, tvName as
     * tvRoomName1 and ivImg as iconView, so use these pairs when matching fields to the layout.
     */
    protected DialogGiftAllServiceLevelThreeBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dratavan.selnerex.common.widget.CircleImageView civAvatar, android.widget.RelativeLayout clItem1, android.widget.TextView nameText, android.widget.ImageView ivFull, android.widget.ImageView ivLeft, android.widget.TextView priceText, android.widget.TextView tvName, android.widget.ImageView ivRight, androidx.constraintlayout.widget.Guideline guideline1, com.dratavan.selnerex.common.widget.CircleImageView ivImg, android.widget.RelativeLayout clItem2, android.widget.TextView countText, android.widget.ImageView ivRight2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView =  civAvatar;
        this.nameText =  nameText;
        this.levelBadge =  ivLeft;
        this.priceText = priceText;
        this.tvRoomName1 = tvName;
        this.iconView = ivImg;
        this.countText = countText;
    }

}
