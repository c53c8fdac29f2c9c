/*
 * Confirm-dialog listener bound to a key: OK passes the key to AppEventDelegate.logDialogNotice,
 * while dismiss and cancel publish events carrying the listener itself through
 * DialogEventPublisher.
 */
package com.dratavan.selnerex.application;

import com.dratavan.selnerex.common.widget.dialog.DialogEventPublisher;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;

public final class ClearOkListener implements DialogManager.ConfirmDialogListener {

    private final String key;

    public ClearOkListener(String key) {
        this.key = key;
    }

    @Override
    public void dismiss() {
        DialogEventPublisher.postDismissEvent(this);
    }

    @Override
    public final void onOk() {
        AppInitManager.AppEventDelegate.logDialogNotice(key);
    }

    @Override
    public void onCancel() {
        DialogEventPublisher.postCancelEvent(this);
    }
}
