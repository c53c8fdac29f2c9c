/*
 * Ties a confirm dialog to the member search screen for a single chosen member. Confirming asks
 * the search activity to request that member's info. Dismiss and cancel are not handled here: they
 * are published as events through the dialog event publisher, with this listener as their source.
 */
package com.dratavan.selnerex.family.view.activity;

import com.dratavan.selnerex.common.widget.dialog.DialogEventPublisher;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;
import com.dratavan.xchat_android_core.family.bean.FamilyMemberInfo;

public final class FamilyMemberConfirmListener implements DialogManager.ConfirmDialogListener {

    private final FamilyMemberSearchActivity searchActivity;
    private final FamilyMemberInfo member;

    /**
     * The member is fixed at construction, so each dialog needs its own listener for the member it
     * confirms.
     */
    public FamilyMemberConfirmListener(FamilyMemberSearchActivity searchActivity, FamilyMemberInfo member) {
        this.searchActivity = searchActivity;
        this.member = member;
    }

    @Override
    public void dismiss() {
        DialogEventPublisher.postDismissEvent(this);
    }

    @Override
    public void onCancel() {
        DialogEventPublisher.postCancelEvent(this);
    }

    @Override
    public final void onOk() {
        searchActivity.requestMemberInfo(member);
    }
}
