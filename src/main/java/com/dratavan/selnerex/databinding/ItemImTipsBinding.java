/*
 * Holds the single text view of a chat tip row; the view is fixed at construction, and the binding
 * has no variable of its own.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a tip line in a chat.
 */
public abstract class ItemImTipsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvTip;

    protected ItemImTipsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvTip
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTip = tvTip;
    }
}
