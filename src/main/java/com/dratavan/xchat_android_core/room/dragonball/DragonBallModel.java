/*
 * Singleton that fetches and clears the dragon-ball bar for the current user in the current room.
 * Each method reads the user id from AuthModel and the room id from AvRoomDataManager at call time
 * and calls the matching Retrofit endpoint in the inner Api interface. The RxJava Single it
 * returns is shaped by RxHelper transformers.
 */
package com.dratavan.xchat_android_core.room.dragonball;

import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.DragonBarInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import retrofit2.http.POST;
import retrofit2.http.Query;

public class DragonBallModel extends BaseModel implements IDragonBallModel{

    /**
     * Retrofit proxy for the two endpoints below, created once in the constructor.
     */
    private Api api;

    private DragonBallModel() {
        api = RxNet.create(Api.class);
    }

    /**
     * Holder class, so the single instance is built lazily on the first get() call, with the JVM
     * making class initialisation thread-safe.
     */
    private static class DragonBallModelHelper {
        private static DragonBallModel instance = new DragonBallModel();
    }

    public static IDragonBallModel get() {
        return DragonBallModelHelper.instance;
    }

    @Override
    public Single<DragonBarInfo> getDragonBar() {
        // Reads mCurrentRoomInfo with no null check, so calling this outside a room throws before
        // any request is made; the room id is sent under the "roomUid" query key.
        return api.getDragonBar(String.valueOf(AuthModel.get().getCurrentUid()), String.valueOf(AvRoomDataManager.get().mCurrentRoomInfo.getRoomId()))
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleBeanData());
    }

    @Override
    public Single<String> clearDragonBar() {
        // The server result is mapped before the scheduler transformer is applied, so the success
        // text or error is produced inside the same chain the caller observes.
        return api.clearDragonBar(String.valueOf(AuthModel.get().getCurrentUid()), String.valueOf(AvRoomDataManager.get().mCurrentRoomInfo.getRoomId()))
                .flatMap(new Function<ServiceResult<String>, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(ServiceResult<String> result) throws Exception {
                        if (result.isSuccess()) {
                            return Single.just(BasicConfig.INSTANCE.getString(R.string.clear_boll_success));
                        } else {
                            // A failed result becomes an error carrying the server's own message,
                            // so callers can show it directly.
                            return Single.error(new Throwable(result.getMessage()));
                        }
                    }
                })
                .compose(RxHelper.<String>handleSchedulers());
    }

    private interface Api {
        /**
         * 获取龙珠条信息
         * @param uid       当前用户uid
         * @param roomId    房间id
         */
        @POST("dragonBall/gen")
        Single<ServiceResult<DragonBarInfo>> getDragonBar(@Query("uid") String uid, @Query("roomUid") String roomId);

        /**
         * 清空龙珠条
         * @param uid       当前用户uid
         * @param roomId    房间id
         */
        @POST("dragonBall/clear")
        Single<ServiceResult<String>> clearDragonBar(@Query("uid") String uid, @Query("roomUid") String roomId);
    }
}
