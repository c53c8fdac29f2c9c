// Stand-in for the NetEase NIM UIKit copy of the quick adapter
// (com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter): the app uses only its
// load-more callback type, so the stand-in is an adapter base holding the data and that callback.
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<K> {
    protected final RecyclerView mRecyclerView;
    protected List<T> mData;
    private RequestLoadMoreListener loadMoreListener;

    public BaseQuickAdapter(RecyclerView recyclerView, List<T> data) {
        this.mRecyclerView = recyclerView;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /** Asks the listener for more rows. */
    protected void requestLoadMore() {
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMoreRequested();
        }
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
