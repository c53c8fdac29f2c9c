/*
 * Fetches one page of a room's received-gift ranking from "room/recive/rankings" through a private
 * Retrofit interface and delivers it through RxHelper's handleSchedulers without unwrapping the
 * ServiceResult.
 */
package com.dratavan.xchat_android_core.room.model;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.bean.RoomContributeDataInfo;
import com.dratavan.xchat_android_core.room.model.inteface.IRoomCharmModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class RoomCharmModel extends BaseModel implements IRoomCharmModel {

    /**
     * Created once for each model instance.
     */
    private Api api = RxNet.create(Api.class);

    @Override
    public Single<ServiceResult<RoomContributeDataInfo>> getRoomCharmList(String type, int limit, int page, String uid) {
        return api.getSingleRoomContributeRanking(type,limit,page,uid)
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * The path has no leading slash, so Retrofit resolves it relative to the base URL's path.
     */
    private interface Api {
        @GET("room/recive/rankings")
        Single<ServiceResult<RoomContributeDataInfo>> getSingleRoomContributeRanking(
                @Query("roomUid") String roomUid,
                @Query("page") int page,
                @Query("pageSize") int pageSize,
                @Query("type") String type);
    }
}
