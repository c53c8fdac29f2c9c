/*
 * Relays the result of a String Single to JewelActivity: success resumes the withdrawal, and any
 * failure except cancellation passes its message to onBindPhoneError.
 */
package com.dratavan.selnerex.ui.wallet;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.CancellationException;

class JewelActivityObserver implements SingleObserver<String> {

    final JewelActivity activity;

    JewelActivityObserver(JewelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(String json) {
        activity.resumeWithdraw();
    }

    @Override
    public void onError(Throwable e) {
        // A cancellation is dropped without notifying the activity.
        if (e instanceof CancellationException) {
            return;
        }
        activity.onBindPhoneError(e.getMessage());
    }
}
