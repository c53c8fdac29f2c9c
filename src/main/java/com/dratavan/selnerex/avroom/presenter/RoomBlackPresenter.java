/*
 * Puts users on or takes them off a room's blacklist, and loads that blacklist page by page for a
 * RoomUserView. markBlackList uses RoomBaseModel's callback API, while loadBlackList subscribes to
 * its Single directly. Results reach the view only if it is still attached.
 */
package com.dratavan.selnerex.avroom.presenter;

import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.room.view.RoomUserView;
import com.dratavan.xchat_android_core.room.model.BlackModel;
import com.dratavan.xchat_android_core.room.model.RoomBaseModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class RoomBlackPresenter extends BaseMvpPresenter<RoomUserView> {
    private final RoomBaseModel roomBaseModel;

    public RoomBlackPresenter() {
        roomBaseModel = new RoomBaseModel();
    }

    public void markBlackList(long roomUId, final UserInfo userInfo, final boolean isBlack) {
        // userInfo must be non-null, since its uid is read and sent as a string. On success the
        // view gets the same userInfo and isBlack that were passed in, and the callback's msg,
        // type and uId are not read.
        roomBaseModel.markBlackList(roomUId, String.valueOf(userInfo.getUid()), isBlack, new BlackModel.resultCallBack() {
            @Override
            public void onSuccess(String msg, String type, String uId) {
                if (getMvpView() != null) getMvpView().showUserInfo(userInfo, isBlack);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // On failure the code, message and requested isBlack go to showFollowState.
                if (getMvpView() != null)
                    getMvpView().showFollowState(errorCode, errorMsg, isBlack);
            }
        });
    }

    /**
     * 获取黑名单列表
     */
    public void loadBlackList(int page) {
        // Any error ends the list through onUserListEnd; the error text itself does not reach the
        // view.
        roomBaseModel.queryBlackList(page).subscribe(new SingleObserver<List<UserInfo>>() {
            @Override
            public void onSuccess(List<UserInfo> userInfos) {
                if (getMvpView() != null) getMvpView().showUserList(userInfos);
            }

            @Override
            public void onError(Throwable e) {
                if (getMvpView() != null) getMvpView().onUserListEnd();
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        });
    }
}
