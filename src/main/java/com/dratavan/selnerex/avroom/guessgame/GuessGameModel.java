/*
 * Wraps the guess game HTTP endpoints behind a process-wide singleton: start and join a game, and
 * fetch the prize list, one game's detail and a room's game records. Each public method calls the
 * Retrofit interface built once in the private constructor and returns an RxJava Single. Start,
 * join and the prize list pass through BaseModel's Transformer and hand back the raw
 * ServiceResult, so callers check success themselves. Detail and records go through RxHelper first
 * and emit only the payload.
 */
package com.dratavan.selnerex.avroom.guessgame;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.guessgame.bean.GuessGameDetail;
import com.dratavan.xchat_android_core.guessgame.bean.GuessGameGift;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 猜拳游戏
 */

public class GuessGameModel extends BaseModel {
    private final GuessGameApi api;

    /**
     * Builds the Retrofit implementation once, and every call shares it.
     */
    private GuessGameModel() {
        this.api = RxNet.create(GuessGameApi.class);
    }

    public static GuessGameModel get() {
        return SingletonHolder.instance;
    }

    /**
     * The holder class is loaded on the first get call, so the instance is created lazily. JVM
     * class initialization ensures it is created only once, even across threads.
     */
    private static final class SingletonHolder {
        public static final GuessGameModel instance = new GuessGameModel();
    }

    /**
     * 开启游戏
     */
    public Single<ServiceResult<Object>> startGame(int fingerIndex, long prizeId, long uid, long roomId) {
        return api.startGame(fingerIndex, prizeId, uid, roomId).compose(new Transformer<>());
    }

    /**
     * 加入游戏
     */
    public Single<ServiceResult<Object>> joinGame(int fingerIndex, long uid, long fingerPkId) {
        return api.joinGame(fingerIndex, uid, fingerPkId).compose(new Transformer<>());
    }

    /**
     * 获取礼物列表
     */
    public Single<ServiceResult<List<GuessGameGift>>> getPrizeList(long uid) {
        return api.getPrizeList(uid).compose(new Transformer<>());
    }

    /**
     * 获取竞猜游戏详情
     * @param fingerPkId 游戏id
     * @param uid 用户uid
     */
    public Single<GuessGameDetail> getGameDetail(long fingerPkId, long uid) {
        // handleCommon turns the ServiceResult into its GuessGameDetail payload, as the change in
        // type shows, before the Transformer runs.
        return api.getGameDetail(fingerPkId, uid).compose(RxHelper.handleCommon()).compose(new Transformer<>());
    }

    /**
     * 获取游戏记录
     *
     * @param roomId 房间id
     */
    public Single<List<GuessGameDetail>> getGameRecords(long roomId) {
        return api.getGameRecords(roomId).compose(RxHelper.handleSchedulers()).flatMap(new Function<ServiceResult<List<GuessGameDetail>>, SingleSource<? extends List<GuessGameDetail>>>() {
            @Override
            public SingleSource<? extends List<GuessGameDetail>> apply(ServiceResult<List<GuessGameDetail>> result) throws Exception {
                // A failed result becomes an error carrying the server message. A success with
                // null data also ends in an error, because Single.just rejects null.
                if (result.isSuccess()) {
                    return Single.just(result.getData());
                } else {
                    return Single.error(new Throwable(result.getMessage()));
                }
            }
        });
    }

    /**
     * The paths start with a slash, so Retrofit resolves them from the host root of the base URL
     * and ignores any base path.
     */
    private interface GuessGameApi {
        /**
         * 开启游戏
         */
        @POST("/room/game/finger/start")
        Single<ServiceResult<Object>> startGame(@Query("fingerIndex") int fingerIndex,
                                                       @Query("prizeId") long prizeId,
                                                       @Query("uid") long uid,
                                                       @Query("roomId") long roomId);

        /**
         * 加入游戏
         */
        @POST("/room/game/finger/join")
        Single<ServiceResult<Object>> joinGame(@Query("fingerIndex") int fingerIndex,
                                                      @Query("uid") long uid,
                                                      @Query("fingerPkId") long fingerPkId);

        /**
         * 获取礼物列表
         */
        @retrofit2.http.GET("/room/game/finger/prizeList")
        Single<ServiceResult<List<GuessGameGift>>> getPrizeList(@Query("uid") long uid);

        /**
         * 获取竞猜游戏详情
         */
        @retrofit2.http.GET("/room/game/finger/get")
        Single<ServiceResult<GuessGameDetail>> getGameDetail(@Query("fingerPkId") long fingerPkId, @Query("uid") long uid);

        /**
         * 获取游戏记录
         */
        @retrofit2.http.GET("/room/game/finger/getRecord")
        Single<ServiceResult<List<GuessGameDetail>>> getGameRecords(@Query("roomId") long roomId);
    }
}
