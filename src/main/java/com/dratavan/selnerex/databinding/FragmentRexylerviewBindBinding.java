/*
 * Abstract binding base that exposes a RecyclerView and its SwipeRefreshLayout as non-null public
 * fields. It also holds a nullable UniqueIdViewModel, which the subclass stores through
 * setUniqueInfo and binds into those views.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratavan.allo.unique_id.UniqueIdViewModel;

public abstract class FragmentRexylerviewBindBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    protected FragmentRexylerviewBindBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , SwipeRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setUniqueInfo(@Nullable UniqueIdViewModel uniqueInfo);
    /**
     * The subclass reads this as a BaseListViewModel. When it is null, null inputs go to the list
     * binding and refreshing is turned off.
     */
    @Nullable protected UniqueIdViewModel uniqueInfo;
}
