/*
 * Abstract holder for the result layout seen by the audience. It keeps the game name and, for each
 * player, an avatar, a nick text and a follow button; the right player's views are also grouped
 * under rightUserLayout. A subclass finds these views and passes them in, and no variable is
 * declared.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the audience's game result: both players with their names and follow buttons.
 */
public abstract class LayoutGameResultAudienceBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvGameName;
    @NonNull
    public final android.widget.ImageView ivLeftAvatar;
    @NonNull
    public final android.widget.TextView tvLeftNick;
    @NonNull
    public final android.widget.TextView btnFollowLeft;
    @NonNull
    public final android.widget.LinearLayout rightUserLayout;
    @NonNull
    public final android.widget.ImageView ivRightAvatar;
    @NonNull
    public final android.widget.TextView tvRightNick;
    @NonNull
    public final android.widget.TextView btnFollowRight;

    /**
     * Arguments arrive in the same order in which the subclass passes array slots 1 to 8, so a
     * reordered id list must keep this parameter order. The shown subclass passes 0 for
     * _localFieldCount.
     */
    protected LayoutGameResultAudienceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvGameName
        , android.widget.ImageView ivLeftAvatar
        , android.widget.TextView tvLeftNick
        , android.widget.TextView btnFollowLeft
        , android.widget.LinearLayout rightUserLayout
        , android.widget.ImageView ivRightAvatar
        , android.widget.TextView tvRightNick
        , android.widget.TextView btnFollowRight
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvGameName = tvGameName;
        this.ivLeftAvatar = ivLeftAvatar;
        this.tvLeftNick = tvLeftNick;
        this.btnFollowLeft = btnFollowLeft;
        this.rightUserLayout = rightUserLayout;
        this.ivRightAvatar = ivRightAvatar;
        this.tvRightNick = tvRightNick;
        this.btnFollowRight = btnFollowRight;
    }
}
