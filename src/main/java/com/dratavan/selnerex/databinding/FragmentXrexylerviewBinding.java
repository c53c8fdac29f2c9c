/*
 * Binding for a generic list screen that exposes a RecyclerView and its SwipeRefreshLayout. No
 * variables are declared.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 通用列表
 */
public abstract class FragmentXrexylerviewBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * swipeRefresh and refreshLayout are both assigned the same SwipeRefreshLayout instance, so
     * either name reaches one view.
     */
    public final SwipeRefreshLayout swipeRefresh;

    protected FragmentXrexylerviewBinding(Object bindingComponent, View root, int localFieldCount,
                                  RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.swipeRefresh = refreshLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
