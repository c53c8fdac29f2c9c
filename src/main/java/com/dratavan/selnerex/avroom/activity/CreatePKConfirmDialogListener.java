/*
 * Confirm-dialog listener whose OK action closes the current PK through the activity's presenter
 * and shows a progress dialog until the call returns. Success shows the returned text, dismisses
 * the dialog and finishes the activity; failure shows the error message and leaves the activity
 * open. Cancel does nothing, and dismiss posts a dismiss event for this listener.
 */
package com.dratavan.selnerex.avroom.activity;

import com.dratavan.selnerex.common.widget.dialog.DialogEventPublisher;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class CreatePKConfirmDialogListener implements DialogManager.ConfirmDialogListener {
    final CreatePKActivity activity;

    CreatePKConfirmDialogListener(CreatePKActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onOk() {
        activity.getDialogManager().showProgressDialog(activity);
        activity.getMvpPresenter().closePK()
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept in the activity's composite disposable so the pending call is
                        // disposed with the activity's other subscriptions.
                        activity.mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(String toast) {
                        activity.toast(toast);
                        activity.getDialogManager().dismissDialog();
                        activity.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        activity.toast(e.getMessage());
                        activity.getDialogManager().dismissDialog();

                    }
                });
    }

    @Override
    public void dismiss() {
        DialogEventPublisher.postDismissEvent(this);
    }
}
