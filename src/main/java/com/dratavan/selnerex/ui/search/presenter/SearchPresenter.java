/*
 * Runs a room search by keyword through IAvRoomModel and turns each outcome into a SearchView
 * call. The request is bound to the presenter's lifecycle, so it stops delivering once that
 * lifecycle ends. Success passes the result list straight to showRooms. Every failure path goes
 * through showSearchError, which checks connectivity first.
 */
package com.dratavan.selnerex.ui.search.presenter;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.ui.search.view.SearchView;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.room.bean.SearchRoomInfo;
import com.dratavan.xchat_android_core.room.model.inteface.IAvRoomModel;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.NetworkUtils;

import java.util.List;

/**
 * <p> 搜索页面的 Presenter 层 </p>
 *
 */
public class SearchPresenter extends BaseMvpPresenter<SearchView> {


    private void showSearchResult(List<SearchRoomInfo> list) {
        getMvpView().showRooms(list);
    }

    /**
     * When the device is offline, only showNetworkErr is called and errMsg is dropped. Otherwise
     * the message is shown and the view switches to its no-data state.
     */
    private void showSearchError(String errMsg) {
        if (!NetworkUtils.isConnected(BasicConfig.INSTANCE.getAppContext())) {
            getMvpView().showNetworkErr();
        } else {
            getMvpView().showMessage(errMsg);
            getMvpView().showNoData();
        }
    }

    @Override
    public void onCreatePresenter(Bundle saveInstanceState) {
        super.onCreatePresenter(saveInstanceState);
    }

    @SuppressLint("CheckResult")
    public void searchRooms(String key) {
        ModelHelper.getModel(IAvRoomModel.class).roomSearch(key)
                .compose(bindToLifecycle())
                .subscribe((result, error) -> {
                    // Order matters: a transport error wins, then a successful result, then a
                    // result flagged unsuccessful with its server error text. A null result with
                    // no error falls back to the localized unknown_error string.
                    if (error != null) {
                        showSearchError(error.getMessage());
                    } else if (result != null && result.isSuccess()) {
                        showSearchResult(result.getData());
                    } else if (result != null && !result.isSuccess()) {
                        showSearchError(result.getError());
                    } else {
                        showSearchError(BasicConfig.INSTANCE.getString(R.string.unknown_error));
                    }
                });
    }
}
