package com.dratavan.xchat_android_core.room.ktv;

import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.ktv.bean.KtvRoomInfo;
import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;
import com.dratavan.xchat_android_core.room.ktv.bean.RoomMusicInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.f.a.a_2;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.ac;
import io.reactivex.b.h;
import io.reactivex.y;

import java.util.List;

import retrofit2.b.c;
import retrofit2.b.e;
import retrofit2.b.f;
import retrofit2.b.o;
import retrofit2.b.t;

/**
 * Network layer for KTV song queues and KTV mode. Every call except getKtvRooms goes through
 * RxHelper.handleSchedulers. The write calls map a failed ServiceResult to a Throwable, so a
 * subscriber only gets a value on success.
 */
public class KtvModel extends BaseModel implements IKtvModel {

    /**
     * Shared by all calls. KtvModel is only ever built once, through KtvModelHelper, so only one
     * Api is created.
     */
    private Api api = a_2.a(Api.class);

    /**
     * Private so that get() is the only way to obtain the model.
     */
    private KtvModel() {
    }

    /**
     * The instance is created when KtvModelHelper is first initialized, which the JVM does once
     * and thread-safely on the first call here.
     */
    public static IKtvModel get() {
        return KtvModelHelper.instance;
    }

    @Override
    public y<ServiceResult<RoomMusicInfo>> getRoomMusic(long roomUid) {
        return api.getRoomMusic(roomUid)
                .a(RxHelper.handleSchedulers());
    }

    /**
     * Returned without RxHelper.handleSchedulers, unlike every other call in this class. The
     * ServiceResult is also passed through unchecked.
     */
    @Override
    public y<ServiceResult<List<KtvRoomInfo>>> getKtvRooms(int orderType, int page, int pageSize) {
        return api.getKtvRooms(orderType, page, pageSize);
    }

    @Override
    public y<ServiceResult<List<MusicInfo>>> searchMusic(String searchKey, int page, int pageSize) {
        return api.searchMusic(searchKey, page, pageSize)
                .a(RxHelper.handleSchedulers());
    }

    @Override
    public y<ServiceResult<List<MusicInfo>>> hotMusic(int page, int pageSize) {
        return api.hotMusic(page, pageSize)
                .a(RxHelper.handleSchedulers());
    }

    /**
     * Success yields the localized del_song_success text for display. Failure yields a Throwable
     * carrying result.getMessage() as is.
     */
    @Override
    public y<String> deleteUserChooseMusic(int musicId,
                                           long targetUid,
                                           long roomUid) {
        return api.deleteUserChooseMusic(musicId, targetUid, roomUid)
                .a(RxHelper.handleSchedulers())
                .a((h<ServiceResult, ac<? extends String>>) result -> {
                    if (result.isSuccess()) {
                        return y.a(BasicConfig.INSTANCE.getString(R.string.del_song_success));
                    } else {
                        return y.a(new Throwable(result.getMessage()));
                    }
                });
    }

    @Override
    public y<String> deleteUserAllChooseMusic(long targetUid,
                                              long roomUid) {
        return api.deleteUserAllChooseMusic(targetUid, roomUid)
                .a(RxHelper.handleSchedulers())
                .a((h<ServiceResult, ac<? extends String>>) result -> {
                    if (result.isSuccess()) {
                        return y.a(BasicConfig.INSTANCE.getString(R.string.del_song_success_all));
                    } else {
                        return y.a(new Throwable(result.getMessage()));
                    }
                });
    }

    @Override
    public y<String> deleteRoomAllChooseMusic(long roomUid) {
        return api.deleteRoomAllChooseMusic(roomUid)
                .a(RxHelper.handleSchedulers())
                .a((h<ServiceResult, ac<? extends String>>) result -> {
                    if (result.isSuccess()) {
                        return y.a(BasicConfig.INSTANCE.getString(R.string.del_success));
                    } else {
                        return y.a(new Throwable(result.getMessage()));
                    }
                });
    }

    /**
     * Failure text comes from RxHelper.getValidMessage rather than result.getMessage(), unlike the
     * String-returning calls. Success always yields true; there is no false value.
     */
    @Override
    public y<Boolean> openKtvMode(long roomUid) {
        return api.openKtvMode(roomUid)
                .a(RxHelper.handleSchedulers())
                .a((h<ServiceResult, ac<? extends Boolean>>) result -> {
                    if (result.isSuccess()) {
                        return y.a(true);
                    } else {
                        return y.a(new Throwable(RxHelper.getValidMessage(result)));
                    }
                });
    }

    /**
     * Same success and failure mapping as openKtvMode.
     */
    @Override
    public y<Boolean> closeKtvMode(long roomUid) {
        return api.closeKtvMode(roomUid)
                .a(RxHelper.handleSchedulers())
                .a((h<ServiceResult, ac<? extends Boolean>>) result -> {
                    if (result.isSuccess()) {
                        return y.a(true);
                    } else {
                        return y.a(new Throwable(RxHelper.getValidMessage(result)));
                    }
                });
    }

    @Override
    public y<String> popMusic(int musicId,
                              long targetUid,
                              long roomUid) {
        return api.popMusic(musicId, targetUid, roomUid)
                .a(RxHelper.handleSchedulers())
                .a((h<ServiceResult, ac<? extends String>>) result -> {
                    if (result.isSuccess()) {
                        return y.a(BasicConfig.INSTANCE.getString(R.string.song_top_success));
                    } else {
                        return y.a(new Throwable(result.getMessage()));
                    }
                });
    }

    /**
     * Same success and failure mapping as openKtvMode.
     */
    @Override
    public y<Boolean> switchMusic(long roomUid) {
        return api.switchMusic(roomUid)
                .a(RxHelper.handleSchedulers())
                .a((h<ServiceResult, ac<? extends Boolean>>) result -> {
                    if (result.isSuccess()) {
                        return y.a(true);
                    } else {
                        return y.a(new Throwable(RxHelper.getValidMessage(result)));
                    }
                });
    }

    /**
     * The chosen user goes out under the key uid, whereas popMusic and the delete calls use
     * targetUid.
     */
    @Override
    public y<String> chooseMusic(int musicId,
                                 long uid,
                                 long roomUid) {
        return api.chooseMusic(musicId, uid, roomUid)
                .a(RxHelper.handleSchedulers())
                .a((h<ServiceResult, ac<? extends String>>) result -> {
                    if (result.isSuccess()) {
                        return y.a(BasicConfig.INSTANCE.getString(R.string.click_song_success));
                    } else {
                        return y.a(new Throwable(result.getMessage()));
                    }
                });
    }

    /**
     * rid and reason are sent under the keys errorUid and errorMsg. Keep those strings even if the
     * Java names change.
     */
    @Override
    public y<String> musicError(int musicId,
                                long rid,
                                String reason) {
        return api.musicError(musicId, rid, reason)
                .a(RxHelper.handleSchedulers())
                .a((h<ServiceResult, ac<? extends String>>) result -> {
                    if (result.isSuccess()) {
                        return y.a(BasicConfig.INSTANCE.getString(R.string.sub_success));
                    } else {
                        return y.a(new Throwable(result.getMessage()));
                    }
                });
    }

    /**
     * The quoted paths and keys are what the server matches on. Java parameter names are local
     * only, as musicError's rid and errorUid show.
     */
    private interface Api {
        @e
        @o(a = "room/openKTVMode")
        y<ServiceResult<String>> openKtvMode(@c(a = "roomUid") long roomUid);

        @e
        @o(a = "room/closeKTVMode")
        y<ServiceResult<String>> closeKtvMode(@c(a = "roomUid") long roomUid);

        @f(a = "ktv/getRoomChooseMusics")
        y<ServiceResult<RoomMusicInfo>> getRoomMusic(@t(a = "roomUid") long roomUid);

        @e
        @o(a = "ktv/switchMusic")
        y<ServiceResult<String>> switchMusic(@c(a = "roomUid") long roomUid);

        @e
        @o(a = "ktv/chooseMusic")
        y<ServiceResult<String>> chooseMusic(@c(a = "musicId") int musicId,
                                             @c(a = "uid") long uid,
                                             @c(a = "roomUid") long roomUid);

        @e
        @o(a = "ktv/musicError")
        y<ServiceResult<String>> musicError(@c(a = "musicId") int musicId,
                                            @c(a = "errorUid") long rid,
                                            @c(a = "errorMsg") String reason);

        @e
        @o(a = "ktv/popMusic")
        y<ServiceResult<String>> popMusic(@c(a = "musicId") int musicId,
                                          @c(a = "targetUid") long targetUid,
                                          @c(a = "roomUid") long roomUid);

        @e
        @o(a = "ktv/deleteUserChooseMusic")
        y<ServiceResult<String>> deleteUserChooseMusic(@c(a = "musicId") int musicId,
                                                       @c(a = "targetUid") long targetUid,
                                                       @c(a = "roomUid") long roomUid);

        @e
        @o(a = "ktv/deleteUserAllChooseMusic")
        y<ServiceResult<String>> deleteUserAllChooseMusic(@c(a = "targetUid") long targetUid,
                                                          @c(a = "roomUid") long roomUid);

        @e
        @o(a = "ktv/deleteRoomAllChooseMusic")
        y<ServiceResult<String>> deleteRoomAllChooseMusic(@c(a = "roomUid") long roomUid);

        @f(a = "ktv/listHotMusic")
        y<ServiceResult<List<MusicInfo>>> hotMusic(@t(a = "page") int page,
                                                   @t(a = "pageSize") int pageSize);

        @f(a = "ktv/searchMusic")
        y<ServiceResult<List<MusicInfo>>> searchMusic(@t(a = "searchKey") String searchKey,
                                                      @t(a = "page") int page,
                                                      @t(a = "pageSize") int pageSize);

        @f(a = "room/listKTVRooms")
        y<ServiceResult<List<KtvRoomInfo>>> getKtvRooms(@t(a = "orderType") int orderType,
                                                        @t(a = "page") int page,
                                                        @t(a = "pageSize") int pageSize);

    }

    /**
     * 维持一个懒加载的单例
     */
    private static class KtvModelHelper {
        /**
         * Built when this holder class is initialized, that is on the first get(), not when
         * KtvModel is loaded.
         */
        private static IKtvModel instance = new KtvModel();
    }
}
