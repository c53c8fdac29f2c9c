/*
 * Reports the result of a single invite request through the activity held by an ExitFamilyAction:
 * success toasts invite_success and failure toasts the error's message.
 */
package com.dratavan.selnerex.family.view.activity;

import com.dratavan.selnerex.R;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class InviteResultObserver implements SingleObserver<String> {

    final FamilyHomeActivity.ExitFamilyAction inviteHandler;

    InviteResultObserver(FamilyHomeActivity.ExitFamilyAction inviteHandler) {
        this.inviteHandler = inviteHandler;
    }

    /**
     * The Disposable is not kept, so the request is not added to the activity's composite
     * disposable.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(String s) {
        inviteHandler.homeActivity.toast(inviteHandler.homeActivity.getString(R.string.invite_success));
    }

    @Override
    public void onError(Throwable e) {
        inviteHandler.homeActivity.toast(e.getMessage());
    }
}
