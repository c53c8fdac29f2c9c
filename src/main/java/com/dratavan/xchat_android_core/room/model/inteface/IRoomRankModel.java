/*
 * Contract for fetching a RoomRankHalfHourDataInfo for a user id, delivered as a Single that emits
 * once or fails.
 */
package com.dratavan.xchat_android_core.room.model.inteface;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.room.bean.RoomRankHalfHourDataInfo;

import io.reactivex.Single;

public interface IRoomRankModel extends IModel {

    Single<RoomRankHalfHourDataInfo> getRoomRankHalfHourList(long uid);

}
