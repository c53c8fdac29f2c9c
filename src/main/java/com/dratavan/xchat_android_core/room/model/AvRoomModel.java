/*
 * Room data layer that turns room actions into server and IM calls: blocking users, leaving or
 * reopening a room, heartbeats, room lookups and search. Most methods read the current uid and
 * ticket from the auth model and the current room from AvRoomDataManager, then return an RxJava
 * Single or Observable, or hand one to execute with a callback. Exiting is the longest path. It
 * clears mic and PK queue entries, ends statistics events, emits a room event and informs the
 * callback. It then tells the server and finally leaves the IM chat room and releases the room
 * data manager. Server envelopes are unwrapped in flatMap steps that turn a failed result into an
 * error carrying a message.
 */
package com.dratavan.xchat_android_core.room.model;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.selnerex.main.proto.PbCommon;
import com.selnerex.main.proto.PbHttpReq;
import com.selnerex.main.proto.PbHttpResp;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.module_im.IIMManager;
import com.dratavan.xchat_android_core.redPacket.bean.ActionDialogInfo;
import com.dratavan.xchat_android_core.room.bean.HeartBeatBean;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bean.RoomResult;
import com.dratavan.xchat_android_core.room.bean.SearchRoomInfo;
import com.dratavan.xchat_android_core.room.event.RoomInfoEvent;
import com.dratavan.xchat_android_core.room.model.inteface.IAvRoomModel;
import com.dratavan.xchat_android_core.room.pk.model.IPkModel;
import com.dratavan.xchat_android_core.statistic.LogFactory;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.LogProtocol;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.dratavan.xchat_android_library.net.rxnet.callback.Callback;
import com.dratavan.xchat_android_library.pb.PbRequestBody;
import com.dratavan.xchat_android_library.utils.IntUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.log.MLog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 描述:控制房间播放的数据层
 */
public class AvRoomModel extends RoomBaseModel implements IAvRoomModel {

    /**
     * Endpoints declared in the nested Api interface. Only blockUser and heartBeat use them; every
     * other request goes through the inherited mRoomService.
     */
    private Api api;

    public AvRoomModel() {
        // RxNet builds the Api proxy once per instance, so both blockUser and heartBeat rely on
        // this constructor having run.
        api = RxNet.create(Api.class);
    }

    /** The registered room model (ModelHelper), as the callers that name the class reach it. */
    public static IAvRoomModel get() {
        return ModelHelper.getModel(IAvRoomModel.class);
    }

    /**
     * 房间开黑名单接口
     * */
    @Override
    public Single<String> blockUser( String blockUid,int  type){
        // Sends the current uid and ticket together with the room owner uid from
        // AvRoomDataManager, not a room id. The type is passed through to the form field
        // unchanged. A success result yields its data string; any other result fails with the
        // server message as the Throwable text.
        return api.blockUser(ModelHelper.getModel(IAuthModel.class).getCurrentUid(), blockUid, type,
                AvRoomDataManager.get().getRoomUid(),ModelHelper.getModel(IAuthModel.class).getTicket())
                .compose(RxHelper.handleSchedulers())
                .flatMap(new Function<ServiceResult<String>, SingleSource<? extends String>>() {
                    @Override
                    public SingleSource<? extends String> apply(ServiceResult<String> result) throws Exception {
                        if (result.isSuccess()) {
                            return Single.just(result.getData());
                        } else {
                            return Single.error(new Throwable(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * Reopens a room in two chained requests, first leaving and then creating. Either failure
     * becomes the same localized network_error message, and the new RoomInfo is delivered on the
     * main thread.
     */
    @Override
    public Single<RoomInfo> closeRoomAndReopen(final RoomInfo mRoomInfo) {
        String mUid = String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid());
        String mTicket = ModelHelper.getModel(IAuthModel.class).getTicket();
        return mRoomService.quiteRoomForOurServiceForSingle(mUid, mTicket)
                .<RoomResult>flatMap(result -> {
                    if(!result.isSuccess()){
                        return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.netword_error)));
                    }
                    // The create step runs only after the quit succeeded, and it reuses the owner
                    // uid of the passed room, so the reopened room has the same owner.
                    return createRoom(mRoomInfo.getUid());
                }).flatMap(createResult -> {
                    if (createResult.isSuccess()){
                        return Single.just(createResult.getData());
                    } else {
                        return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.netword_error)));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 退出房间
     *
     * @param callback IM退出回调
     */
    @Override
    @SuppressLint("CheckResult")
    public void exitRoom(Callback<RoomInfo> callback) {
        // Read once up front, and every later step uses this snapshot. quitRoom at the end calls
        // release on the data manager.
        final RoomInfo currentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        final long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        // PK team membership is cleared for this uid before the null check below, so it happens
        // even when there is no current room.
        ModelHelper.getModel(IPkModel.class).onTeamMemberExitRoom(String.valueOf(uid));
        // The queue cleanup runs only when the room uses a mic queue and this user is in it. The
        // request is subscribed without handlers, so nothing here waits for or reads its result.
        if (AvRoomDataManager.get().isQueuingMicro() && AvRoomDataManager.get().myIsInQueue) {
            MicQueueModel.get().cancelApplyForQueuing().subscribe();
        }

        // Same pattern for the PK mic queue: both conditions must hold, and the leave request is
        // not awaited.
        if (AvRoomDataManager.get().isOpenPKMode() && AvRoomDataManager.get().myIsInQueue) {
            ModelHelper.getModel(IPkModel.class).leavePKMicQueue().subscribe();
        }

        if (AvRoomDataManager.get().isCpRoom()) {
            if (AvRoomDataManager.get().isRoomOwner()) {
            }
        }

        // The callback may be null on this path, as on the success path below.
        if (currentRoomInfo == null) {
            // With no current room the exit stops here. The callback, if any, gets code 0, and an
            // error log with an empty roomUid and type 2 is sent. No server quit, room event, IM
            // exit or release happens on this path.
            String errMsg = BasicConfig.INSTANCE.getString(R.string.exit_room_info_null);
            if (callback != null) {
                callback.onFail(0, errMsg);
            }
            StatisticManager.Instance().sendAliyunLog(
                    LogFactory.create(LogProtocol.LogLevel.LEVEL_ERROR, LogProtocol.Topic.TOPIC_IM_LOG, LogProtocol.Event.EVENT_IM_CHANNEL)
                            .append("roomUid", "")
                            .append("uid", String.valueOf(uid))
                            .append("type", "2")
                            .append(LogProtocol.CommonKey.KEY_ERROR.getName(), errMsg + "(0)")
            );
            return;
        }

        // Owner uid as a string. It is used for the success log and as the chat room id passed to
        // quitRoom.
        final String roomUid = String.valueOf(currentRoomInfo.getUid());

        // 房主退出时上报开房统计并通知服务端
        if (currentRoomInfo.getUid() == uid) {
            Map<String, String> map = new HashMap<>(2);
            map.put("roomType", "" + currentRoomInfo.getType());
            map.put("roomUid", "" + currentRoomInfo.getUid());
            StatisticManager.Instance()
                    .onEventEnd(BasicConfig.INSTANCE.getAppContext(), StatisticsProtocol.Event.EVENT_OPENROOM, "开房", map);
            // Rooms of type 3 skip the quitRoomForOurService notice. Every other owner exit sends
            // it and only logs the outcome, so a failure does not stop the exit.
            if (currentRoomInfo.getType() != 3) {
                quitRoomForOurService(new Callback<String>() {
                    @Override
                    public void onFail(int code, String error) {
                        MLog.debugDefaultTag("通知服务端退出房间失败:" + error);
                    }

                    @Override
                    public void onSuccess(String data) {
                        MLog.debugDefaultTag("通知服务端退出房间成功:" + data);
                    }
                });
            }
            // The on-mic timing event is ended only when the owner is on the mic at exit time.
            if (AvRoomDataManager.get().isOwnerOnMic()) {
                Map<String, String> usermap = new HashMap<>(2);
                usermap.put("userUid", "" + ModelHelper.getModel(IAuthModel.class).getCurrentUid());
                usermap.put("roomUid", "" + currentRoomInfo.getUid());
                StatisticManager.Instance()
                        .onEventEnd(BasicConfig.INSTANCE.getAppContext(), StatisticsProtocol.Event.EVENT_USER_ON_MIC, "用户在麦上", usermap);
            }
        }

        //反馈房间停留时长
        Map<String, String> map = new HashMap<>(1);
        map.put("roomUid", "" + currentRoomInfo.getUid());
        StatisticManager.Instance()
                .onEventEnd(BasicConfig.INSTANCE.getAppContext(), StatisticsProtocol.Event.EVENT_ROOM_LENGTH_OF_STAY_TIME, "在房间内停留时长", map);


        // Event code 20 is pushed on the chat room event stream with the snapshot room, before the
        // callback fires. Listeners therefore receive it even when callback is null.
        IMNetEaseManager.get().getChatRoomEventObservable()
                .onNext(new RoomEvent()
                        .setEvent(20)
                        .setRoomInfo(currentRoomInfo));
        // The verbose success log is tied to a non-null callback, so a null callback skips both
        // the callback and the log.
        if (callback != null) {
            callback.onSuccess(currentRoomInfo);
            StatisticManager.Instance().sendAliyunLog(
                    LogFactory.create(LogProtocol.LogLevel.LEVEL_VERBOSE, LogProtocol.Topic.TOPIC_IM_LOG, LogProtocol.Event.EVENT_IM_CHANNEL)
                            .append("roomUid", roomUid)
                            .append("uid", String.valueOf(uid))
                            .append("type", "2")
            );
        }
        /**
         * 通知服务端退出房间2.0
         */
        quitUserRoomV2().subscribe(new DisposableObserver<String>() {
            @Override
            public void onNext(String o) {
                // quitUserRoomV2 maps a success envelope to a fixed message, so a non-null value
                // here means the server accepted the quit.
                if (o != null) {
                    MLog.debugDefaultTag("quitUserRoom 通知服务端退出房间成功:" + o);
                }
            }

            @Override
            public void onError(Throwable e) {
                MLog.debugDefaultTag("quitUserRoom 通知服务端退出房间失败:" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
        // Runs last. The server notices above have been started but not finished, so the IM exit
        // and release do not wait for them.
        quitRoom(roomUid);
    }

    @Override
    public void getActionDialog(int type, Callback<List<ActionDialogInfo>> callback) {
        // The type is forwarded as a string, and execute receives the main-thread Single together
        // with the callback.
        execute(mRoomService.getActionDialog(String.valueOf(type))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()), callback);
    }

    @Override
    public void getRoomAdminMember(long roomUid, long uid) {
        // Reloads the manager list for roomUid. On success the IM layer is told that the manager
        // list changed; failures produce no notice.
        AvRoomDataManager.get().initManageList(roomUid).subscribe(new SingleObserver<List<UserInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<UserInfo> userInfos) {
                IMNetEaseManager.get().noticeManagerChange();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public Single<RoomResult> getUserRoom(long uid) {
        return mRoomService.getUserRoom(String.valueOf(uid))
                .compose(RxHelper.<RoomResult>handleSchedulers());
    }

    /**
     * Reports the current user's mic position to the server as a protobuf request and returns the
     * parsed heartbeat reply.
     */
    @Override
    public Single<HeartBeatBean> heartBeat() {
        if (AvRoomDataManager.get() == null) {
            return Single.error(new Throwable(getString(R.string.no_data)));
        }
        long roomUid = AvRoomDataManager.get().getRoomUid();
        long roomId = AvRoomDataManager.get().getRoomId();
        long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        // All three ids must be positive. For example, a roomId of 0 gives a no_data error and no
        // request is sent.
        if (roomUid <= 0 || roomId <= 0 || uid <= 0) {
            return Single.error(new Throwable(getString(R.string.no_data)));
        }
        // Position stays null unless getMicRealPosition returns 0 or more, and null is sent as
        // -99. So a result of -1 is sent as -99, while a result of 3 is sent as 3.
        Integer position = null;
        if (AvRoomDataManager.get() != null) {
            int micRealPosition = AvRoomDataManager.get().getMicRealPosition(uid);
            if (micRealPosition >= 0) {
                position = micRealPosition;
            }
        }
        PbHttpReq.PbMicPositionReq heartBeatReq = PbHttpReq.PbMicPositionReq.newBuilder()
                .setMicUid(uid)
                .setRoomId(roomId)
                .setPosition((position == null) ? -99 : position)
                .setRoomUid(roomUid).build();
        return api.roomHeartBeatFormPb(PbRequestBody.create(heartBeatReq))
                .flatMap(resultVo -> {
                    // Only code 200 is accepted. Its data bytes are parsed as
                    // PbRoomHeartBeatReturnValVoResp and converted to HeartBeatBean. Other codes
                    // fail with the response message, and a null response fails with the
                    // network_error string.
                    if (null != resultVo && resultVo.getCode() == 200) {
                        // parseFrom may throw on malformed bytes; because apply is allowed to
                        // throw, such a failure becomes the Single's error.
                        PbHttpResp.PbRoomHeartBeatReturnValVoResp roomHeartBeatFromPb = PbHttpResp.PbRoomHeartBeatReturnValVoResp.parseFrom(resultVo.getData());
                        HeartBeatBean roomHeartBeatBean = HeartBeatBean.BuildHeartBeatBeanFormPb(roomHeartBeatFromPb);
                        if (null != roomHeartBeatFromPb) {
                            return Single.just(roomHeartBeatBean);
                        }
                        return Single.error(new Throwable(resultVo.getMessage()));
                    } else {
                        return resultVo != null ? Single.error(new Throwable(resultVo.getMessage())) :
                                Single.error(new Throwable(BasicConfig.INSTANCE.getAppContext().getString(R.string.netword_error)));
                    }
                });
    }

    @Override
    public Single<Boolean> joinRoom(String roomId) {
        return IIMManager.getInstance().joinChatRoom(roomId).compose(RxHelper.handleSchAndExce());
    }

    @Override
    public void quitRoom(String roomId) {
        // A null or empty id does nothing, so neither the IM exit nor the release of
        // AvRoomDataManager happens. The IM exit is not awaited, so release runs right after the
        // request is started.
        if (!TextUtils.isEmpty(roomId)) {
            IIMManager.getInstance().exitChatRoom(roomId).subscribe();
            AvRoomDataManager.get().release();
        }
    }

    @Override
    public void quitRoomForOurService(Callback<String> callback) {
        // Sends only uid and ticket, with no room id. The result reaches the callback on the main
        // thread through execute.
        String uid = String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid());
        String ticket = ModelHelper.getModel(IAuthModel.class).getTicket();
        execute(mRoomService.quiteRoomForOurService(uid, ticket).
                subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()), callback);
    }

    /**
     * 通知退出房间
     */
    @Override
    public Observable<ServiceResult<String>> quitUserRoom() {
        String uid = String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid());
        String ticket = ModelHelper.getModel(IAuthModel.class).getTicket();
        // With no current room an empty roomUid string is sent instead of failing locally.
        String roomUid = AvRoomDataManager.get().getCurrentRoomInfo() != null ?
                String.valueOf(AvRoomDataManager.get().getCurrentRoomInfo().getUid()) : "";
        return mRoomService.quitUserRoom(uid, ticket, roomUid).
                subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 通知退出房间2.0
     */
    @Override
    public Observable<String> quitUserRoomV2() {
        String uid = String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid());
        // Falls back to roomUid 0 when there is no current room. The service call takes uid,
        // roomUid and ticket in that order.
        long roomUid = AvRoomDataManager.get().getCurrentRoomInfo() != null ?
                AvRoomDataManager.get().getCurrentRoomInfo().getUid() : 0;
        String ticket = ModelHelper.getModel(IAuthModel.class).getTicket();
        return mRoomService.quitUserRoomV2(uid, roomUid, ticket).
                subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .onErrorResumeNext(this.<String>getCommonExceptionFunction())
                .flatMap(new Function<ServiceResult<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(ServiceResult<String> result) throws Exception {
                        // Transport errors are first mapped by getCommonExceptionFunction. A
                        // success envelope then becomes a fixed message, and a failed one becomes
                        // an error built by RxHelper.createThrowable.
                        if (result.isSuccess()) {
                            return Observable.just("quit room success");
                        } else {
                            return Observable.error(RxHelper.createThrowable(result));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<RoomInfo> requestRoomInfo(String roomId) {
        // Looks up by roomId with the current user's uid as the second argument. handleBeanData
        // turns the RoomResult into its RoomInfo before threading is applied.
        return mRoomService.getRoomInfo(roomId, ModelHelper.getModel(IAuthModel.class).getCurrentUid())
                .compose(RxHelper.<RoomInfo>handleBeanData())
                .compose(RxHelper.<RoomInfo>handleSchedulers());
    }

    /**
     * 通过room uid 获取房间详情
     */
    @Override
    public Single<RoomInfo> requestRoomInfoByUser(String uid) {
        // The same uid string serves as both the lookup key and, parsed by IntUtils.parseLong, the
        // uid parameter.
        return mRoomService.getRoomInfo(uid, IntUtils.parseLong(uid))
                .compose(RxHelper.<RoomInfo>handleBeanData())
                .compose(RxHelper.<RoomInfo>handleSchedulers());
    }

    /**
     * 获取房间信息
     *
     * @param roomId   房间id
     * @param callback 成功后回调
     */
    @Override
    public void requestRoomInfoFromService(String roomId, final Callback<RoomInfo> callback) {
        // Delegates with pageType 0, so any RoomInfoEvent posted from this call carries page type
        // 0.
        requestRoomInfoFromService(roomId, 0, callback);
    }

    @Override
    public Single<ServiceResult<List<SearchRoomInfo>>> roomSearch(String keywords) {
        return mRoomService.roomSearch(keywords)
                .compose(RxHelper.<ServiceResult<List<SearchRoomInfo>>>handleSchedulers());
    }

    @Override
    public Single<ServiceResult<RoomInfo>> userRoomIn(String roomId, long uid) {
        // Entry request with the current ticket. The envelope is returned unchanged, so the caller
        // must check isSuccess itself.
        return mRoomService.userRoomInV2(roomId, ModelHelper.getModel(IAuthModel.class).getTicket(), String.valueOf(uid))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取房间信息
     *
     * @param roomId   房间id
     * @param pageType 页面类型
     * @param callback 成功后回调
     */
    public void requestRoomInfoFromService(String roomId, final int pageType, final Callback<RoomInfo> callback) {
        // A 10 second timeout applies to the request; on expiry the Single fails, and execute
        // passes that failure to the callback.
        final long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        Single<RoomResult> roomResultSingle = mRoomService
                .getRoomInfo(roomId, uid)
                .timeout(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .doOnSuccess(new Consumer<RoomResult>() {
                    @Override
                    public void accept(RoomResult roomResult) throws Exception {
                        // The EventBus post runs on the io thread, before observeOn, and only for
                        // a successful result with data. The callback still receives every result
                        // through execute.
                        if (roomResult != null && roomResult.isSuccess() && roomResult.getData() != null) {
                            EventBus.getDefault().post(new RoomInfoEvent(pageType, roomResult.getData()));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
        execute(roomResultSingle, callback);
    }

    /**
     * blockUser is form-encoded, while the heartbeat posts a protobuf body and returns a generic
     * PbHttpBizResp whose data bytes hold the encoded reply.
     */
    public interface Api {

        /**
         * 设置/取消房间黑名单
         * uid	    A	string	用户uid
         * ticket	A	string	房主ticket
         * roomUid		    int	房主uid(非房间id)
         * blockUids	A	string	被拉黑的用户id,如我们点击某用户开黑名单时就填该用户id,多个用英文逗号隔开
         * type		    int	设置/取消,1-设置,2-取消
         */
        @FormUrlEncoded
        @POST("userroom/blockUser")
        Single<ServiceResult<String>> blockUser(@Field("uid") long uid,
                                                @Field("blockUids") String blockUids,
                                                @Field("type") int type,
                                                @Field("roomUid") long roomUid,
                                                @Field("ticket") String ticket);

        /**
         * The leading slash makes Retrofit resolve this path from the host root instead of under
         * the base URL's path.
         */
        @POST("/user/mic/pb/heartbeat")
        Single<PbCommon.PbHttpBizResp> roomHeartBeatFormPb(@Body PbRequestBody heartBeat);
    }
}
