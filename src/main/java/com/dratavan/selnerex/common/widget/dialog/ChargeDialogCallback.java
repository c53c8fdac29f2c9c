/*
 * Confirm-dialog callback for a low balance. OK opens the charge page through
 * InsufficientBalanceDialogs. Dismiss and cancel go to DialogEventPublisher, which reports them
 * only if this listener is also an a.
 */
package com.dratavan.selnerex.common.widget.dialog;

import android.content.Context;

/**
 * 前往充值
 */
public final class ChargeDialogCallback implements DialogManager.ConfirmDialogListener {
    private final Context context;

    public ChargeDialogCallback(Context context) {
        this.context = context;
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
        InsufficientBalanceDialogs.openChargePage(context);
    }
}
