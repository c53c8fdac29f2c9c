/*
 * Abstract binding for a game invite layout. It keeps the game name text and the accept and refuse
 * text views as fields, plus a nullable GameInfo. Subclasses must implement setGameInfo, and
 * getGameInfo returns whatever mGameInfo currently holds.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for an invitation from another player: the game name with accept and refuse buttons.
 */
public abstract class LayoutGameInviteOtherBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvGameName;
    @NonNull
    public final android.widget.TextView btnAccept;
    @NonNull
    public final android.widget.TextView btnRefuse;

    /**
     * Null until a subclass sets it. getGameInfo returns it as it is, so callers must handle null.
     */
    @Nullable
    protected com.dratavan.xchat_android_core.room.game.GameInfo mGameInfo;

    protected LayoutGameInviteOtherBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvGameName
        , android.widget.TextView btnAccept
        , android.widget.TextView btnRefuse
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvGameName = tvGameName;
        this.btnAccept = btnAccept;
        this.btnRefuse = btnRefuse;
    }

    /**
     * Left to the subclass, which decides whether to store the value in mGameInfo and schedule a
     * rebind.
     */
    public abstract void setGameInfo(@Nullable com.dratavan.xchat_android_core.room.game.GameInfo gameInfo);

    @Nullable
    public com.dratavan.xchat_android_core.room.game.GameInfo getGameInfo() {
        return mGameInfo;
    }
}
