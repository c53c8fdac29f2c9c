/*
 * Supplies BaseRecyclerView with the app's layouts for the first-loading, empty, network-error and
 * load-more rows, plus a default page size of 15; the constructors add nothing of their own.
 */
package com.dratavan.selnerex.base.list;

import android.content.Context;
import android.util.AttributeSet;

import com.dratavan.selnerex.R;

/**
 * The paged list the layouts place: BaseRecyclerView with the app's loading, empty, error and
 * load-more rows.
 */
public class RefreshRecyclerView<E, T, K extends BaseViewHolder> extends BaseRecyclerView<E, T, K> {

    public RefreshRecyclerView(Context context) {
        super(context);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public IStatusView createStatus() {
        // A new status object on each call; every getter returns a fixed layout and never 0.
        return new IStatusView() {
            @Override
            public int getStartLoadingView() {
                return R.layout.fragment_loading;
            }

            @Override
            public int getEmptyView() {
                return R.layout.fragment_no_data_large_iv;
            }

            @Override
            public int getNetErrorView() {
                return R.layout.fragment_network_error;
            }

            @Override
            public int getLoadMoreView() {
                return R.layout.item_load_more;
            }
        };
    }

    @Override
    public int getDefalutPageSize() {
        // Default number of items per page.
        return 15;
    }
}
