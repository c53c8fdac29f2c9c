/*
 * Drives the current user's own room from the home screen. It looks up the room the user owns,
 * opens it when it is not valid, quits and re-enters when its type differs from the wanted one,
 * and reports each outcome to the view through handleRoomAction codes. The field roomType holds
 * the wanted type and is shared along this chain: enterRoom, switchRoomType, quitRoomThenEnter and
 * setRoomType write it, and openRoom and handleRoomInfo read it. It also loads today's sign-in
 * status, leaves the current room and checks a user with isSameCode.
 */
package com.dratavan.selnerex.home.presenter;

import android.annotation.SuppressLint;

import com.selnerex.main.proto.PbHttpResp;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.home.view.HomeActionView;
import com.dratavan.selnerex.utils.RoomTimeoutReminder;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.radish.signin.ISignInModel;
import com.dratavan.xchat_android_core.radish.signin.SignInModel;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.model.inteface.IAvRoomModel;
import com.dratavan.xchat_android_core.utils.ComboMsgWithExpireTime;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_library.net.rxnet.callback.Callback;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class MainPresenter extends BaseMvpPresenter<HomeActionView> {

    /**
     * Wanted room type, starting at 3; openRoom sends it, and handleRoomInfo compares the fetched
     * room's type against it.
     */
    private int roomType = 3;

    private final IAvRoomModel avRoomModel;
    private ISignInModel signInModel;

    public MainPresenter() {
        avRoomModel = ModelHelper.getModel(IAvRoomModel.class);
        signInModel = new SignInModel();
    }

    /**
     * Stores the type before quitting, so the enterRoom that follows a successful quit, and its
     * handleRoomInfo check, see the new type; a failed quit reports action 3 with the error and
     * does not enter.
     */
    private void quitRoomThenEnter(final int type) {
        roomType = type;
        avRoomModel.quitRoomForOurService(new Callback<String>() {
            @Override
            public void onSuccess(String data) {
                enterRoom(type);
            }

            @Override
            public void onFail(int code, String error) {
                showQuitError(error);
            }
        });
    }

    @SuppressLint("CheckResult")
    public void openRoom(RoomInfo roomInfo) {
        // Opens the room with the current uid and roomType, taking the other fields from the given
        // RoomInfo; the tag id is sent as a string and the last argument is null. The request is
        // bound to the presenter lifecycle.
        avRoomModel.openRoom(ModelHelper.getModel(IAuthModel.class).getCurrentUid(), roomType,
                roomInfo.getAvatar(), roomInfo.getTitle(), String.valueOf(roomInfo.tagId), roomInfo.getCountryId(),
                roomInfo.getCountryPic(), roomInfo.getRoomDesc(), roomInfo.getBackPic(), null)
                .compose(bindToLifecycle())
                .subscribe((roomResult, throwable) -> {
                    // An exception or a failed result reports action 3 with a message, success
                    // reports action 1 with the room, and result code 1500 reports action 4 with
                    // the returned room; a null result with no exception reports the localized
                    // unknown error.
                    if (throwable != null) {
                        showOpenError(throwable.getMessage());
                    } else if (roomResult != null && roomResult.isSuccess()) {
                        showRoomEntered(roomResult.getData());
                    } else if (roomResult != null && !roomResult.isSuccess()) {
                        if (roomResult.getCode() == 1500) {
                            showRoomPending(roomResult.getData());
                        } else {
                            showOpenError(roomResult.getError());
                        }
                    } else {
                        showOpenError(BasicConfig.INSTANCE.getString(R.string.unknown_error));
                    }
                });
    }

    public void loadSignStatus(){
        signInModel.getSignStatus().subscribe(new BeanObserver<PbHttpResp.PbSignTodayStatusRespV2>() {
            @Override
            public void onSuccess(PbHttpResp.PbSignTodayStatusRespV2 data) {
                // Reads the base view field directly, so nothing is shown when that field is null.
                if (mMvpView != null) {
                    mMvpView.showSignStatus(data);
                }
            }

            @Override
            public void onErrorMsg(String msg) {
                if (mMvpView != null) {
                    mMvpView.showErrorMessage(msg);
                }
            }
        });
    }

    public void enterRoom(final int type) {
        roomType = type;
        // Asks the service for the room owned by the current uid, passed as a string; any result,
        // including null, goes to handleRoomInfo, and a failure reports action 3.
        ModelHelper.getModel(IAvRoomModel.class).requestRoomInfoFromService(
                String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()), new Callback<RoomInfo>() {
                    @Override
                    public void onSuccess(RoomInfo roomInfo) {
                        handleRoomInfo(roomInfo);
                    }

                    @Override
                    public void onFail(int code, String error) {
                        if (getMvpView() != null) {
                            getMvpView().handleRoomAction(3, error);
                        }
                    }
                });
    }

    public void exitRoom() {
        avRoomModel.exitRoom(new Callback<RoomInfo>() {
            @Override
            public void onSuccess(RoomInfo data) {
                // The room timeout reminder timer and the combo message listener are stopped
                // before the view gets the returned room; a failed exit is ignored.
                RoomTimeoutReminder.getInstance().cancelTimer();
                ComboMsgWithExpireTime.getInstance().stopComboMsgLister();
                if (getMvpView() != null) {
                    getMvpView().showRoomInfo(data);
                }
            }

            @Override
            public void onFail(int code, String error) {

            }
        });
    }

    /**
     * 切换房间类型，顺序为 退出房间 然后进入房间
     */
    public void switchRoomType(final int type) {
        // A new type goes through quitRoomThenEnter; for the same type the room is exited and then
        // entered again, and a failed exit reports action 3.
        if (roomType != type) {
            quitRoomThenEnter(type);
            return;
        }

        roomType = type;
        avRoomModel.exitRoom(new Callback<RoomInfo>() {
            @Override
            public void onSuccess(RoomInfo data) {
                enterRoom(type);
            }

            @Override
            public void onFail(int code, String error) {
                if (getMvpView() != null) {
                    getMvpView().handleRoomAction(3, error);
                }
            }
        });
    }


    public void checkSameCode(String uid) {
        avRoomModel.isSameCode(uid).subscribe(new SingleObserver<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Boolean isSameCode) {
                // Only a false answer shows the country difference tip; a true answer or an error
                // shows nothing.
                if (!isSameCode && getMvpView() != null) {
                    getMvpView().showCountryDiffTip();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    private void showRoomEntered(RoomInfo roomInfo) {
        if (getMvpView() != null) {
            getMvpView().handleRoomAction(1, roomInfo);
        }
    }

    private void showOpenError(String error) {
        if (getMvpView() != null) {
            getMvpView().handleRoomAction(3, error);
        }
    }

    private void showQuitError(String error) {
        if (getMvpView() != null) {
            getMvpView().handleRoomAction(3, error);
        }
    }

    private void showRoomPending(RoomInfo roomInfo) {
        if (getMvpView() != null) {
            getMvpView().handleRoomAction(4, roomInfo);
        }
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    /**
     * Handle user has already entered one room
     */
    public void handleRoomInfo(RoomInfo roomInfo) {
        // Example with roomType 3: a null room shows status 3; a valid room of type 3 reports
        // action 1; a valid room of type 2 quits and re-enters with type 3; a room that is not
        // valid is opened with its own details.
        if (roomInfo != null) {
            if (roomInfo.isValid()) {
                if (roomInfo.getType() != roomType) {
                    quitRoomThenEnter(roomType);
                } else if (getMvpView() != null) {
                    getMvpView().handleRoomAction(1, roomInfo);
                }
            } else {
                openRoom(roomInfo);
            }
        } else if (getMvpView() != null) {
            getMvpView().showStatus(roomType);
        }
    }
}
