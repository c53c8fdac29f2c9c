/*
 * Declares the car decoration list binding: a RecyclerView, its SwipeRefreshLayout, and the
 * MyCarListViewModel that drives them. The abstract setter lets the subclass store the model and
 * schedule a rebind.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratavan.selnerex.decoration.viewmodel.MyCarListViewModel;

public abstract class FrgMyCarDecorationCommonBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    protected FrgMyCarDecorationCommonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , SwipeRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setListItemInfo(@Nullable MyCarListViewModel listItemInfo);
    /**
     * Model most recently given to setListItemInfo. It may be null, and then the list receives
     * null data and the refresh indicator is turned off.
     */
    @Nullable protected MyCarListViewModel listItemInfo;
}
