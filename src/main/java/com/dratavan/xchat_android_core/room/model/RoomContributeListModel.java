/*
 * Fetches contribution rankings for the room the user is currently in: a summary and a paged list
 * filtered by type. Both methods first require AvRoomDataManager to hold a current RoomInfo and
 * fail with a localized error without making a request when it is null. The room's uid is sent as
 * roomUid. The summary is passed through a Transformer, while the paged list uses RxHelper's
 * handleSchedulers.
 */
package com.dratavan.xchat_android_core.room.model;

import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomContributeDataInfo;
import com.dratavan.xchat_android_core.room.model.inteface.IRoomContributeListModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class RoomContributeListModel extends BaseModel implements IRoomContributeListModel {
    private Api api = RxNet.create(Api.class);

    @Override
    public Single<ServiceResult<RoomContributeDataInfo>> getRankingSummary() {
        // Guards against calls made outside a room; the Single errors instead of throwing.
        if(AvRoomDataManager.get().getCurrentRoomInfo() == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_in_room_or_room_info_null)));
        }
        long uid = AvRoomDataManager.get().getCurrentRoomInfo().getUid();
        // A new Transformer instance is built for each call.
        return api.getRankingSummary(String.valueOf(uid)).compose(new Transformer<>());
    }

    @Override
    public Single<ServiceResult<RoomContributeDataInfo>> getSingleRoomRanking(int page, String type) {
        if(AvRoomDataManager.get().getCurrentRoomInfo() == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_in_room_or_room_info_null)));
        }
        long uid = AvRoomDataManager.get().getCurrentRoomInfo().getUid();
        // Page size is fixed at 10, so page n covers entries 10*(n-1)+1 to 10*n when pages start
        // at 1.
        return api.getSingleRoomContributeRanking(String.valueOf(uid),page, 10, type)
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * Package-private; the leading slash on both paths makes Retrofit resolve them from the host
     * root and drop any path on the base URL.
     */
    interface Api {
        @GET("/room/rankings/summary")
        Single<ServiceResult<RoomContributeDataInfo>> getRankingSummary(@Query("roomUid") String roomUid);
        @GET("/room/rankings")
        Single<ServiceResult<RoomContributeDataInfo>> getSingleRoomContributeRanking(
                @Query("roomUid") String roomUid,
                @Query("page") int page,
                @Query("pageSize") int pageSize,
                @Query("type") String type);
    }
}
