/*
 * Fetches the half-hour rank of the room the user is currently in, then shows the user's own entry
 * and the ranked list. If there is no current room, nothing is requested. A null result and an
 * error both end in showLoadError, and an error also raises a toast with its message.
 */
package com.dratavan.selnerex.avroom.presenter;

import com.dratavan.selnerex.roommember.RoomRankView;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bean.RoomRankHalfHourDataInfo;
import com.dratavan.xchat_android_core.room.model.inteface.IRoomRankModel;
import com.dratavan.xchat_android_library.base.MvpPresenterBase;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class RoomRankHalfHourPresenter extends MvpPresenterBase<RoomRankView> {
    public void loadHalfHourRank() {
        // 获取榜单
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        // Without a current room the method returns at once, and the view gets no callback at all.
        if (roomInfo != null) {
            // The model is looked up by interface through ModelHelper. The request is keyed by the
            // room's uid, and it ends with the presenter lifecycle.
            ModelHelper.getModel(IRoomRankModel.class)
                    .getRoomRankHalfHourList(roomInfo.getUid())
                    .compose(bindToLifecycle())
                    .subscribe(new SingleObserver<RoomRankHalfHourDataInfo>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(RoomRankHalfHourDataInfo result) {
                            if (result != null) {
                                if (mMvpView != null) {
                                    // Both branches pass the same value, so a missing own entry
                                    // reaches showMeInfo as null, and the view must accept null.
                                    if (result.getMe() != null) {
                                        mMvpView.showMeInfo(result.getMe());
                                    } else {
                                        mMvpView.showMeInfo(null);
                                    }
                                    // The rank list is passed as it comes, without a null or empty
                                    // check.
                                    mMvpView.showRankList(result.getRankVoList());
                                }
                            } else {
                                if (mMvpView != null) {
                                    mMvpView.showLoadError();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (mMvpView != null) {
                                mMvpView.showLoadError();
                            }
                            // The toast is shown even when no view is attached. Its text is
                            // e.getMessage, which may be null.
                            ToastUtils.show(e.getMessage());
                        }
                    });
        }
    }
}
