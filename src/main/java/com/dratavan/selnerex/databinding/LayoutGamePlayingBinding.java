/*
 * Abstract holder for the in-play layout. It keeps the game name, two avatar images and the watch
 * button, which a subclass finds and passes in. No variable is declared, so the views are filled
 * from outside through these fields.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a game in play: its name, both players and the watch button.
 */
public abstract class LayoutGamePlayingBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvGameName;
    @NonNull
    public final android.widget.ImageView ivLeftAvatar;
    @NonNull
    public final android.widget.ImageView ivRightAvatar;
    @NonNull
    public final android.widget.TextView btnWatch;

    /**
     * _localFieldCount is the number of observed fields; the shown subclass passes 0.
     */
    protected LayoutGamePlayingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvGameName
        , android.widget.ImageView ivLeftAvatar
        , android.widget.ImageView ivRightAvatar
        , android.widget.TextView btnWatch
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvGameName = tvGameName;
        this.ivLeftAvatar = ivLeftAvatar;
        this.ivRightAvatar = ivRightAvatar;
        this.btnWatch = btnWatch;
    }
}
