/*
 * Watches the IM send of a gift message: success is ignored, and an error prints its stack trace
 * and shows a retry toast on the plugin's stored host activity.
 */
package com.dratavan.selnerex.chat.plugin;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class GiftSendObserver implements SingleObserver {
    final GiftActionPlugin plugin;

    GiftSendObserver(GiftActionPlugin giftActionPlugin) {
        this.plugin = giftActionPlugin;
    }

    public void onSubscribe(Disposable disposable) {
    }

    public void onSuccess(Object o) {
    }

    /**
     * The toast reads its text through the plugin's activity, so it relies on onClick having
     * stored one.
     */
    public void onError(Throwable error) {
        error.printStackTrace();
        ToastUtils.show(this.plugin.getActivity().getString(R.string.failed_try_again));
    }
}
