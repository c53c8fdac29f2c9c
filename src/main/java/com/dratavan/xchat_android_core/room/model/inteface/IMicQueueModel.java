package com.dratavan.xchat_android_core.room.model.inteface;

import com.dratavan.xchat_android_core.room.queuing_mic.bean.RespQueuingMicListInfo;

import io.reactivex.z;

public interface IMicQueueModel {

    z<RespQueuingMicListInfo> applyForQueuing(long uid, long roomId);

    z<RespQueuingMicListInfo> cancelApplyForQueuing(long queuingUid, long roomId);

    /**
     * No-argument overload. Unlike the two-argument form, it takes no queuing uid or room id.
     */
    z<RespQueuingMicListInfo> cancelApplyForQueuing();

    /**
     * Keyed by a group id, not the room id that the other queue methods take.
     */
    z<RespQueuingMicListInfo> loadMicQueueList(long groupId, int pageNum , int pageSize);


    z<String> closeQueuingMicMode(long roomId);

    z<String> openQueuingMicMode(long roomId);
}
