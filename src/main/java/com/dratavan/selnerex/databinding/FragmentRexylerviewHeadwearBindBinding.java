/*
 * Base type for the head wear list binding: it exposes the two views as final fields and the view
 * model in a protected field. Its generated subclass assigns the field and schedules the rebind.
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
 * Base for the head wear shop list (fragment_rexylerview_headwear_bind): a swipe-refresh list
 * bound to a HeadWearListViewModel.
 */
public abstract class FragmentRexylerviewHeadwearBindBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Written only by the subclass's setViewModel; it stays null until a view model is set.
     */
    @Nullable
    protected HeadWearListViewModel mViewModel;

    /**
     * The subclass passes views it has already located, and the number of observable slots it will
     * register.
     */
    protected FragmentRexylerviewHeadwearBindBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , SwipeRefreshLayout swipeRefresh
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    /**
     * Implementations must store the value in mViewModel so getViewModel returns it.
     */
    public abstract void setViewModel(@Nullable HeadWearListViewModel viewModel);

    @Nullable
    public HeadWearListViewModel getViewModel() {
        return mViewModel;
    }
}
