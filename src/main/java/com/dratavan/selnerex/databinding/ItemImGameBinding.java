/*
 * Holds the five views of a game invitation row and binds no variable. Each view is stored in two
 * final fields that reference one object, so a change made through either name, such as visibility
 * or text, shows through the other.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a game invitation message. The two message holders name the same views differently, so
 * each view has both names.
 */
public abstract class ItemImGameBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivGamePic;
    @NonNull
    public final android.widget.ImageView gamePicture;
    @NonNull
    public final android.widget.TextView tvGameName;
    @NonNull
    public final android.widget.TextView gameName;
    @NonNull
    public final android.widget.LinearLayout layoutStatus;
    @NonNull
    public final android.widget.LinearLayout statusLayout;
    @NonNull
    public final android.widget.TextView tvStatus;
    @NonNull
    public final android.widget.TextView statusText;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.widget.TextView timeText;

    /**
     * Arguments are matched by position in the order picture, name, status layout, status text,
     * time; the subclass casts each one to the type of its slot.
     */
    protected ItemImGameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivGamePic
        , android.widget.TextView tvGameName
        , android.widget.LinearLayout layoutStatus
        , android.widget.TextView tvStatus
        , android.widget.TextView tvTime
    ) {
        // Each pair below is assigned from one parameter, and the fields are final, so the two
        // names can never point at different views.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGamePic = ivGamePic;
        this.gamePicture = ivGamePic;
        this.tvGameName = tvGameName;
        this.gameName = tvGameName;
        this.layoutStatus = layoutStatus;
        this.statusLayout = layoutStatus;
        this.tvStatus = tvStatus;
        this.statusText = tvStatus;
        this.tvTime = tvTime;
        this.timeText = tvTime;
    }
}
