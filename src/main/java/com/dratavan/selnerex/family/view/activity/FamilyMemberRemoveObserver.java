/*
 * Takes the single result of a member-removal request for FamilyMemberListActivity: the
 * subscription is added to the activity's composite disposable, success shows a toast and reloads
 * the members, and failure toasts the error message.
 */
package com.dratavan.selnerex.family.view.activity;

import com.dratavan.selnerex.R;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class FamilyMemberRemoveObserver implements SingleObserver<String> {

    final FamilyMemberListActivity memberListActivity;

    FamilyMemberRemoveObserver(FamilyMemberListActivity memberListActivity) {
        this.memberListActivity = memberListActivity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        memberListActivity.mCompositeDisposable.add(d);
    }

    @Override
    public void onSuccess(String s) {
        memberListActivity.toast(memberListActivity.getString(R.string.family_remove_member__success));
        // The reload follows success only, so a failed removal leaves the shown list untouched.
        memberListActivity.loadMembers();
    }

    @Override
    public void onError(Throwable e) {
        memberListActivity.toast(e.getMessage());
    }
}
