/*
 * Reports the result of one asynchronous exit request back to the activity it reaches through the
 * exit action. On success it shows a localized confirmation and closes the screen. On failure it
 * shows only the error's message. Its subscription is kept in the activity's composite disposable
 * alongside the activity's other subscriptions.
 */
package com.dratavan.selnerex.family.view.activity;

import com.dratavan.selnerex.R;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class ExitFamilyObserver implements SingleObserver<String> {

    final FamilyHomeActivity.ExitFamilyAction exitAction;

    ExitFamilyObserver(FamilyHomeActivity.ExitFamilyAction exitAction) {
        this.exitAction = exitAction;
    }

    @Override
    public void onSuccess(String s) {
        exitAction.activity.toast(exitAction.activity.getString(R.string.family_exit_successfully));
        exitAction.activity.finish();
    }

    @Override
    public void onError(Throwable e) {
        // If the throwable has no message, the toast receives null.
        exitAction.activity.toast(e.getMessage());
    }

    @Override
    public void onSubscribe(Disposable d) {
        exitAction.activity.mCompositeDisposable.add(d);
    }
}
