/*
 * Confirmation-dialog listener bound to one car: confirming hands that car to the owning callback,
 * while dismiss and cancel only post the matching dialog events with this listener as their
 * source.
 */
package com.dratavan.selnerex.decoration.view;

import com.dratavan.selnerex.common.widget.dialog.DialogEventPublisher;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;

public final class CarConfirmListener implements DialogManager.ConfirmDialogListener {

    private final MyDecorationActivity.CarSelectCallback owner;
    private final CarInfo carInfo;

    public CarConfirmListener(MyDecorationActivity.CarSelectCallback owner, CarInfo carInfo) {
        this.owner = owner;
        this.carInfo = carInfo;
    }

    @Override
    public void dismiss() {
        DialogEventPublisher.postDismissEvent(this);
    }

    @Override
    public void onCancel() {
        DialogEventPublisher.postCancelEvent(this);
    }

    /**
     * Passes the car captured at construction, so the owner learns which item was confirmed
     * without holding its own selection state.
     */
    @Override
    public final void onOk() {
        owner.onCarConfirmed(carInfo);
    }

}
