/*
 * Receives the outcome of a single-value task and, only when it fails, shows the error's message
 * as a toast; subscription and success need no handling here.
 */
package com.dratavan.selnerex.message.provider;

import android.view.View;

import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class AgreeDeleteObserver implements SingleObserver<Object> {
    AgreeDeleteObserver(View.OnClickListener listener) {
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(Object o) {

    }

    @Override
    public void onError(Throwable e) {
        // The toast text is the throwable's own message, so it can be null or empty when the error
        // carries none.
        ToastUtils.showToast(e.getMessage());
    }
}
