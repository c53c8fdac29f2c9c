/*
 * Abstract base holding two image views and a nullable view model. Views are fixed at
 * construction, while the view model is written by the subclass's setViewModel and may be null.
 * getViewModel returns whatever was last set.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the game match screen: the back button and the matching animation.
 */
public abstract class ActivityMatchBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivMatching;

    /**
     * Null until setViewModel is first called.
     */
    @Nullable
    protected com.dratavan.selnerex.avroom.game.MatchViewModel mViewModel;

    protected ActivityMatchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivBack
        , android.widget.ImageView ivMatching
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivMatching = ivMatching;
    }

    /**
     * The subclass stores the model, marks it dirty and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable com.dratavan.selnerex.avroom.game.MatchViewModel viewModel);

    @Nullable
    public com.dratavan.selnerex.avroom.game.MatchViewModel getViewModel() {
        return mViewModel;
    }
}
