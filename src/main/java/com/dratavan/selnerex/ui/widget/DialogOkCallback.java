/*
 * Bridges a DialogManager confirm listener to UserInfoDialog. OK forwards to markBlackUser with
 * the managing dialog. Dismiss and cancel are published as events with this callback as their
 * source.
 */
package com.dratavan.selnerex.ui.widget;

import com.dratavan.selnerex.common.widget.dialog.DialogEventPublisher;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;

public final class DialogOkCallback implements DialogManager.ConfirmDialogListener {

    private final UserInfoDialog target;
    private final DialogManager dialog;

    public DialogOkCallback(UserInfoDialog target, DialogManager dialog) {
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public final void onOk() {
        // The DialogManager is passed through so the target acts on the same dialog.
        target.markBlackUser(dialog);
    }

    @Override
    public void dismiss() {
        DialogEventPublisher.postDismissEvent(DialogOkCallback.this);
    }

    @Override
    public void onCancel() {
        DialogEventPublisher.postCancelEvent(DialogOkCallback.this);
    }
}
