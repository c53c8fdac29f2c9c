/*
 * Base binding that exposes the layout's RecyclerView and holds a nullable GameListModel for the
 * implementation to bind. getViewModel returns the last value stored by setViewModel. The
 * implementation of setViewModel also marks the binding dirty and requests a rebind.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the all-games list.
 */
public abstract class ActivityRecyclerviewBindBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @Nullable
    protected com.dratavan.selnerex.home.model.GameListModel mViewModel;

    protected ActivityRecyclerviewBindBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable com.dratavan.selnerex.home.model.GameListModel viewModel);

    @Nullable
    public com.dratavan.selnerex.home.model.GameListModel getViewModel() {
        return mViewModel;
    }
}
