/*
 * Data binding adapters that drive a RecyclerView's list content and load-more footer, and a
 * SwipeRefreshLayout's refresh listener, from XML attributes.
 */
package com.dratavan.selnerex.bindadapter;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class RvAdapter {

    @BindingAdapter(value = {"rv_data", "rv_page_data", "com_complete", "com_error", "com_limit", "com_more"}, requireAll = true)
    public static <T> void bindRvData(RecyclerView mRecyclerView, List<T> data, List<T> pageData, boolean loadComplete, Throwable throwable, int limit, BaseQuickAdapter.RequestLoadMoreListener loadMoreListener) {

        // The RecyclerView's adapter must be a BaseAdapter, or this cast fails.
        BaseAdapter baseAdapter = (BaseAdapter) mRecyclerView.getAdapter();
        if (loadMoreListener != null)
            baseAdapter.setOnLoadMoreListener(loadMoreListener, mRecyclerView);
        baseAdapter.setNewData(data);
        if (throwable != null) {
            baseAdapter.loadMoreFail();
        } else {
            // Load-more state follows the latest page. An error marks failure. A page shorter than
            // limit ends paging, for example limit 20 with 12 items. A full page marks completion
            // only when loadComplete is true; otherwise the state is left as it is.
            if (pageData == null || pageData.size() < limit) {
                baseAdapter.loadMoreEnd(true);
            } else {
                if (loadComplete) {
                    baseAdapter.loadMoreComplete();
                }
            }
        }
    }

    @BindingAdapter(value = {"rv_refresh"}, requireAll = false)
    public static void refresh(SwipeRefreshLayout swipeRefreshLayout, SwipeRefreshLayout.OnRefreshListener listener) {
        swipeRefreshLayout.setOnRefreshListener(listener);
    }

}
