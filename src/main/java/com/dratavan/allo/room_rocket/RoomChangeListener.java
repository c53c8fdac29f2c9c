/*
 * Links the ok/cancel confirm dialog to a RoomRocketNoticeDialog: confirming enters that dialog's
 * room, while cancel and dismiss are only posted as events with this listener as their source.
 */
package com.dratavan.allo.room_rocket;

import com.dratavan.selnerex.common.widget.dialog.DialogEventPublisher;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;

public final class RoomChangeListener implements DialogManager.ConfirmDialogListener {

    private final RoomRocketNoticeDialog dialog;

    public RoomChangeListener(RoomRocketNoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        DialogEventPublisher.postCancelEvent(this);

    }

    @Override
    public void dismiss() {
        DialogEventPublisher.postDismissEvent(this);
    }

    @Override
    public final void onOk() {
        dialog.enterRoom();
    }
}
