/*
 * Runs room-level server calls: opening rooms, closing the screen, moving a user on or off a mic
 * seat, paging online users, comparing country codes and listing managers. Most requests go
 * through the shared mRoomService and read the current room from the AvRoomDataManager singleton
 * and the uid and ticket from IAuthModel. Both mic methods update the local in-mic flag before the
 * request is sent and restore it if the request fails. downMic also stores the returned mic queue
 * and raises a chat room event. Blacklist and manager marking are handed to BlackModel and
 * IManagerModel.
 */
package com.dratavan.xchat_android_core.room.model;

import android.text.TextUtils;

import com.selnerex.main.proto.PbHttpResp;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.MicroQueueInfo;
import com.dratavan.xchat_android_core.exception.ErrorThrowable;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bean.RoomResult;
import com.dratavan.xchat_android_core.room.model.inteface.IManagerModel;
import com.dratavan.xchat_android_core.room.model.inteface.IRoomBaseModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.BaseInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

import java.util.List;

public class RoomBaseModel extends BaseModel implements IRoomBaseModel {

    /**
     * Page size sent by getOnlineUser, so each page holds at most 50 users.
     */
    protected static final int ROOM_MEMBER_SIZE = 50;
    /**
     * Protected so subclasses reuse one client instance; getmRoomService exposes the same object.
     */
    protected final Api mRoomService = RxNet.create(Api.class);

    @Override
    public Single<RoomInfo> closeScreen(long uid, boolean isCloseScreen) {
        // Sends the target uid with the caller's own uid and ticket, then passes the response
        // through handleBeanData and then handleSchedulers in that order.
        return mRoomService.closeScreen(uid
                , ModelHelper.getModel(IAuthModel.class).getCurrentUid()
                , isCloseScreen
                , ModelHelper.getModel(IAuthModel.class).getTicket())
                .compose(RxHelper.<RoomInfo>handleBeanData())
                .compose(RxHelper.<RoomInfo>handleSchedulers());
    }

    /**
     * Sends only the uid as a string, with no ticket and no scheduler transformer, so the caller
     * decides which threads the Single runs on.
     */
    public Single<RoomResult> createRoom(long uid) {
        return mRoomService.openRoom(String.valueOf(uid));
    }

    /**
     * 下麦
     */
    @Override
    public Single<MicroQueueInfo> downMic(long micUid, int index, boolean useNewMic) {
        // The flag is cleared before the request goes out, so local state already shows the user
        // off the mic while the call is pending.
        if (useNewMic){
            AvRoomDataManager.get().setInMic(false);
        }
        // Room id and owner uid are read when the Single is built, not when it is subscribed, so a
        // room change in between is not picked up.
        String roomUid = String.valueOf(AvRoomDataManager.get().getRoomId());
        String ownerUid=String.valueOf(AvRoomDataManager.get().getRoomUid());
        String ticket = ModelHelper.getModel(IAuthModel.class).getTicket();
        return mRoomService.downMic(String.valueOf(micUid), index,roomUid,ownerUid, ticket)
                .compose(RxHelper.<MicroQueueInfo>handleCommonNotNull())
                .doOnSuccess(data -> {
                    // The server's queue replaces the locally held one before listeners hear event
                    // 205, so listeners read the updated queue.
                    AvRoomDataManager.get().setMicroQueueInfo(data);
                    IMNetEaseManager.get().getChatRoomEventObservable().onNext(
                            new RoomEvent().setEvent(205));
                })
                .doOnError(throwable -> {
                    // Undoes the early flag change, but only when this call made that change.
                    if (useNewMic){
                        AvRoomDataManager.get().setInMic(true);
                    }
                });
    }

    @Override
    public Single<MicroQueueInfo> downMic(long micUid, int index) {
        // Defaults to updating the in-mic flag.
        return downMic(micUid, index, true);
    }
    /**
     * 上麦
     *
     * @param micUid    上麦的uid
     * @param index     麦位
     */
    @Override
    public Single<MicroQueueInfo> upMic(long micUid, int index, boolean isActive) {
        // Sets the flag before the request, mirroring downMic; the error handler below reverts it.
        if (isActive){
            AvRoomDataManager.get().setInMic(true);
        }
        String roomUid = String.valueOf(AvRoomDataManager.get().getRoomId());
        String ownerUid=String.valueOf(AvRoomDataManager.get().getRoomUid());
        String ticket = ModelHelper.getModel(IAuthModel.class).getTicket();
        // The caller's role from owner and admin status is sent as the mode field.
        int mode = AvRoomDataManager.get().getRoomRoleFromOwnerAndAdmin();
        // Logged when the method is called, before any subscription, so it also counts attempts
        // that fail or are never subscribed.
        StatisticManager.Instance().umengEvent("RoomPage_TakeMicClick","A1222-上麦的次数");
        // Unlike downMic, success does not store the returned queue or emit a room event here.
        return mRoomService.upMic(String.valueOf(micUid),
                index,roomUid,ownerUid, ticket, mode)
                .compose(RxHelper.<MicroQueueInfo>handleCommonNotNull())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Reverts the early flag change only when isActive set it.
                        if (isActive){
                            AvRoomDataManager.get().setInMic(false);
                        }
                    }
                });
    }

    @Override
    public Single<MicroQueueInfo> upMic(long micUid, int index) {
        // Defaults isActive to true, so the in-mic flag is updated.
        return upMic(micUid,index,true);
    }

    @Override
    public Single<MicroQueueInfo> getMicroQueueInfo(long currentUid) {
        Api roomService = getmRoomService();
        // Uses handleCommon instead of handleCommonNotNull.
        return roomService.getMicroQueue(String.valueOf(currentUid)).compose(RxHelper.<MicroQueueInfo>handleCommon());
    }

    @Override
    public Single<List<UserInfo>> getOnlineUser(int page) {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        // Fails at once with error "50012" and makes no request when there is no current room.
        if (roomInfo == null) {
            return Single.error(new ErrorThrowable("50012"));
        }
        // Queries by the room owner's uid; schedulers are applied before flatMap, and an
        // unsuccessful result becomes an error carrying the server message.
        return mRoomService.getOnlineUser(roomInfo.getUid(), page, ROOM_MEMBER_SIZE).compose(RxHelper.handleSchedulers())
                .flatMap(listResultInfo -> {
                    if (listResultInfo.isSuccess()) {
                        return Single.just(listResultInfo.getData());
                    }
                    return Single.error(new Throwable(listResultInfo.getMessage()));
                });
    }

    @Override
    public Api getmRoomService() {
        return mRoomService;
    }

    @Override
    public Single<IMMessage> inviteMicroPhone(BaseInfo uid, int position) {
        // Sends the mic invitation through the IM SDK layer instead of the HTTP service.
        return IMNetEaseManager.get().inviteMicroPhoneBySdk(uid, position);
    }

    @Override
    public Single<Boolean> isSameCode(String national) {
        long currentUid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        return mRoomService.getUserCountryCode(national, String.valueOf(currentUid))
                .compose(RxHelper.handleSchedulers())
                .flatMap(response -> {
                    // Three failure cases: a null response gives no_data, an unsuccessful response
                    // gives the server message, and a successful response with null data gives
                    // no_data.
                    if (response == null) {
                        return Single.error(new Throwable(getString(R.string.no_data)));
                    }
                    if (!response.isSuccess() || response.getData() == null) {
                        if (!response.isSuccess()) {
                            return Single.error(new Throwable(response.getMessage()));
                        }
                        return Single.error(new Throwable(getString(R.string.no_data)));
                    }
                    // Only the isSame flag of the payload reaches the caller.
                    return Single.just(response.getData().isSame());
                });
    }

    @Override
    public void markBlackList(long uid, String targetUid, boolean isBlackList, BlackModel.resultCallBack callBack) {
        // The uid is converted to a string before it goes to BlackModel.
        BlackModel.get().markRoomBlackUser(String.valueOf(uid), targetUid, isBlackList, callBack);
    }

    @Override
    public void markManagerList(long uid, String account, boolean markAdmin, IManagerModel.resultCallBack callBack) {
       ModelHelper.getModel(IManagerModel.class).markManager(String.valueOf(uid), account, markAdmin, callBack);
    }

    @Override
    public Single<RoomResult> openRoom(long uid, int type, String title, String nick
            , String avatar, String roomDesc
            , String introduction, String roomPwd, String roomTag
            , String countryId) {
        // An empty or null nick triggers a user info lookup first, and that user's nick and uid
        // are used; avatar and the other fields still come from the arguments.
        if (TextUtils.isEmpty(nick)) {
            return ModelHelper.getModel(IUserModel.class).getUserInfo(uid).flatMap(userInfo -> {
                String rNick = userInfo.getNick();
                return mRoomService.openRoom(userInfo.getUid(),
                        ModelHelper.getModel(IAuthModel.class).getTicket()
                        , type, title, rNick, avatar, roomDesc, introduction, roomPwd
                        , roomTag, countryId).subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            });
        } else {
            // A nick was given, so the request is sent without a lookup.
            return mRoomService.openRoom(uid,
                    ModelHelper.getModel(IAuthModel.class).getTicket()
                    , type, title, nick, avatar, roomDesc, introduction, roomPwd
                    , roomTag, countryId).subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

    }

    @Override
    public Single<List<UserInfo>> queryBlackList(int page) {
        // Page size is fixed at 500.
        return BlackModel.get().getBlackUsers(page, 500);
    }

    @Override
    public Single<List<UserInfo>> queryManagerList(int page) {

        // Requests page 1 with 500 entries and receives a protobuf payload instead of JSON.
        return ModelHelper.getModel(IManagerModel.class).getMyManagersFormPb(1, 500)
                .flatMap(response -> {
                    if (response == null) {
                        return Single.error(new Throwable(getString(R.string.netword_error)));
                    }
                    // Only code 200 is decoded; any other code and a null response both map to
                    // netword_error.
                    if (response.getCode() == 200) {
                        // parseFrom throws on malformed bytes; inside flatMap that exception
                        // reaches the subscriber as an error.
                        PbHttpResp.PbRoomMemberListResp pbRoomMemberListResp = PbHttpResp.PbRoomMemberListResp.parseFrom(response.getData());
                        if (pbRoomMemberListResp == null) {
                            return Single.error(new Throwable(getString(R.string.netword_error)));
                        }
                        List<UserInfo> userInfos = UserInfo.getManagerUserInfoListFormPbRoomMemberList(pbRoomMemberListResp);
                        return Single.just(userInfos);
                    } else {
                        return Single.error(new Throwable(getString(R.string.netword_error)));
                    }
                });
    }


}
