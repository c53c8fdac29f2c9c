/*
 * Sends a new hall name to the server through HallNameModel and tells the HallNameView whether the
 * rename succeeded. The request goes through bindToLifecycle(); its String result is forwarded
 * unchanged to onUpdateNameSuccess, and a failure's message goes to onUpdateNameFail unless no
 * view is attached.
 */
package com.dratavan.selnerex.module_hall.hall.presenter;

import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.module_hall.hall.view.HallNameView;
import com.dratavan.xchat_android_core.module_hall.hall.HallNameModel;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class HallNamePresenter extends BaseMvpPresenter<HallNameView> {


    /**
     * name is sent as given; this method does no trimming or validation.
     */
    public void updateName(String name) {
        HallNameModel.get().updateHallName(name)
                .compose(bindToLifecycle())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(String s) {
                        showNameUpdated(s);
                    }

                    private void showNameUpdated(String s) {
                        getMvpView().onUpdateNameSuccess(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() == null)
                            return;
                        getMvpView().onUpdateNameFail(e.getMessage());
                    }
                });
    }

}
