/*
 * Singleton client for a room's wheel game. It fetches the fee list and the current game, and
 * posts apply, join, cancel and start requests, each carrying the auth ticket read when the method
 * is called. getGame also loads each joiner's avatar as a round 120×120 bitmap, and it keeps the
 * game in currentGame only while the game has a start record and status 1 or 3. clearGame drops
 * those bitmaps and the cached game. The public static fields are process-wide, and every
 * successful getGame overwrites applyLimitTime.
 */
package com.dratavan.selnerex.avroom.turntable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.turntable.TurntableGame;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class TurntableModel extends BaseModel {

    private final TurntableApi api = RxNet.create(TurntableApi.class);
    private TurntableGame currentGame;
    /**
     * Shared static defaults that other code reads; in this class only applyLimitTime is updated.
     */
    public static int maxPlayers = 9;
    public static long applyLimitTime = 60;
    public static boolean active = false;

    private interface TurntableApi {
        @GET("/room/game/wheel/feeList")
        Single<ServiceResult<List<String>>> getFeeList();

        @GET("/room/game/wheel/get")
        Single<ServiceResult<TurntableGame>> getGame(@Query("roomUid") long roomUid);

        @FormUrlEncoded
        @POST("/room/game/wheel/apply")
        Single<ServiceResult> applyGame(@Field("uid") long uid,
                                        @Field("roomUid") long roomUid,
                                        @Field("fee") int fee,
                                        @Field("isParticipate") boolean isParticipate, // 是否参与
                                        @Field("ticket") String ticket);

        @FormUrlEncoded
        @POST("/room/game/wheel/join")
        Single<ServiceResult> joinGame(@Field("uid") long uid,
                                       @Field("roomUid") long roomUid,
                                       @Field("ticket") String ticket);

        @FormUrlEncoded
        @POST("/room/game/wheel/cancel")
        Single<ServiceResult> cancelGame(@Field("uid") long uid,
                                         @Field("roomUid") long roomUid,
                                         @Field("ticket") String ticket);

        @FormUrlEncoded
        @POST("/room/game/wheel/start")
        Single<ServiceResult> startGame(@Field("uid") long uid,
                                        @Field("roomUid") long roomUid,
                                        @Field("ticket") String ticket);
    }

    /**
     * Holder idiom: the JVM creates INSTANCE once, on the first call to get(), without explicit
     * locking.
     */
    private static final class InstanceHolder {
        public static final TurntableModel INSTANCE = new TurntableModel();
    }

    public static TurntableModel get() {
        return InstanceHolder.INSTANCE;
    }

    private TurntableModel() {
    }

    public Single<List<String>> getFeeList() {
        // handleCommon turns the ServiceResult wrapper into the bare list, as the return type
        // shows.
        return api.getFeeList()
                .compose(RxHelper.handleCommon());
    }

    public Single<TurntableGame> getGame(long roomUid) {
        return api.getGame(roomUid)
                .flatMap(new Function<ServiceResult<TurntableGame>, SingleSource<TurntableGame>>() {
                    @Override
                    public SingleSource<TurntableGame> apply(ServiceResult<TurntableGame> result) throws Exception {
                        // A failed result or null data becomes an error with no message.
                        if (result.isSuccess() && result.getData() != null) {
                            // Single.create defers avatar loading until subscription. Glide's
                            // get() blocks until each image arrives, so this must not run on the
                            // main thread; which threads are used is left to handleSchedulers.
                            return Single.create(new SingleOnSubscribe<TurntableGame>() {
                                @Override
                                public void subscribe(SingleEmitter<TurntableGame> emitter) throws Exception {
                                    TurntableGame data = result.getData();
                                    applyLimitTime = data.getApplyLimitTime();
                                    if (!CollectionUtils2.isEmpty(data.getJoiners())) {
                                        for (TurntableGame.TurntableJoiner joiner : data.getJoiners()) {
                                            Bitmap bitmap = null;
                                            // A failed or interrupted load is only logged. The
                                            // joiner then gets the bundled default avatar, as it
                                            // also does when the loaded bitmap is already
                                            // recycled.
                                            try {
                                                bitmap = GlideApp.with(BasicConfig.INSTANCE.getAppContext())
                                                        .asBitmap()
                                                        .dontAnimate()
                                                        .apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                                                        .load(joiner.avatar)
                                                        .into(120, 120).get();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            if (bitmap != null && !bitmap.isRecycled()) joiner.avatarBitmap = bitmap;
                                            else joiner.avatarBitmap = BitmapFactory.decodeResource(
                                                    BasicConfig.INSTANCE.getAppContext().getResources(), R.drawable.default_avatar);
                                        }
                                    }

                                    // Only a game with a non-empty start record id and status 1 or
                                    // 3 is cached. Any other result clears the cache, but the data
                                    // is emitted in both cases.
                                    if (!TextUtils.isEmpty(data.getStartRecordId()) && (data.getStatus() == 1
                                            || data.getStatus() == 3)) {
                                        currentGame = data;
                                    } else {
                                        currentGame = null;
                                    }
                                    emitter.onSuccess(data);
                                }
                            });
                        }
                        return Single.error(new Exception());
                    }
                })
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * 申请转盘游戏
     */
    public Single<ServiceResult> applyGame(long uid, long roomUid, int fee, boolean isParticipate) {
        // isParticipate is sent as given. The ticket comes from IAuthModel when this method is
        // called, not when the Single is subscribed.
        return api.applyGame(uid, roomUid, fee, isParticipate, ModelHelper.getModel(IAuthModel.class).getTicket())
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * 取消转盘游戏
     */
    public Single<ServiceResult> cancelGame(long uid, long roomUid) {
        return api.cancelGame(uid, roomUid, ModelHelper.getModel(IAuthModel.class).getTicket())
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * 加入转盘游戏
     */
    public Single<ServiceResult> joinGame(long uid, long roomUid) {
        return api.joinGame(uid, roomUid, ModelHelper.getModel(IAuthModel.class).getTicket())
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * 开始游戏
     */
    public Single<ServiceResult> startGame(long uid, long roomUid) {
        return api.startGame(uid, roomUid, ModelHelper.getModel(IAuthModel.class).getTicket())
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * Null until getGame caches a game, and null again after clearGame or after a getGame whose
     * game does not qualify.
     */
    public TurntableGame getCurrentGame() {
        return currentGame;
    }

    public void clearGame() {
        // Clears each joiner's bitmap reference before dropping the game, so joiner objects still
        // held elsewhere stop holding the bitmaps; does nothing when no game is cached.
        if (currentGame != null) {
            if (!CollectionUtils2.isEmpty(currentGame.getJoiners())) {
                for (TurntableGame.TurntableJoiner joiner : currentGame.getJoiners()) {
                    joiner.avatarBitmap = null;
                }
            }
            currentGame = null;
        }
    }
}
