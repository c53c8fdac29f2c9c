/*
 * Confirm-dialog listener holding a list position and a room uid; OK forwards both to
 * onRoomUidConfirmed on the handler, while dismiss and cancel only publish dialog events with this
 * instance as source.
 */
package com.dratavan.selnerex.roommember;

import com.dratavan.selnerex.common.widget.dialog.DialogEventPublisher;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;

public final class RoomRankIdConfirmAction implements DialogManager.ConfirmDialogListener {

    private final RoomRankActionHandler host;
    private final int position;
    private final long roomUid;

    public RoomRankIdConfirmAction(RoomRankActionHandler roomRankActionHandler, int position, long roomUid) {
        this.host = roomRankActionHandler;
        this.position = position;
        this.roomUid = roomUid;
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
        host.onRoomUidConfirmed(position, roomUid);
    }
}
