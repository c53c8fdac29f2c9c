/*
 * Abstract holder for the own-invite layout. It keeps the game name view and the cancel button,
 * which a subclass finds and passes in, and the GameInfo that the subclass's setGameInfo stores.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the own invitation while waiting: the game name and a cancel button.
 */
public abstract class LayoutGameInviteSelfBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvGameName;
    @NonNull
    public final android.widget.TextView btnCancel;

    @Nullable
    protected com.dratavan.xchat_android_core.room.game.GameInfo mGameInfo;

    protected LayoutGameInviteSelfBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvGameName
        , android.widget.TextView btnCancel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvGameName = tvGameName;
        this.btnCancel = btnCancel;
    }

    /**
     * Implemented by the subclass, which stores the value and schedules a rebind of the name.
     */
    public abstract void setGameInfo(@Nullable com.dratavan.xchat_android_core.room.game.GameInfo gameInfo);

    @Nullable
    public com.dratavan.xchat_android_core.room.game.GameInfo getGameInfo() {
        // Returns the last value stored in mGameInfo; it is null until one is set.
        return mGameInfo;
    }
}
