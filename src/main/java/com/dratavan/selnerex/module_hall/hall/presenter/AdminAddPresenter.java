/*
 * Presenter actions that grant or revoke a hall member's manager role for the hall whose id
 * HallManager currently holds. Each call sends one request through HallModel, routes it through
 * bindToLifecycle(), and reports the server's message or the error text back to the AdminAddView.
 * The two methods share no state, so they can be called in any order.
 */
package com.dratavan.selnerex.module_hall.hall.presenter;

import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.module_hall.HallManager;
import com.dratavan.selnerex.module_hall.hall.view.AdminAddView;
import com.dratavan.xchat_android_core.module_hall.hall.HallModel;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class AdminAddPresenter extends BaseMvpPresenter<AdminAddView> {

    /**
     * Sends uid together with HallManager's current hall id; the single String the request emits
     * is the server message handed to onRoleSetSuccess.
     */
    public void addManager(Long uid) {
        HallModel.get().setManager(uid, HallManager.getInstance().getHallId())
                .compose(bindToLifecycle())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(String message) {
                        handleAddSuccess(message);
                    }

                    private void handleAddSuccess(String message) {
                        getMvpView().onRoleSetSuccess(message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Returns early when no view is attached, so a failure that arrives after
                        // the view is gone calls nothing.
                        if (getMvpView() == null) return;
                        getMvpView().onRequestError(e.getMessage());
                    }
                });
    }

    /**
     * Mirrors addManager for revocation, but a failure goes to onRoleRemoveError rather than the
     * generic onRequestError.
     */
    public void removeManager(long uid) {
        HallModel.get().removeManager(uid, HallManager.getInstance().getHallId())
                .compose(bindToLifecycle())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(String message) {
                        handleRemoveSuccess(message);
                    }

                    private void handleRemoveSuccess(String message) {
                        getMvpView().onRoleRemoveSuccess(message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() == null) return;
                        getMvpView().onRoleRemoveError(e.getMessage());
                    }
                });
    }
}
