/*
 * Abstract holder for the game picker layout. It keeps the RecyclerView of games, the start and
 * invite buttons and the wait hint text, which a subclass finds and passes in. No variable is
 * declared, so any content is set on these fields from outside.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the game picker: the game carousel with start and invite buttons and the wait hint.
 */
public abstract class LayoutGameSelectBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView btnStart;
    @NonNull
    public final android.widget.TextView btnInvite;
    @NonNull
    public final android.widget.TextView waitTip;

    /**
     * The subclass passes the views from array slots 1 to 4 in this parameter order.
     */
    protected LayoutGameSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView btnStart
        , android.widget.TextView btnInvite
        , android.widget.TextView waitTip
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.btnStart = btnStart;
        this.btnInvite = btnInvite;
        this.waitTip = waitTip;
    }
}
