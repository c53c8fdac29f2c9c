/*
 * Dialog listener for confirming an unblock: OK asks the host to remove the uid from the
 * blacklist, while dismiss and cancel are published through DialogEventPublisher with this
 * listener as source.
 */
package com.dratavan.selnerex.ui.im.avtivity;

import com.dratavan.selnerex.common.widget.dialog.DialogEventPublisher;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;

public final class UnblockConfirmListener implements DialogManager.DialogListener {
    private final BlackListHost activity;
    private final String uid;

    public UnblockConfirmListener(BlackListHost activity, String uid) {
        this.activity = activity;
        this.uid = uid;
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
        // Acts on the uid fixed at construction.
        activity.removeFromBlacklist(uid);
    }
}
