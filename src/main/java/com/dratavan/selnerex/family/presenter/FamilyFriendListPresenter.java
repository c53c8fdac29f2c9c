/*
 * Loads the current user's friend list from the IM friend model in a single request and shows it
 * in a UserListView; refresh is the only public entry. A loading flag refuses a call made while a
 * request is running and answers it with a waiting toast instead. Errors reach the view as a toast
 * carrying the exception message.
 */
package com.dratavan.selnerex.family.presenter;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.family.view.UserListView;
import com.dratavan.xchat_android_core.im.friend.IMFriendModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class FamilyFriendListPresenter extends BaseMvpPresenter<UserListView> {

    /**
     * Set just before the request and cleared in both the success and the error callback.
     */
    private boolean loading = false;

    private void loadFriendList() {
        if (loading) {
            if (getMvpView() == null) return;
            getMvpView().showToast(BasicConfig.INSTANCE.getString(R.string.loading_and_waiting));
            return;
        }
        loading = true;

        IMFriendModel.get().getFriendList()
                .compose(bindToLifecycle())
                .subscribe(new SingleObserver<List<UserInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<UserInfo> users) {
                        loading = false;
                        getMvpView().showUsers(users);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        getMvpView().showToast(e.getMessage());
                    }
                });
    }

    public void refresh() {
        loadFriendList();
    }
}
