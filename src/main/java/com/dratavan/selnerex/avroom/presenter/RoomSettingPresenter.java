/*
 * Handles room settings. It loads room info for the notice, turns queued-mic mode on or off,
 * switches pure mode, and broadcasts gift-effect updates. Most actions read the current room from
 * AvRoomDataManager and return quietly when there is none. A pure-mode update resends the room's
 * existing fields with only the pure flag set from the caller, and it picks the owner or the admin
 * request by the user's role.
 */
package com.dratavan.selnerex.avroom.presenter;

import android.annotation.SuppressLint;

import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.room.view.RoomSettingView;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.model.MicQueueModel;
import com.dratavan.xchat_android_core.room.model.RoomSettingModel;
import com.dratavan.xchat_android_library.net.rxnet.callback.Callback;

public class RoomSettingPresenter extends BaseMvpPresenter<RoomSettingView> {
    private final RoomSettingModel roomSettingModel = new RoomSettingModel();

    public void loadRoomInfo(long uid) {
        // The uid is sent as a decimal string. Failures are ignored, so the view only hears about
        // success.
        roomSettingModel.requestRoomInfoFromService(uid + "", new Callback<RoomInfo>() {
            @Override
            public void onSuccess(RoomInfo data) {
                if (getMvpView() != null) {
                    getMvpView().showRoomNotice(data);
                }
            }

            @Override
            public void onFail(int code, String error) {

            }
        });
    }



    /**
     * 开启排麦模式
     */
    @SuppressLint("CheckResult")
    public void openQueuingMic() {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        // With no current room there is no request and no view callback.
        if (roomInfo == null) {
            return;
        }
        MicQueueModel.get().openQueuingMicMode(roomInfo.getUid())
                .subscribe((aVoid, throwable) -> {
                    if (getMvpView() == null) {
                        return;
                    }
                    if (throwable != null) {
                        throwable.printStackTrace();
                        getMvpView().showRoomTitle(throwable.getMessage());
                    } else {
                        getMvpView().onRoomSaved();
                    }
                });
    }


    /**
     * 开启房间纯净模式
     */
    public void enablePureMode() {
        updatePureMode(true);
    }

    /**
     * 发送礼物特效更新消息
     *
     * @param roomInfo
     */
    @SuppressLint("CheckResult")
    public void sendGiftEffectUpdate(RoomInfo roomInfo) {
        // roomInfo comes from the caller, not from the current room, and it is dereferenced right
        // away, so it must be non-null.
        IMNetEaseManager.get()
                .updateGiftEffect(roomInfo.getRoomId())
                .subscribe((message, throwable) -> {
                    // The message is put on the local room event stream as event 3 only when
                    // the request succeeded and haveSelfChange is false.
                    if (throwable == null && !AvRoomDataManager.get().haveSelfChange) {
                        // Pushing onto this shared subject delivers the message to every local
                        // subscriber of room events, including screens that filter the stream by
                        // event code.
                        IMNetEaseManager.get().getChatRoomEventObservable()
                                .onNext(new RoomEvent()
                                        .setEvent(3)
                                        .setChatRoomMessage(message));
                    }
                });
    }

    /**
     * 关闭房间纯净模式
     */
    public void disablePureMode() {
        updatePureMode(false);
    }

    /**
     * 关闭排麦模式
     */
    @SuppressLint("CheckResult")
    public void closeQueuingMic() {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) {
            return;
        }
        // Same guard and same result handling as openQueuingMic; only the model call differs.
        MicQueueModel.get().closeQueuingMicMode(roomInfo.getUid())
                .subscribe((aVoid, throwable) -> {
                    if (getMvpView() == null) {
                        return;
                    }
                    if (throwable != null) {
                        throwable.printStackTrace();
                        getMvpView().showRoomTitle(throwable.getMessage());
                    } else {
                        getMvpView().onRoomSaved();
                    }
                });
    }

    /**
     * 更新纯净模式
     *
     * @param pureMode 是否开启纯净模式
     */
    @SuppressLint("CheckResult")
    private void updatePureMode(boolean pureMode) {
        // pureMode is the only value taken from the caller. Every other field is copied from the
        // current RoomInfo and sent back unchanged.
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) {
            return;
        }

        // Owners use the owner request, which also carries country id and limit type. Admins use
        // the other request, keyed by the room uid. A user who is neither sends no request and
        // gets no callback.
        if (AvRoomDataManager.get().isRoomOwner()) {
            roomSettingModel.updateRoomPureModeForOwner(roomInfo.getTitle(), roomInfo.getRoomDesc(),
                    roomInfo.getIntroduction(), roomInfo.getRoomPwd(),
                    roomInfo.getRoomTag(), roomInfo.getTagId(),
                    roomInfo.getCountryId(), roomInfo.isHasAnimationEffect(),
                    roomInfo.getAudioQuality(), roomInfo.getLimitType(), pureMode)
                    .compose(bindToLifecycle())
                    .subscribe((aVoid, throwable) -> {
                        // On success the server's result goes to showRoomSettings. On error the
                        // message goes to showRoomPassword.
                        if (throwable == null) {
                            getMvpView().showRoomSettings(aVoid);
                        } else {
                            getMvpView().showRoomPassword(throwable.getMessage());
                        }
                    });
        } else if (AvRoomDataManager.get().isRoomAdmin()) {
            roomSettingModel.updateRoomPureMode(roomInfo.getUid(), roomInfo.getTitle(), roomInfo.getRoomDesc(),
                    roomInfo.getIntroduction(), roomInfo.getRoomPwd(),
                    roomInfo.getRoomTag(), roomInfo.getTagId(),
                    roomInfo.isHasAnimationEffect(),
                    roomInfo.getAudioQuality(), pureMode)
                    .compose(bindToLifecycle())
                    .subscribe((aVoid, throwable) -> {
                        if (throwable == null) {
                            getMvpView().showRoomSettings(aVoid);
                        } else {
                            getMvpView().showRoomPassword(throwable.getMessage());
                        }
                    });
        }
    }

}
