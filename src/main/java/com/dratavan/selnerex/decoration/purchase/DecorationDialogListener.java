/*
 * Connects the confirm dialog's buttons to the purchase flow: OK starts the helper's purchase,
 * while dismiss and cancel only publish events through DialogEventPublisher, with this listener as
 * the source.
 */
package com.dratavan.selnerex.decoration.purchase;

import com.dratavan.selnerex.common.widget.dialog.DialogEventPublisher;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;

/**
 * Confirm listener of the purchase dialog: starts the purchase when the user presses OK.
 */
public final class DecorationDialogListener implements DialogManager.ConfirmDialogListener {

    private final DecorationDialogHelper helper;

    public DecorationDialogListener(DecorationDialogHelper helper) {
        this.helper = helper;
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
        DecorationDialogHelper.confirmPurchase(helper);
    }
}
