/*
 * Confirm-dialog listener that calls exitTeam on the team management activity when the user
 * confirms. Dismiss and cancel are published through DialogEventPublisher with this listener as
 * the source.
 */
package com.dratavan.selnerex.team.view;

import com.dratavan.selnerex.common.widget.dialog.DialogEventPublisher;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;

public final class NimTeamSecondConfirmListener implements DialogManager.ConfirmDialogListener {
    private final NimTeamManagementActivity activity;

    public NimTeamSecondConfirmListener(NimTeamManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOk() {
        activity.exitTeam();
    }

    @Override
    public void dismiss() {
        DialogEventPublisher.postDismissEvent(this);
    }

    @Override
    public void onCancel() {
        DialogEventPublisher.postCancelEvent(this);
    }
}
