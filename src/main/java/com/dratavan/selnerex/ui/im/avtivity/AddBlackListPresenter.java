/*
 * Each call sends one block or unblock request for the account and passes one boolean to the view
 * when it finishes, and the request is tied to the presenter's life.
 */
package com.dratavan.selnerex.ui.im.avtivity;

import android.annotation.SuppressLint;

import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.xchat_android_library.base.PresenterEvent;

/**
 * Puts one account on the current user's blacklist or takes it off (BlackListManager), and tells
 * the screen whether that worked.
 */
public class AddBlackListPresenter extends BaseMvpPresenter<BlackListView> {

    @SuppressLint("CheckResult")
    public void addToBlackList(String account) {
        // bindUntilEvent(DESTROY) ends the request when the presenter is destroyed.
        BlackListManager.getInstance().blockUser(account).compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((success, throwable) -> {
                    // The view may already be gone, and then the result is dropped.
                    if (getMvpView() != null) {
                        // The error is checked first, so a failed request gives false without
                        // reading success.
                        getMvpView().onJoinBlackListResult(throwable == null && success);
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void removeFromBlackList(String account) {
        BlackListManager.getInstance().unblockUser(account).compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((success, throwable) -> {
                    if (getMvpView() != null) {
                        // Same rule as blocking: any error gives false.
                        getMvpView().onRemoveBlackListResult(throwable == null && success);
                    }
                });
    }
}
