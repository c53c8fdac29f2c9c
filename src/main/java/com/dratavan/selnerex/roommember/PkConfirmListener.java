/*
 * Confirm-dialog callback for a PK prompt: OK hands the stored timer listener to the handler's
 * onPkConfirmed. Dismiss and cancel each post their matching event naming this listener through
 * DialogEventPublisher.
 */
package com.dratavan.selnerex.roommember;

import com.dratavan.selnerex.avroom.widget.PKBoardView;
import com.dratavan.selnerex.common.widget.dialog.DialogEventPublisher;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;

public final class PkConfirmListener implements DialogManager.ConfirmDialogListener {
    private final RoomRankActionHandler owner;
    private final PKBoardView.TimerStateListener pkItem;

    public PkConfirmListener(RoomRankActionHandler owner, PKBoardView.TimerStateListener pkItem) {
        this.owner = owner;
        this.pkItem = pkItem;
    }

    @Override
    public void onOk() {
        owner.onPkConfirmed(pkItem);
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
