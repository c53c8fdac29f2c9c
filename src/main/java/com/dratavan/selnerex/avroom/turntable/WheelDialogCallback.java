/*
 * Confirm-dialog listener for a TurntableDialog: OK calls its exit(), while cancel and dismiss are
 * published through DialogEventPublisher with this listener as the source.
 */
package com.dratavan.selnerex.avroom.turntable;

import com.dratavan.selnerex.common.widget.dialog.DialogEventPublisher;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;

public final class WheelDialogCallback implements DialogManager.ConfirmDialogListener {

    private final TurntableDialog target;

    public WheelDialogCallback(TurntableDialog target) {
        this.target = target;
    }

    @Override
    public void onOk() {
        target.exit();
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
