/*
 * Abstract data binding whose constructor takes the binding component, root view, local field
 * count and ten views: a frame layout, five image views, a linear layout, a chronometer and two
 * text views. Only the first three arguments reach ViewDataBinding; the views are not kept, and no
 * fields or methods are declared.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityAudiorecordBinding extends ViewDataBinding {

    protected ActivityAudiorecordBinding(Object bindingComponent, View root,
          int localFieldCount, FrameLayout flCpFriendOnlineContainer
        , ImageView ivGiftReceiverAvatarFirst
        , ImageView ivTwoGiftReceiverAvatarSecond
        , ImageView ivTwoGiftReceiverAvatarThree
        , ImageView ivGiftReceiverAvatarHeadFirst
        , ImageView ivGiftReceiverAvatarHeadSecond
        , LinearLayout llTwoGiftReceiverAvatar
        , Chronometer mTimerAudioTime
        , TextView tvChargeTime
        , TextView tvFirstOnlineCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

}
