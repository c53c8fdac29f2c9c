/*
 * Confirm-dialog listener that sets the settings activity's notify switch from the user's answer:
 * checked on OK, unchecked on cancel. Dismiss posts a dismiss event for this listener.
 */
package com.dratavan.selnerex.avroom.activity;

import com.dratavan.selnerex.common.widget.dialog.DialogEventPublisher;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;

class RoomSettingSwitchListener implements DialogManager.ConfirmDialogListener {
    final RoomSettingActivity activity;

    RoomSettingSwitchListener(RoomSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {

        activity.binding.notifySwitch.setChecked(true);
    }

    @Override
    public void onCancel() {
        activity.binding.notifySwitch.setChecked(false);
    }

    @Override
    public void dismiss() {
        DialogEventPublisher.postDismissEvent(this);
    }
}
