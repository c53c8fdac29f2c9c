package com.dratavan.selnerex.base;

import android.view.View;

/**
 * The status views a screen shows over its content: loading, no data, network error, reload, and the
 * loading or error row at the end of a paged list.
 */
public interface IDataStatus {

    View.OnClickListener getNoMobileLiveDataListener();

    View.OnClickListener getLoadListener();

    View.OnClickListener getLoadMoreListener();

    void showLoading();

    void showLoading(int iconId, int textColor);

    void showLoading(View parentView);

    void showLoading(View parentView, int iconId, int textColor);

    void showNoData();

    void showNoData(CharSequence msg);

    void showNoData(int iconId, CharSequence msg);

    void showNoData(View parentView, int iconId, CharSequence msg);

    void showNetworkErr();

    void showReload();

    void showReload(int imgId, int textColor);

    void showReload(View parentView, int imgId, int textColor);

    void showNoLogin();

    void showPageError(int imgId);

    void showPageError(View parentView, int imgId);

    void showPageLoading();

    void hideNoData();

    void hideStatus();
}
