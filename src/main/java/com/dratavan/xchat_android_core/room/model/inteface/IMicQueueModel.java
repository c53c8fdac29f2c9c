/*
 * Contract for queuing to get on a room mic: applying, cancelling, loading the queue list a page
 * at a time, and switching the queuing mode on or off.
 */
package com.dratavan.xchat_android_core.room.model.inteface;

import com.dratavan.xchat_android_core.room.queuing_mic.bean.RespQueuingMicListInfo;

import io.reactivex.Single;

public interface IMicQueueModel {

    Single<RespQueuingMicListInfo> applyForQueuing(long uid, long roomId);

    Single<RespQueuingMicListInfo> cancelApplyForQueuing(long queuingUid, long roomId);

    Single<RespQueuingMicListInfo> cancelApplyForQueuing();

    Single<RespQueuingMicListInfo> loadMicQueueList(long groupId, int pageNum , int pageSize);


    Single<String> closeQueuingMicMode(long roomId);

    Single<String> openQueuingMicMode(long roomId);
}
