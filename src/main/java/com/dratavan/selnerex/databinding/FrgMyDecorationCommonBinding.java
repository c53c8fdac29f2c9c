/*
 * Declares the unique-id decoration list binding: a RecyclerView, a SwipeRefreshLayout, and a
 * UniqueIdViewModel presenter. The abstract setPresenter lets the subclass store the presenter and
 * trigger a rebind.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratavan.allo.unique_id.UniqueIdViewModel;

public abstract class FrgMyDecorationCommonBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * Presenter last passed to setPresenter. It may be null, and then the list is bound with empty
     * values.
     */
    protected UniqueIdViewModel presenter;

    protected FrgMyDecorationCommonBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , SwipeRefreshLayout swipeRefresh
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }
    public abstract void setPresenter(UniqueIdViewModel presenter);
}
