/*
 * Abstract binding base that exposes a RecyclerView and a SwipeRefreshLayout as public fields. It
 * also holds a StoreCarListViewModel under the name adapter, which subclasses set through the
 * abstract setAdapter.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratavan.selnerex.decoration.viewmodel.StoreCarListViewModel;

public abstract class FragmentRexylerviewCarBindBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    protected StoreCarListViewModel adapter;

    protected FragmentRexylerviewCarBindBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , SwipeRefreshLayout swipeRefresh
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }
    public abstract void setAdapter(StoreCarListViewModel adapter);
}
