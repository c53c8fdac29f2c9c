/*
 * Confirm-dialog listener bound to one user action and a boolean chosen at construction; OK calls
 * that action's onConfirmed with the boolean, while dismiss and cancel only publish dialog events
 * with this instance as source.
 */
package com.dratavan.selnerex.roommember;

import com.dratavan.selnerex.common.widget.dialog.DialogEventPublisher;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;

public final class RoomRankUserConfirmAction implements DialogManager.ConfirmDialogListener {

    private final RoomRankActionHandler.UserActions.RoomRankUserAction action;
    private final boolean flag;

    public RoomRankUserConfirmAction(RoomRankActionHandler.UserActions.RoomRankUserAction roomRankUserAction, boolean flag) {
        this.action = roomRankUserAction;
        this.flag = flag;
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
        action.onConfirmed(flag);
    }
}
