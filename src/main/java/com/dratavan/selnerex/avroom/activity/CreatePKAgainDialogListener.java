/*
 * Confirm-dialog listener that, on OK, asks the activity's presenter to create a PK from the
 * activity's current red and blue member lists and reports the outcome. A progress dialog is shown
 * before the request and dismissed on both success and error. Success also logs a statistics
 * event, shows the returned text and finishes the activity.
 */
package com.dratavan.selnerex.avroom.activity;

import com.dratavan.selnerex.common.widget.dialog.DialogEventPublisher;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class CreatePKAgainDialogListener implements DialogManager.ConfirmDialogListener {
    final CreatePKActivity activity;

    CreatePKAgainDialogListener(CreatePKActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onOk() {
        activity.getDialogManager().showProgressDialog(activity);
        activity.getMvpPresenter().createPK(activity.redMembers, activity.blueMembers)
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription joins the activity's composite disposable, so the
                        // request can be disposed along with the activity's other subscriptions.
                        activity.mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(String toast) {
                        StatisticManager.Instance().onEvent(activity, StatisticsProtocol.Event.ROOM_CREATE_A_PK_AGAIN, "再次创建", null);
                        activity.toast(toast);
                        activity.getDialogManager().dismissDialog();
                        activity.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the activity stays open and only the error message is shown,
                        // so the lists are kept for another attempt.
                        activity.getDialogManager().dismissDialog();
                        activity.toast(e.getMessage());

                    }
                });
    }

    @Override
    public void dismiss() {
        DialogEventPublisher.postDismissEvent(this);
    }
}
