/*
 * Holds the KTV song picker's views (the picked-count text, the swipe refresh container and the
 * song list) and two bound variables: a KtvSongLoader and the KtvSelectSongActivity used as the
 * click target. ActivityKtvSelectSongBindingImpl sets both variables through the abstract setters,
 * which mark the binding dirty. The getters here return whatever was last set, or null before
 * that.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the KTV song picker: the count of picked songs over a refreshable song list.
 */
public abstract class ActivityKtvSelectSongBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvPointedNum;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @Nullable
    protected com.dratavan.selnerex.avroom.ktv.KtvSongLoader mViewModel;

    @Nullable
    protected com.dratavan.selnerex.avroom.ktv.KtvSelectSongActivity mClick;

    /**
     * Views arrive in slot order 1, 2, 3 from ActivityKtvSelectSongBindingImpl, so changing the
     * parameter order here means changing its casts too.
     */
    protected ActivityKtvSelectSongBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvPointedNum
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvPointedNum = tvPointedNum;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable com.dratavan.selnerex.avroom.ktv.KtvSongLoader viewModel);

    @Nullable
    public com.dratavan.selnerex.avroom.ktv.KtvSongLoader getViewModel() {
        return mViewModel;
    }

    public abstract void setClick(@Nullable com.dratavan.selnerex.avroom.ktv.KtvSelectSongActivity click);

    @Nullable
    public com.dratavan.selnerex.avroom.ktv.KtvSelectSongActivity getClick() {
        return mClick;
    }
}
