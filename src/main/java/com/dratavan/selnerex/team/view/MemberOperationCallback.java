/*
 * Confirm-dialog listener that, once the user confirms, asks the member list activity to remove
 * the stored member at the stored position. Dismiss and cancel are published through
 * DialogEventPublisher with this listener as the source.
 */
package com.dratavan.selnerex.team.view;

import com.dratavan.selnerex.common.widget.dialog.DialogEventPublisher;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;
import com.dratavan.xchat_android_core.team.bean.TeamMemberInfo;

public final class MemberOperationCallback implements DialogManager.ConfirmDialogListener {
    private final TeamMemberListActivity activity;
    private final TeamMemberInfo member;
    /**
     * Passed back unchanged to removeMember together with the member it was built with.
     */
    private final int position;

    public MemberOperationCallback(TeamMemberListActivity activity, TeamMemberInfo member, int position) {
        this.activity = activity;
        this.member = member;
        this.position = position;
    }

    @Override
    public final void onOk() {
        activity.removeMember(member, position);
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
