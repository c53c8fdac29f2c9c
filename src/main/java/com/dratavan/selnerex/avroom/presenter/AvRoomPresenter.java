/*
 * Drives entering and leaving audio rooms for a RoomActionView. AvRoomDataManager is the shared
 * store of the current room and its mic queue. enterRoom rejects the public chat hall room and
 * ignores the room already entered. Otherwise it exits any previous room, stores the new one,
 * joins it and loads its mic queue. On success it starts the heartbeat service and tells the view.
 * Every failure goes through handleJoinError, which turns an error code string into a view
 * reaction, a log entry and a room event. The Rx chains are bound to the presenter's DESTROY
 * event, so results that arrive after destruction are not delivered.
 */
package com.dratavan.selnerex.avroom.presenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import com.selnerex.main.proto.PbUser;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.room.view.RoomActionView;
import com.dratavan.selnerex.service.HeartBeatService;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.MicroQueueInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.module_im.exception.ImCodeException;
import com.dratavan.xchat_android_core.public_chat_hall.manager.PublicChatHallDataManager;
import com.dratavan.xchat_android_core.redPacket.bean.ActionDialogInfo;
import com.dratavan.xchat_android_core.report.EventReporter;
import com.dratavan.xchat_android_core.report.IReportCore;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.model.inteface.IAvRoomModel;
import com.dratavan.xchat_android_core.statistic.LogFactory;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.LogProtocol;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.base.PresenterEvent;
import com.dratavan.xchat_android_library.coremanager.CoreManager;
import com.dratavan.xchat_android_library.net.rxnet.callback.Callback;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.disposables.Disposable;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.List;
import java.util.Objects;

public class AvRoomPresenter extends BaseMvpPresenter<RoomActionView> {

    /**
     * Fetched once in the constructor and used by every request method below.
     */
    private final IAvRoomModel roomModel;
    private Disposable disposable;

    public AvRoomPresenter() {
        roomModel = ModelHelper.getModel(IAvRoomModel.class);
    }

    /**
     * 房间信息为空或房间id为0时按"-999"错误处理
     */
    static RoomInfo checkRoomInfo(RoomInfo info) throws Exception {
        if (info == null || info.getRoomId() == 0L) {
            // handleJoinError answers "-999" with a view refresh. In enterRoomById this message
            // goes to the event reporter, and closes the view for the user's own room or else
            // goes to showNotice.
            throw new Exception("-999");
        }
        return info;
    }

    @Override
    public Observable<PresenterEvent> lifecycle() {
        return super.lifecycle();
    }

    @Override
    public void onCreatePresenter(Bundle savedInstanceState) {
        super.onCreatePresenter(savedInstanceState);
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * 进入房间
     */
    @SuppressLint("CheckResult")
    public void enterRoom(RoomInfo roomInfo) {
        // A null room closes the view at once and does no join or statistic work.
        if (roomInfo == null) {
            if (null != getMvpView()) {
                getMvpView().onClose();
            }
            return;
        }
        // The hall uid is parsed with Long.parseLong, so a non-numeric value throws here. A match
        // is reported as "13002", which closes the view and logs "room not exist".
        if (!TextUtils.isEmpty(PublicChatHallDataManager.get().getPublicChatHallUid())
                && Objects.equals(roomInfo.getUid(), Long.parseLong(PublicChatHallDataManager.get().getPublicChatHallUid()))) {

            handleJoinError(new Throwable("13002"));
            return;
        }


        RoomInfo currentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (currentRoomInfo != null) {
            // Entering the same room again does nothing. A different room first starts exitRoom,
            // which finishes in its own callback, while the new join starts at once.
            if (currentRoomInfo.getUid() == roomInfo.getUid()) {
                return;
            }
            exitRoom();
        }


        // The new room is stored before joining, so handleJoinError logs this room's uid even when
        // the join fails.
        AvRoomDataManager.get().setCurrentRoomInfo(roomInfo);
        AvRoomDataManager.get().setmIsOpenCalculator(roomInfo.isShowCalculator());

        //统计当前房间类型
        String isConsume = "区分房间类型:" + roomInfo.getRoomTypeLable();
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_LIST_TYPE, isConsume);

        // joinRoom gives a Boolean, flatMap turns true into the mic queue request, and map turns
        // that queue into a Boolean again. The final Boolean is true only when the join succeeded
        // and the mic list has at least one entry.
        roomModel.joinRoom(String.valueOf(roomInfo.getUid()))
                .compose(this.<Boolean>bindUntilEvent(PresenterEvent.DESTROY))
                .flatMap(new Function<Boolean, SingleSource<MicroQueueInfo>>() {
                    @Override
                    public SingleSource<MicroQueueInfo> apply(Boolean aBoolean) throws Exception {
                        // A false join result becomes a "-999" exception, handled like an
                        // empty mic queue.
                        if (!aBoolean) throw new RuntimeException("-999");
                        return roomModel.getMicroQueueInfo(roomInfo.getUid());
                    }
                })
                .map(new Function<MicroQueueInfo, Boolean>() {
                    @Override
                    public Boolean apply(MicroQueueInfo microQueueInfo) throws Exception {
                        // Only a non-empty mic list is stored in AvRoomDataManager. An empty or
                        // missing one yields false, which the subscriber reports as "-999".
                        if (microQueueInfo == null || microQueueInfo.getMicList() == null || microQueueInfo.getMicList().isEmpty()) {
                            return false;
                        }
                        AvRoomDataManager.get().setMicroQueueInfo(microQueueInfo);
                        return true;
                    }
                }).subscribe(new io.reactivex.functions.BiConsumer<Boolean, Throwable>() {
            @Override
            public void accept(Boolean aBoolean, Throwable throwable) throws Exception {
                // An error returns before joinAvRoom. Both a true and a false result still reach
                // joinAvRoom at the end.
                if (null != throwable) {
                    handleJoinError(throwable);
                    return;
                } else if (aBoolean) {
                    // The heartbeat starts only on a full success. exitRoom's success callback
                    // stops it.
                    HeartBeatService.startHeartBeat(BasicConfig.INSTANCE.getAppContext());
                    if (null != getMvpView()) {
                        getMvpView().onLeave();
                    }
                } else {
                    handleJoinError(new Throwable("-999"));
                }
                IMNetEaseManager.get().joinAvRoom();
            }
        });
    }

    public void showActionDialog(int type) {
        // Sends the returned action dialogs to the view. On failure the view shows the error text
        // as a toast, and the code is ignored.
        roomModel.getActionDialog(type, new Callback<List<ActionDialogInfo>>() {
            @Override
            public void onSuccess(List<ActionDialogInfo> data) {
                if (null != getMvpView()) {
                    getMvpView().showActionDialogs(data);
                }
            }

            @Override
            public void onFail(int code, String error) {
                if (null != getMvpView()) {
                    getMvpView().showToast(error);
                }
            }
        });
    }

    /**
     * Reads the current room again from the server once it has been entered, so the room screen
     * shows what the room holds now.
     */
    @SuppressLint("CheckResult")
    public void refreshRoomData() {
        RoomInfo current = AvRoomDataManager.get().getCurrentRoomInfo();
        if (current == null) return;
        // Errors are ignored. The answer is stored only when it is for the same uid as the room
        // read at the start, so a reply that comes after switching rooms does not replace the new
        // room.
        roomModel.requestRoomInfoByUser(String.valueOf(current.getUid()))
                .compose(this.<RoomInfo>bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((info, throwable) -> {
                    if (info != null && info.getUid() == current.getUid()) {
                        AvRoomDataManager.get().setCurrentRoomInfo(info);
                    }
                });
    }

    public void loadRoomAdmins() {
        final RoomInfo currentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (currentRoomInfo == null) return;
        long currentUid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        // The call passes the room owner's uid and the current user's uid. Nothing here reads the
        // result.
        roomModel.getRoomAdminMember(currentRoomInfo.getUid(), currentUid);
    }


    /**
     * The code is the exception message, or for an ImCodeException its numeric code as text, so
     * code 13003 becomes "13003". For "404", "13002" and "500" the notice text is only logged. The
     * other named codes show an error, or refresh the view for "13003". For example,
     * RuntimeException("-999") calls onRefresh and logs an empty reason.
     */
    private void handleJoinError(Throwable throwable) {
        throwable.printStackTrace();
        String notice = "";
        String roomUid = "";
        RoomInfo currentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (currentRoomInfo != null) {
            roomUid = String.valueOf(AvRoomDataManager.get().getCurrentRoomInfo().getUid());
        }
        // A null message stops here, after the stack trace is printed but before any view call,
        // log entry or room event.
        if (throwable.getMessage() == null) return;
        String code = throwable.getMessage();
        if (throwable instanceof ImCodeException) {
            code = ((ImCodeException) throwable).getCode() + "";
        }
        switch (code) {
            case "404":
            case "13002":
                if (null != getMvpView()) {
                    getMvpView().onClose();
                }
                notice = BasicConfig.INSTANCE.getAppContext().getString(R.string.chat_room_not_exist);
                break;
            case "500":
                notice = BasicConfig.INSTANCE.getAppContext().getString(R.string.server_internal_error);
                break;
            case "414":
                notice = BasicConfig.INSTANCE.getAppContext().getString(R.string.wrong_param);
                if (null != getMvpView()) {
                    getMvpView().showError(-1, notice);
                }
                //参数错误
                break;
            case "403":
                notice = BasicConfig.INSTANCE.getAppContext().getString(R.string.no_permission);
                if (null != getMvpView()) {
                    getMvpView().showError(-1, notice);
                }
                break;
            case "13001":
                notice = BasicConfig.INSTANCE.getAppContext().getString(R.string.anomaly_state_im_main_connection);
                if (null != getMvpView()) {
                    getMvpView().showError(-1, notice);
                }
                //im主连接异常,请稍后重试
                break;
            case "13003":
                notice = BasicConfig.INSTANCE.getAppContext().getString(R.string.black_user_forbid_enter_chat_room);
                if (null != getMvpView()) {
                    getMvpView().onRoomRefreshed();
                }
                //黑名单用户禁止进入聊天室
                break;
            case "30010":
            case "30011":
                notice = BasicConfig.INSTANCE.getAppContext().getString(R.string.login_state_anomaly_pls_retry);
                if (null != getMvpView()) {
                    getMvpView().showError(-1, notice);
                }
                //登录状态异常请重试
                break;
            // "-1101" also leaves the room, and shows the login-state text with the raw message
            // added.
            case "-1101":
                exitRoom();
                if (null != getMvpView()) {
                    getMvpView().showError(-1, BasicConfig.INSTANCE.getAppContext().getString(R.string.login_state_anomaly_pls_retry) + throwable.getMessage());
                }
                break;
            case "-999":
                if (null != getMvpView()) {
                    getMvpView().onRefresh();
                }
                break;
            default:
                // Any unknown code shows the login-state text followed by the raw message, so
                // "12345" is shown with "12345" added at the end.
                notice = BasicConfig.INSTANCE.getAppContext().getString(R.string.login_state_anomaly_pls_retry) + throwable.getMessage();
                if (null != getMvpView()) {
                    getMvpView().showError(-1, notice);
                }
                break;

        }
        // Each error with a non-null message is logged at error level. roomUid is empty when no
        // room is stored, and the reason is the notice, which is empty for "-999" and "-1101".
        StatisticManager.Instance().sendAliyunLog(LogFactory.create(LogProtocol.LogLevel.LEVEL_ERROR, LogProtocol.Topic.TOPIC_IM_LOG, LogProtocol.Event.EVENT_IM_CHANNEL)
                .append("roomUid", roomUid)
                .append("uid", String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()))
                .append("type", "1")
                .append("error", "{" + "code:" + throwable.getMessage() + "," +
                        "  reason:" + notice + "}"));
        // After each handled error, a RoomEvent with event 20 is pushed to the chat room event
        // stream.
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(20));
    }

    public void exitRoom() {
        // On success the heartbeat stops and the returned room is given to the view. A failure is
        // ignored, so the heartbeat keeps running.
        roomModel.exitRoom(new Callback<RoomInfo>() {
            @Override
            public void onSuccess(RoomInfo data) {
                HeartBeatService.stopHeartBeat(BasicConfig.INSTANCE.getAppContext());
                if (null != getMvpView()) {
                    getMvpView().showRoomInfo(data);
                }
            }

            @Override
            public void onFail(int code, String error) {
            }
        });
    }

    @SuppressLint("CheckResult")
    public void enterRoomById(final long roomId) {
        // A room id of 0 is ignored, with no request and no report.
        if (roomId == 0) return;
        EventReporter eventReporter = CoreManager.get(IReportCore.class).createEventReporter("KEY_EVENT_JOIN_ROOM");
        final long currentUid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        // userRoomIn's ServiceResult is turned into a RoomInfo by handleCommon and then checked by
        // checkRoomInfo. The event reporter records "200" on success, or "-1" with the error
        // message on failure.
        roomModel.userRoomIn(String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()), roomId)
                .compose(this.<ServiceResult<RoomInfo>>bindUntilEvent(PresenterEvent.DESTROY))
                .compose(RxHelper.<RoomInfo>handleCommon())
                .map(AvRoomPresenter::checkRoomInfo)
                .doOnSuccess(roomInfo -> {
                    eventReporter.send("200", "success");
                    CoreManager.get(IReportCore.class).reportUserBehavoir(PbUser.PbUserBehaviorType.PbUserBehavior_JoinRoom);
                }).doOnError(throwable -> eventReporter.send("-1", throwable.getMessage()))
                .subscribe(new io.reactivex.functions.BiConsumer<RoomInfo, Throwable>() {
                    @Override
                    public void accept(RoomInfo roomInfo, Throwable throwable) throws Exception {
                        // Results are dropped when no view is attached.
                        if (null == getMvpView()) return;
                        //获取房间信息成功 refresh room info
                        if (throwable == null) {
                            // When the id is the user's own uid and no room comes back, the view
                            // closes instead of showing details.
                            if (currentUid == roomId && (roomInfo == null || roomInfo.getRoomId() == 0)) {
                                if (null != getMvpView()) {
                                    getMvpView().onClose();
                                }
                                return;
                            }
                            getMvpView().showRoomDetail(roomInfo);
                            //获取房间信息失败show error notice
                        } else {
                            // A "-999" for the user's own room closes the view. Other errors, and
                            // "-999" for another user's room, are shown as notice text.
                            if (currentUid == roomId && "-999".equals(throwable.getMessage())) {
                                getMvpView().onClose();
                                return;
                            }
                            if (null != getMvpView()) {
                                getMvpView().showNotice(throwable.getMessage());
                            }
                        }
                    }
                });
    }

}
