/*
 * Declares the two views of one room-game row and the GameInfo bound to it. The generated subclass
 * stores the item through setGameInfo and writes the item's name and picture into these views.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for one game of the in-room game carousel: its picture and name.
 */
public abstract class ItemRoomGameBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivGamePic;
    @NonNull
    public final android.widget.TextView tvGameName;

    /**
     * Null until setGameInfo is called; getGameInfo returns it as stored.
     */
    @Nullable
    protected com.dratavan.xchat_android_core.room.game.GameInfo mGameInfo;

    protected ItemRoomGameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivGamePic
        , android.widget.TextView tvGameName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGamePic = ivGamePic;
        this.tvGameName = tvGameName;
    }

    public abstract void setGameInfo(@Nullable com.dratavan.xchat_android_core.room.game.GameInfo gameInfo);

    @Nullable
    public com.dratavan.xchat_android_core.room.game.GameInfo getGameInfo() {
        return mGameInfo;
    }
}
