/*
 * Wraps the KTV backend endpoints as RxJava Singles: turning a room's KTV mode on and off, listing
 * KTV rooms, searching and listing songs, and managing a room's queue of chosen songs (choose,
 * pin, switch, delete, report a playback error). Each public method calls the matching Retrofit
 * declaration on the private Api interface, and all but getKtvRooms then apply
 * RxHelper.handleSchedulers(). The write calls then use flatMap to unwrap the ServiceResult
 * envelope. Success becomes a resource string or true, and failure becomes an error carrying the
 * server's text, so subscribers see failures only in onError. The model is reached through get(),
 * which always hands out the one shared instance.
 */
package com.dratavan.xchat_android_core.room.ktv;

import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.ktv.bean.KtvRoomInfo;
import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;
import com.dratavan.xchat_android_core.room.ktv.bean.RoomMusicInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class KtvModel extends BaseModel implements IKtvModel {

    /**
     * Built when the instance is constructed; since only the holder constructs one, every call
     * goes through this single proxy.
     */
    private Api api = RxNet.create(Api.class);

    /**
     * Private so that the holder's static field is the only place an instance is created.
     */
    private KtvModel() {
    }

    /**
     * Touching KtvModelHelper here triggers its class initialization on the first call, which the
     * JVM runs exactly once, so concurrent first calls still get the same object.
     */
    public static IKtvModel get() {
        return KtvModelHelper.instance;
    }

    @Override
    public Single<ServiceResult<RoomMusicInfo>> getRoomMusic(long roomUid) {
        // Read call: the ServiceResult is passed through untouched, so the caller has to check
        // success itself.
        return api.getRoomMusic(roomUid)
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<ServiceResult<List<KtvRoomInfo>>> getKtvRooms(int orderType, int page, int pageSize) {
        // Returned without the RxHelper.handleSchedulers() step the other methods add, so its
        // threading is whatever the RxNet-built proxy and the subscriber give it; the envelope is
        // also left for the caller to check.
        return api.getKtvRooms(orderType, page, pageSize);
    }

    @Override
    public Single<ServiceResult<List<MusicInfo>>> searchMusic(String searchKey, int page, int pageSize) {
        // searchKey, page and pageSize go straight into the query string with no range or empty
        // checks here.
        return api.searchMusic(searchKey, page, pageSize)
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<ServiceResult<List<MusicInfo>>> hotMusic(int page, int pageSize) {
        return api.hotMusic(page, pageSize)
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<String> deleteUserChooseMusic(int musicId,
                                           long targetUid,
                                           long roomUid) {
        // The flatMap step decides the Single's outcome. On success it emits the confirmation text
        // read through BasicConfig. Otherwise it fails with a plain Throwable whose message is the
        // server's message, so the UI can show the error text directly.
        return api.deleteUserChooseMusic(musicId, targetUid, roomUid)
                .compose(RxHelper.handleSchedulers())
                .flatMap((Function<ServiceResult, SingleSource<? extends String>>) result -> {
                    if (result.isSuccess()) {
                        return Single.just(BasicConfig.INSTANCE.getString(R.string.del_song_success));
                    } else {
                        return Single.error(new Throwable(result.getMessage()));
                    }
                });
    }

    @Override
    public Single<String> deleteUserAllChooseMusic(long targetUid,
                                              long roomUid) {
        // Same success and failure mapping as the single-song delete, but with the message for
        // removing all of one user's songs.
        return api.deleteUserAllChooseMusic(targetUid, roomUid)
                .compose(RxHelper.handleSchedulers())
                .flatMap((Function<ServiceResult, SingleSource<? extends String>>) result -> {
                    if (result.isSuccess()) {
                        return Single.just(BasicConfig.INSTANCE.getString(R.string.del_song_success_all));
                    } else {
                        return Single.error(new Throwable(result.getMessage()));
                    }
                });
    }

    @Override
    public Single<String> deleteRoomAllChooseMusic(long roomUid) {
        // Sends only roomUid, so the request clears the whole room's queue rather than one user's
        // entries; same error mapping as the other deletes.
        return api.deleteRoomAllChooseMusic(roomUid)
                .compose(RxHelper.handleSchedulers())
                .flatMap((Function<ServiceResult, SingleSource<? extends String>>) result -> {
                    if (result.isSuccess()) {
                        return Single.just(BasicConfig.INSTANCE.getString(R.string.del_success));
                    } else {
                        return Single.error(new Throwable(result.getMessage()));
                    }
                });
    }

    @Override
    public Single<Boolean> openKtvMode(long roomUid) {
        // The Boolean variants never emit false: success gives true and failure goes to onError.
        // The error text is built by RxHelper.getValidMessage, not from the raw server message the
        // String-returning calls use.
        return api.openKtvMode(roomUid)
                .compose(RxHelper.handleSchedulers())
                .flatMap((Function<ServiceResult, SingleSource<? extends Boolean>>) result -> {
                    if (result.isSuccess()) {
                        return Single.just(true);
                    } else {
                        return Single.error(new Throwable(RxHelper.getValidMessage(result)));
                    }
                });
    }

    @Override
    public Single<Boolean> closeKtvMode(long roomUid) {
        return api.closeKtvMode(roomUid)
                .compose(RxHelper.handleSchedulers())
                .flatMap((Function<ServiceResult, SingleSource<? extends Boolean>>) result -> {
                    if (result.isSuccess()) {
                        return Single.just(true);
                    } else {
                        return Single.error(new Throwable(RxHelper.getValidMessage(result)));
                    }
                });
    }

    @Override
    public Single<String> popMusic(int musicId,
                              long targetUid,
                              long roomUid) {
        // Sends musicId, targetUid and roomUid as form fields; success yields the song-pinned
        // message.
        return api.popMusic(musicId, targetUid, roomUid)
                .compose(RxHelper.handleSchedulers())
                .flatMap((Function<ServiceResult, SingleSource<? extends String>>) result -> {
                    if (result.isSuccess()) {
                        return Single.just(BasicConfig.INSTANCE.getString(R.string.song_top_success));
                    } else {
                        return Single.error(new Throwable(result.getMessage()));
                    }
                });
    }

    @Override
    public Single<Boolean> switchMusic(long roomUid) {
        // Same true-or-error shape as openKtvMode; the request names no song, only the room.
        return api.switchMusic(roomUid)
                .compose(RxHelper.handleSchedulers())
                .flatMap((Function<ServiceResult, SingleSource<? extends Boolean>>) result -> {
                    if (result.isSuccess()) {
                        return Single.just(true);
                    } else {
                        return Single.error(new Throwable(RxHelper.getValidMessage(result)));
                    }
                });
    }

    @Override
    public Single<String> chooseMusic(int musicId,
                                 long uid,
                                 long roomUid) {
        // The chooser is sent under the form name uid, while pop and delete use targetUid; success
        // yields the song-chosen message.
        return api.chooseMusic(musicId, uid, roomUid)
                .compose(RxHelper.handleSchedulers())
                .flatMap((Function<ServiceResult, SingleSource<? extends String>>) result -> {
                    if (result.isSuccess()) {
                        return Single.just(BasicConfig.INSTANCE.getString(R.string.click_song_success));
                    } else {
                        return Single.error(new Throwable(result.getMessage()));
                    }
                });
    }

    @Override
    public Single<String> musicError(int musicId,
                                long rid,
                                String reason) {
        // Parameters are renamed on the wire: rid goes out as errorUid and reason as errorMsg, and
        // no roomUid is sent.
        return api.musicError(musicId, rid, reason)
                .compose(RxHelper.handleSchedulers())
                .flatMap((Function<ServiceResult, SingleSource<? extends String>>) result -> {
                    if (result.isSuccess()) {
                        return Single.just(BasicConfig.INSTANCE.getString(R.string.sub_success));
                    } else {
                        return Single.error(new Throwable(result.getMessage()));
                    }
                });
    }

    private interface Api {
        /**
         * Mode switching and the room listing live under room/, while song and queue operations
         * live under ktv/.
         */
        @FormUrlEncoded
        @POST("room/openKTVMode")
        Single<ServiceResult<String>> openKtvMode(@Field("roomUid") long roomUid);

        @FormUrlEncoded
        @POST("room/closeKTVMode")
        Single<ServiceResult<String>> closeKtvMode(@Field("roomUid") long roomUid);

        @GET("ktv/getRoomChooseMusics")
        Single<ServiceResult<RoomMusicInfo>> getRoomMusic(@Query("roomUid") long roomUid);

        @FormUrlEncoded
        @POST("ktv/switchMusic")
        Single<ServiceResult<String>> switchMusic(@Field("roomUid") long roomUid);

        @FormUrlEncoded
        @POST("ktv/chooseMusic")
        Single<ServiceResult<String>> chooseMusic(@Field("musicId") int musicId,
                                             @Field("uid") long uid,
                                             @Field("roomUid") long roomUid);

        @FormUrlEncoded
        @POST("ktv/musicError")
        Single<ServiceResult<String>> musicError(@Field("musicId") int musicId,
                                            @Field("errorUid") long rid,
                                            @Field("errorMsg") String reason);

        @FormUrlEncoded
        @POST("ktv/popMusic")
        Single<ServiceResult<String>> popMusic(@Field("musicId") int musicId,
                                          @Field("targetUid") long targetUid,
                                          @Field("roomUid") long roomUid);

        @FormUrlEncoded
        @POST("ktv/deleteUserChooseMusic")
        Single<ServiceResult<String>> deleteUserChooseMusic(@Field("musicId") int musicId,
                                                       @Field("targetUid") long targetUid,
                                                       @Field("roomUid") long roomUid);

        @FormUrlEncoded
        @POST("ktv/deleteUserAllChooseMusic")
        Single<ServiceResult<String>> deleteUserAllChooseMusic(@Field("targetUid") long targetUid,
                                                          @Field("roomUid") long roomUid);

        @FormUrlEncoded
        @POST("ktv/deleteRoomAllChooseMusic")
        Single<ServiceResult<String>> deleteRoomAllChooseMusic(@Field("roomUid") long roomUid);

        @GET("ktv/listHotMusic")
        Single<ServiceResult<List<MusicInfo>>> hotMusic(@Query("page") int page,
                                                   @Query("pageSize") int pageSize);

        @GET("ktv/searchMusic")
        Single<ServiceResult<List<MusicInfo>>> searchMusic(@Query("searchKey") String searchKey,
                                                      @Query("page") int page,
                                                      @Query("pageSize") int pageSize);

        @GET("room/listKTVRooms")
        Single<ServiceResult<List<KtvRoomInfo>>> getKtvRooms(@Query("orderType") int orderType,
                                                        @Query("page") int page,
                                                        @Query("pageSize") int pageSize);

    }

    /**
     * 维持一个懒加载的单例
     */
    private static class KtvModelHelper {
        /**
         * Initialized when get() first touches this holder class, not when KtvModel itself is
         * loaded.
         */
        private static IKtvModel instance = new KtvModel();
    }
}
