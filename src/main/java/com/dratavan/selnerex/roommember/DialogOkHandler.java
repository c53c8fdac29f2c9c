/*
 * Links a confirm dialog to RoomRankActionHandler. OK hands the action given at construction to
 * the owner's handleAction. Dismiss and cancel do nothing but post an event through
 * DialogEventPublisher, with this listener as the source.
 */
package com.dratavan.selnerex.roommember;

import com.dratavan.selnerex.common.widget.dialog.DialogEventPublisher;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;

public final class DialogOkHandler implements DialogManager.ConfirmDialogListener {

    private final RoomRankActionHandler owner;

    private final d.k.a.a.a.a action;

    public DialogOkHandler(final RoomRankActionHandler owner,
                           final d.k.a.a.a.a action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void dismiss() {
        // Nothing here closes the dialog or clears the action.
        DialogEventPublisher.postDismissEvent(this);
    }

    @Override
    public void onCancel() {
        DialogEventPublisher.postCancelEvent(this);
    }

    @Override
    public final void onOk() {
        this.owner.handleAction(action);

    }
}
