/*
 * Holds the two view handles of a task center screen, a list and a refresh container, assigned
 * once by the subclass through the constructor.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentTaskCenterBinding extends ViewDataBinding {

    public final androidx.recyclerview.widget.RecyclerView listView;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    /**
     * Arguments are stored in order: the RecyclerView as listView and the SwipeRefreshLayout as
     * refreshLayout.
     */
    protected FragmentTaskCenterBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView mRecyclerView, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = mRecyclerView;
        this.refreshLayout = swipeRefresh;
    }

}
