/*
 * Presenter that fetches the current user's block list through the BlackListManager singleton and
 * hands either the list or the error to the attached view.
 */
package com.dratavan.selnerex.ui.im.avtivity;

import android.annotation.SuppressLint;

import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.base.PresenterEvent;

import io.reactivex.functions.BiConsumer;

import java.util.List;

public class BlackListManagePresenter extends BaseMvpPresenter<BlackListView> {
    private BlackListManager repository;

    public BlackListManagePresenter() {
        this.repository = BlackListManager.getInstance();
    }

    @SuppressLint("CheckResult")
    public void loadBlacklist() {
        // The BiConsumer gets a list or a throwable; the result is dropped if the view has already
        // detached, and the request ends when the presenter is destroyed.
        repository.getBlackList(String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid())).compose(bindUntilEvent(PresenterEvent.DESTROY)).subscribe(new BiConsumer<List<UserInfo>, Throwable>() {
            @Override
            public void accept(List<UserInfo> datas, Throwable throwable) throws Exception {
                if (getMvpView() == null) return;
                if (throwable == null) {
                    getMvpView().showBlackList(datas);
                } else {
                    getMvpView().showError(throwable);
                }
            }
        });
    }
}
