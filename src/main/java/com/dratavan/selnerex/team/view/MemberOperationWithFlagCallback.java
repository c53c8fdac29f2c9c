/*
 * Confirm-dialog listener that, once the user confirms, calls setManager on the member list
 * activity with the stored member, flag and position. Dismiss and cancel are published through
 * DialogEventPublisher with this listener as the source.
 */
package com.dratavan.selnerex.team.view;

import com.dratavan.selnerex.common.widget.dialog.DialogEventPublisher;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;
import com.dratavan.xchat_android_core.team.bean.TeamMemberInfo;

public final class MemberOperationWithFlagCallback implements DialogManager.ConfirmDialogListener {
    private final TeamMemberListActivity activity;
    private final TeamMemberInfo member;
    /**
     * Fixed at construction, so each instance carries exactly one setManager request; the value is
     * passed through unchanged.
     */
    private final boolean flag;
    private final int position;

    public MemberOperationWithFlagCallback(TeamMemberListActivity activity, TeamMemberInfo member, boolean flag, int position) {
        this.activity = activity;
        this.member = member;
        this.flag = flag;
        this.position = position;
    }

    @Override
    public final void onOk() {
        activity.setManager(member, flag, position);
    }

    @Override
    public void dismiss() {
        DialogEventPublisher.postDismissEvent(this);
    }

    @Override
    public void onCancel() {
        DialogEventPublisher.postCancelEvent(this);
    }
}
