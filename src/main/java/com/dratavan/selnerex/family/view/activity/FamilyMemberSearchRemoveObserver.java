/*
 * Takes the single result of a member-removal request started from FamilyMemberSearchActivity: the
 * subscription joins the activity's composite disposable, and success or failure each show one
 * toast.
 */
package com.dratavan.selnerex.family.view.activity;

import com.dratavan.selnerex.R;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class FamilyMemberSearchRemoveObserver implements SingleObserver<String> {

    final FamilyMemberSearchActivity memberSearchActivity;

    FamilyMemberSearchRemoveObserver(FamilyMemberSearchActivity memberSearchActivity) {
        this.memberSearchActivity = memberSearchActivity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        memberSearchActivity.mCompositeDisposable.add(d);
    }

    @Override
    public void onSuccess(String s) {
        // Nothing is reloaded on success, so the displayed search results stay as they were after
        // the removal.
        memberSearchActivity.toast(memberSearchActivity.getString(R.string.family_remove_member__success));
    }

    @Override
    public void onError(Throwable e) {
        memberSearchActivity.toast(e.getMessage());
    }
}
