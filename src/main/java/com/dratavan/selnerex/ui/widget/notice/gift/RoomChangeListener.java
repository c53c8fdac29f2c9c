/*
 * Bridges the ok/cancel room-switch dialog to one AllServiceGiftDialog. OK enters that gift's
 * room, while cancel and dismiss only publish events through DialogEventPublisher with this
 * listener as the source.
 */
package com.dratavan.selnerex.ui.widget.notice.gift;

import com.dratavan.selnerex.common.widget.dialog.DialogEventPublisher;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;

public final class RoomChangeListener implements DialogManager.ConfirmDialogListener {

    private final AllServiceGiftDialog dialog;

    public RoomChangeListener(AllServiceGiftDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onOk() {
        AllServiceGiftDialog.confirmEnterRoom(this.dialog);
    }


    @Override
    public void onCancel() {
        DialogEventPublisher.postCancelEvent(this);
    }

    @Override
    public void dismiss() {
        DialogEventPublisher.postDismissEvent(this);
    }
}
