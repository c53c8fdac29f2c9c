/*
 * Confirm-dialog listener for removing one family member: OK hands the stored member to
 * FamilyMemberListActivity.requestMemberInfo, while dismiss and cancel are only posted as events
 * through DialogEventPublisher.
 */
package com.dratavan.selnerex.family.view.activity;

import com.dratavan.selnerex.common.widget.dialog.DialogEventPublisher;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;
import com.dratavan.xchat_android_core.family.bean.FamilyMemberInfo;

public final class FamilyMemberRemoveCallback implements DialogManager.ConfirmDialogListener {

    private final FamilyMemberListActivity memberListActivity;
    /**
     * The member picked when the dialog was opened; it is passed on unchanged when the user
     * confirms.
     */
    private final FamilyMemberInfo        member;


    public FamilyMemberRemoveCallback(FamilyMemberListActivity memberListActivity, FamilyMemberInfo member) {
        this.memberListActivity = memberListActivity;
        this.member = member;
    }

    @Override
    public void dismiss() {
        DialogEventPublisher.postDismissEvent(this);
    }

    @Override
    public final void onOk() {
        memberListActivity.requestMemberInfo(this.member);
    }

    @Override
    public void onCancel() {
        DialogEventPublisher.postCancelEvent(this);
    }
}
