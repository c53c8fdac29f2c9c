/*
 * Adds or removes a user on a room's manager list, and loads the manager list page by page. Each
 * outcome goes to the member view only if one is attached.
 */
package com.dratavan.selnerex.avroom.presenter;

import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.room.view.RoomMemberView;
import com.dratavan.xchat_android_core.room.model.RoomBaseModel;
import com.dratavan.xchat_android_core.room.model.inteface.IManagerModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class RoomManagerPresenter extends BaseMvpPresenter<RoomMemberView> {
    private final RoomBaseModel roomModel = new RoomBaseModel();

    /**
     * 管理成员 - 管理员
     */
    public void markManager(long roomUid, final String uid, boolean isAdd) {
        // isAdd chooses between adding and removing. On success the view gets the server's result
        // code and error type together with the uid that was asked about, which is why uid is
        // final.
        roomModel.markManagerList(roomUid, uid, isAdd, new IManagerModel.resultCallBack() {
            @Override
            public void onFailed(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().showErrorMessage(code,msg);
                }
            }

            @Override
            public void onSuccess(String resultCode, String errorType, String resultDesc) {
                if (getMvpView() != null) {
                    getMvpView().showRoomMessage(resultCode, errorType, uid);
                }
            }
        });
    }

    /**
     * 分页加载管理员列表
     */
    public void loadManagerList(int page) {
        // The page number goes straight to the model. The view does not receive it, so showMembers
        // cannot tell which page the list came from.
        roomModel.queryManagerList(page).subscribe(new SingleObserver<List<UserInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<UserInfo> users) {
                if (getMvpView() != null) {
                    getMvpView().showMembers(users);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getMvpView() != null) {
                    // A failed load clears the shown members instead of reporting the error, so
                    // the user sees an empty list rather than a message.
                    getMvpView().clearMembers();
                }
            }
        });
    }
}
