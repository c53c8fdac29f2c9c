/*
 * Confirm-dialog listener that hands OK straight to the activity's submitPk, ignores cancel and
 * posts a dismiss event for itself when the dialog closes.
 */
package com.dratavan.selnerex.avroom.activity;

import com.dratavan.selnerex.common.widget.dialog.DialogEventPublisher;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;

class CreatePKDialogListener implements DialogManager.ConfirmDialogListener {
    final CreatePKActivity activity;

    CreatePKDialogListener(CreatePKActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onOk() {
        activity.submitPk();
    }

    @Override
    public void dismiss() {
        DialogEventPublisher.postDismissEvent(this);
    }
}
