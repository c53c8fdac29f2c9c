/*
 * Confirm-dialog callback that, on OK, passes the stored user id and member type to the owning
 * fragment's kickOutMember. Cancel does nothing, and dismiss posts a dismiss event naming this
 * listener.
 */
package com.dratavan.selnerex.roommember;

import com.dratavan.selnerex.common.widget.dialog.DialogEventPublisher;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;

class MemberRejectListener implements DialogManager.ConfirmDialogListener {
    final RoomMemberListFragment owner;
    final long userId;
    final int memberType;

    MemberRejectListener(RoomMemberListFragment owner, long userId, int memberType) {
        this.owner = owner;
        this.userId = userId;
        this.memberType = memberType;
    }

    @Override
    public void dismiss() {
        DialogEventPublisher.postDismissEvent(this);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onOk() {
        owner.kickOutMember(userId, memberType);
    }
}
