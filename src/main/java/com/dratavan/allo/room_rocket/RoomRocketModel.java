/*
 * Holds the rocket game server calls as a singleton, created lazily by the holder class on the
 * first get(). Each method sends a RocketApi request, passes it through RxHelper's common result
 * handling and scheduler transformers, and returns a Single of the payload. One method fetches a
 * room's game details and the other records a bomb prize.
 */
package com.dratavan.allo.room_rocket;

import com.dratavan.allo.room_rocket.model.RocketInfo;
import com.dratavan.allo.room_rocket.model.RocketPrize;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class RoomRocketModel extends BaseModel {

    public static RoomRocketModel get() {
        return RocketModelHolder.INSTANCE;
    }

    private static final class RocketModelHolder {
        public static final RoomRocketModel INSTANCE = new RoomRocketModel();
    }
    private final RocketApi api = RxNet.create(RocketApi.class);

    public Single<RocketInfo> getRocketInfo(long roomId) {
        return api.getGameDetail(roomId)
                .compose(RxHelper.handleCommon())
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * The roomUid argument is sent as the roomId query parameter.
     */
    public Single<RocketPrize> saveBombPrize(long roomUid, long uid, long bombRecordId) {
        return api.saveRocketBombPrize(roomUid, uid, bombRecordId)
                .compose(RxHelper.handleCommon())
                .compose(RxHelper.handleSchedulers());
    }

    interface RocketApi {

        @GET("room/game/rocket/getGameDetail")
        Single<ServiceResult<RocketInfo>> getGameDetail(@Query("roomId") long roomId);

        /**
         * A POST whose three arguments travel as query parameters rather than in a request body.
         */
        @POST("room/game/rocket/saveRocketBombPrize")
        Single<ServiceResult<RocketPrize>> saveRocketBombPrize(@Query("roomId") long roomId,
                                                          @Query("uid") long uid,
                                                          @Query("bombRecordId") long bombRecordId);
    }
}
