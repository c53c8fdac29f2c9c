/*
 * Abstract holder for the prepared layout. It keeps the game name view that a subclass passes in
 * and the GameInfo that the subclass's setGameInfo stores, read back through getGameInfo.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the prepared state: the game name.
 */
public abstract class LayoutGamePreparedBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvGameName;

    @Nullable
    protected com.dratavan.xchat_android_core.room.game.GameInfo mGameInfo;

    protected LayoutGamePreparedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvGameName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvGameName = tvGameName;
    }

    /**
     * Implemented by the subclass, which stores the value, notifies listeners and schedules the
     * name text to rebind.
     */
    public abstract void setGameInfo(@Nullable com.dratavan.xchat_android_core.room.game.GameInfo gameInfo);

    @Nullable
    public com.dratavan.xchat_android_core.room.game.GameInfo getGameInfo() {
        return mGameInfo;
    }
}
