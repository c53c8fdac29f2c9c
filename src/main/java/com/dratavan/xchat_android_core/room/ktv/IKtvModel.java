/*
 * Declares the KTV calls of a room: reading its chosen-song queue, paging KTV rooms and songs, and
 * changing the queue and the KTV mode. Each call returns an RxJava Single that emits one result or
 * one error, so the caller picks the thread and handles failure.
 */
package com.dratavan.xchat_android_core.room.ktv;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.ktv.bean.KtvRoomInfo;
import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;
import com.dratavan.xchat_android_core.room.ktv.bean.RoomMusicInfo;

import java.util.List;

import io.reactivex.Single;

/**
 * KTV song queues and KTV mode of a room.
 */
public interface IKtvModel extends IModel {

    Single<ServiceResult<RoomMusicInfo>> getRoomMusic(long roomUid);

    Single<ServiceResult<List<KtvRoomInfo>>> getKtvRooms(int orderType, int page, int pageSize);

    Single<ServiceResult<List<MusicInfo>>> searchMusic(String searchKey, int page, int pageSize);

    Single<ServiceResult<List<MusicInfo>>> hotMusic(int page, int pageSize);

    Single<String> deleteUserChooseMusic(int musicId, long targetUid, long roomUid);

    Single<String> deleteUserAllChooseMusic(long targetUid, long roomUid);

    Single<String> deleteRoomAllChooseMusic(long roomUid);

    Single<Boolean> openKtvMode(long roomUid);

    Single<Boolean> closeKtvMode(long roomUid);

    /**
     * popMusic, chooseMusic and the delete calls name the song by musicId, the user by uid or
     * targetUid and the room by roomUid.
     */
    Single<String> popMusic(int musicId, long targetUid, long roomUid);

    Single<Boolean> switchMusic(long roomUid);

    Single<String> chooseMusic(int musicId, long uid, long roomUid);

    Single<String> musicError(int musicId, long rid, String reason);
}
