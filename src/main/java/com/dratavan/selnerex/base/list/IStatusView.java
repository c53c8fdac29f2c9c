package com.dratavan.selnerex.base.list;

/**
 * The layouts BaseRecyclerView shows for its states; 0 shows none.
 */
public interface IStatusView {
    int getStartLoadingView();

    int getEmptyView();

    int getNetErrorView();

    int getLoadMoreView();
}
