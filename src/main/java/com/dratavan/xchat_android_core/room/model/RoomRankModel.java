/*
 * Fetches the half-hour ranking for a given room, unwraps the ServiceResult with handleBeanData
 * and then applies handleSchedulers, so callers receive the bare data object.
 */
package com.dratavan.xchat_android_core.room.model;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.bean.RoomRankHalfHourDataInfo;
import com.dratavan.xchat_android_core.room.model.inteface.IRoomRankModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class RoomRankModel extends BaseModel  implements IRoomRankModel{

    /**
     * One Retrofit proxy for each model instance.
     */
    private Api api = RxNet.create(Api.class);

    @Override
    public Single<RoomRankHalfHourDataInfo> getRoomRankHalfHourList(long roomUid) {
        return api.getRoomRankHalfHourList(roomUid)
                .compose(RxHelper.<RoomRankHalfHourDataInfo>handleBeanData())
                .compose(RxHelper.<RoomRankHalfHourDataInfo>handleSchedulers());
    }

    /**
     * The path has no leading slash, so it resolves relative to the base URL's path; the room uid
     * is sent as currentRoomUid.
     */
    private interface Api {
        @GET("allrank/room/halfHour")
        Single<ServiceResult<RoomRankHalfHourDataInfo>> getRoomRankHalfHourList(
                @Query("currentRoomUid") long currentRoomUid);
    }

}
