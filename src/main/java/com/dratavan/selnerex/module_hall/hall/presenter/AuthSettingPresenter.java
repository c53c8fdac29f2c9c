/*
 * Reads and writes the permission set of one hall manager, identified by uid, for display on an
 * AuthSettingView. loadAuths fetches the manager's AuthInfo list, and saveAuths sends back a
 * string of authority codes for that manager in HallManager's current hall. Each request goes
 * through bindToLifecycle() and reports either its result or the error message to the view.
 */
package com.dratavan.selnerex.module_hall.hall.presenter;

import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.module_hall.HallManager;
import com.dratavan.selnerex.module_hall.hall.view.AuthSettingView;
import com.dratavan.xchat_android_core.module_hall.hall.HallModel;
import com.dratavan.xchat_android_core.module_hall.hall.bean.AuthInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class AuthSettingPresenter extends BaseMvpPresenter<AuthSettingView> {

    /**
     * Only the uid is sent; the hall id is not part of this request, unlike saveAuths. Errors
     * surface through the view's generic showMessage.
     */
    public void loadAuths(long uid) {
        HallModel.get().getHallManagerAuths(uid)
                .compose(bindToLifecycle())
                .subscribe(new SingleObserver<List<AuthInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<AuthInfo> authInfos) {
                        showAuths(authInfos);
                    }

                    private void showAuths(List<AuthInfo> authInfos) {
                        getMvpView().onAuthListLoaded(authInfos);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() == null) return;
                        getMvpView().showMessage(e.getMessage());
                    }
                });
    }

    /**
     * authCodes is passed through unchanged as one string, so combining several codes into it is
     * left to the caller.
     */
    public void saveAuths(long uid, String authCodes) {
        HallModel.get().setHallManagerAuths(uid, HallManager.getInstance().getHallId(), authCodes)
                .compose(bindToLifecycle())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(String msg) {
                        showAuthSaved(msg);
                    }

                    // The server message is dropped; the view is only told that the save
                    // succeeded.
                    private void showAuthSaved(String msg) {
                        getMvpView().onSaveSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() == null) return;
                        getMvpView().onSaveError(e.getMessage());
                    }
                });
    }
}
