/*
 * Confirm-dialog listener that captures a position, a title and an enabled flag at construction.
 * OK passes all three unchanged to onRankActionConfirmed on the handler; dismiss and cancel only
 * publish dialog events with this instance as source, so the handler is never called for them.
 */
package com.dratavan.selnerex.roommember;

import com.dratavan.selnerex.common.widget.dialog.DialogEventPublisher;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;

public final class RoomRankConfirmAction implements DialogManager.ConfirmDialogListener {

    private final RoomRankActionHandler owner;
    private final int position;
    private final String title;
    private final boolean enabled;

    public RoomRankConfirmAction(RoomRankActionHandler roomRankActionHandler, int position, String title, boolean enabled) {
        this.owner = roomRankActionHandler;
        this.position = position;
        this.title = title;
        this.enabled = enabled;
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
        owner.onRankActionConfirmed(position,title,enabled);
    }
}
