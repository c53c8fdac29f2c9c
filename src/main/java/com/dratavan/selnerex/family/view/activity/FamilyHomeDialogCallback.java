/*
 * Adapts a confirm dialog to a FamilyHomeActivity.ExitFamilyAction: OK runs the handler's execute,
 * while dismiss and cancel are only republished through DialogEventPublisher with this callback as
 * the source.
 */
package com.dratavan.selnerex.family.view.activity;

import com.dratavan.selnerex.common.widget.dialog.DialogEventPublisher;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;

public final class FamilyHomeDialogCallback implements DialogManager.ConfirmDialogListener {

    private final FamilyHomeActivity.ExitFamilyAction handler;

    public FamilyHomeDialogCallback(FamilyHomeActivity.ExitFamilyAction handler) {
        this.handler = handler;
    }

    @Override
    public void dismiss() {
        DialogEventPublisher.postDismissEvent(this);
    }

    @Override
    public final void onOk() {
        // Only confirmation reaches the handler; cancel and dismiss never call it.
        handler.execute();
    }

    @Override
    public void onCancel() {
        DialogEventPublisher.postCancelEvent(this);
    }
}
