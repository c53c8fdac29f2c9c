/*
 * Contract for room lifecycle calls on top of the base room model: fetching room info, entering,
 * leaving and closing rooms, heartbeats, admin lookups, search and blocking. Results come back
 * either through a Callback or as RxJava Single and Observable streams, so the reactive forms do
 * their work once the caller subscribes.
 */
package com.dratavan.xchat_android_core.room.model.inteface;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.redPacket.bean.ActionDialogInfo;
import com.dratavan.xchat_android_core.room.bean.HeartBeatBean;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bean.RoomResult;
import com.dratavan.xchat_android_core.room.bean.SearchRoomInfo;
import com.dratavan.xchat_android_library.net.rxnet.callback.Callback;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

/**
 * Extends IRoomBaseModel, so implementations also carry the mic, blacklist, manager and Retrofit
 * Api members declared there.
 */
public interface IAvRoomModel extends IRoomBaseModel {

    void getActionDialog(int page, Callback<List<ActionDialogInfo>> callback);

    void exitRoom(Callback<RoomInfo> callback);

    /**
     * 请求房间信息
     *
     * @param roomId
     */
    Single<RoomInfo> requestRoomInfo(String roomId);

    /**
     * 请求房间信息
     */
    void requestRoomInfoFromService(String roomId, Callback<RoomInfo> callback);

    Single<RoomInfo> requestRoomInfoByUser(String uid);

    void quitRoom(String uid);

    void quitRoomForOurService(Callback<String> callback);

    /**
     * 离开房间
     */
    Observable<ServiceResult<String>> quitUserRoom();

    /**
     * Unlike quitUserRoom, this variant's stream carries a bare String rather than a ServiceResult
     * wrapper.
     */
    Observable<String> quitUserRoomV2();

    /**
     * 加入房间
     *
     * @param uid
     */
    Single<Boolean> joinRoom(String uid);

    /**
     * 加入房间
     *
     * @param data
     */
    Single<ServiceResult<RoomInfo>> userRoomIn(String data, long uid);

    /**
     * Interface fields are implicitly public static final, so this is a shared compile-time String
     * constant.
     */
    String ROOM_MUST_REOPEN = "-999";

    /**
     * 关闭老房间，再开相同类型的新房间
     *
     * @param currentInfo
     */
    Single<RoomInfo> closeRoomAndReopen(RoomInfo currentInfo);

    Single<HeartBeatBean> heartBeat();

    void getRoomAdminMember(long uid, long roomUid);

    Single<ServiceResult<List<SearchRoomInfo>>> roomSearch(String key);

    /**
     * get the room the user is in.
     *
     * @param uid
     */
    Single<RoomResult> getUserRoom(long uid);

    Single<String> blockUser(String targetUid, int op);
}
