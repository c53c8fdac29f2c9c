package com.dratavan.xchat_android_core.room.model;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.bean.RoomRankHalfHourDataInfo;
import com.dratavan.xchat_android_core.room.model.inteface.IRoomRankModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;

import io.reactivex.z;

import retrofit2.y.f_2;
import retrofit2.y.r;

/**
 * Loads the half-hour ranking for a room.
 */
public class RoomRankModel extends BaseModel  implements IRoomRankModel{

    private Api api = RxNet.create(Api.class);

    @Override
    public z<RoomRankHalfHourDataInfo> getRoomRankHalfHourList(long roomUid) {
        // The bean is unwrapped before schedulers are applied, so failed results arrive as errors.
        return api.getRoomRankHalfHourList(roomUid)
                .compose(RxHelper.<RoomRankHalfHourDataInfo>handleBeanData())
                .compose(RxHelper.<RoomRankHalfHourDataInfo>handleSchedulers());
    }

    /**
     * The path is relative to the client base URL.
     */
    private interface Api {
        @f_2("allrank/room/halfHour")
        z<ServiceResult<RoomRankHalfHourDataInfo>> getRoomRankHalfHourList(
                @r("currentRoomUid") long currentRoomUid);
    }

}
