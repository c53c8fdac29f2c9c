/*
 * Abstract holder for a player's result layout. It keeps the game name, a winner group with the
 * own avatar and win flag, two avatars for a draw, and the change-game and again buttons. A
 * subclass finds the views by id and passes them in. No data variable is declared, so callers fill
 * and show these views themselves.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a player's game result: the winner, or both players on a draw, with change-game and
 * again buttons.
 */
public abstract class LayoutGameResultBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvGameName;
    @NonNull
    public final android.widget.LinearLayout winnerLayout;
    @NonNull
    public final android.widget.ImageView ivMyAvatar;
    @NonNull
    public final android.widget.ImageView winFlag;
    @NonNull
    public final android.widget.ImageView ivDrawLeftAvatar;
    @NonNull
    public final android.widget.ImageView ivDrawRightAvatar;
    @NonNull
    public final android.widget.TextView btnChangeGame;
    @NonNull
    public final android.widget.TextView btnAgain;

    /**
     * Parameters follow the subclass's array slots 1 to 8 in order. winnerLayout is slot 2 and the
     * two draw avatars are slots 5 and 6, so changing the order here means changing the casts
     * there too.
     */
    protected LayoutGameResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvGameName
        , android.widget.LinearLayout winnerLayout
        , android.widget.ImageView ivMyAvatar
        , android.widget.ImageView winFlag
        , android.widget.ImageView ivDrawLeftAvatar
        , android.widget.ImageView ivDrawRightAvatar
        , android.widget.TextView btnChangeGame
        , android.widget.TextView btnAgain
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvGameName = tvGameName;
        this.winnerLayout = winnerLayout;
        this.ivMyAvatar = ivMyAvatar;
        this.winFlag = winFlag;
        this.ivDrawLeftAvatar = ivDrawLeftAvatar;
        this.ivDrawRightAvatar = ivDrawRightAvatar;
        this.btnChangeGame = btnChangeGame;
        this.btnAgain = btnAgain;
    }
}
