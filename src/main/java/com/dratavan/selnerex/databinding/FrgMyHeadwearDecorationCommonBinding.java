/*
 * Declares the view handles and view-model slot for the owned head wear list. The implementation
 * fills them in its constructor and decides how setting the view model schedules a rebind.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratavan.selnerex.decoration.viewmodel.HeadWearListViewModel;

/**
 * Base for the owned head wear list (frg_my_headwear_decoration_common): a swipe-refresh list
 * bound to a HeadWearListViewModel.
 */
public abstract class FrgMyHeadwearDecorationCommonBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Stays null until setViewModel runs, and getViewModel returns whatever was last set,
     * including null.
     */
    @Nullable
    protected HeadWearListViewModel mViewModel;

    protected FrgMyHeadwearDecorationCommonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , SwipeRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * The implementation stores the model in mViewModel, marks it dirty and requests a rebind.
     */
    public abstract void setViewModel(@Nullable HeadWearListViewModel viewModel);

    @Nullable
    public HeadWearListViewModel getViewModel() {
        return mViewModel;
    }
}
