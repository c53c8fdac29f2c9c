/*
 * Sends room settings requests: member invites, room info lookup, the tag list and four room
 * update variants. Each request subscribes and unsubscribes on the io scheduler and delivers
 * results on the Android main thread. The update and tag Singles send transport errors through the
 * base class's common exception function and unwrap ServiceResult with getSingleFunction.
 * requestRoomInfoFromService instead returns an Observable handed to execute with a Callback. The
 * admin variants post to room/updateByAdmin and name a room uid; the owner variants post to
 * room/update without one.
 */
package com.dratavan.xchat_android_core.room.model;

import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.manager.BaseMvpModel;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bean.RoomSettingTabInfo;
import com.dratavan.xchat_android_core.room.model.inteface.IRoomSettingModel;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.dratavan.xchat_android_library.net.rxnet.callback.Callback;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class RoomSettingModel extends BaseMvpModel implements IRoomSettingModel {

    /**
     * A single Retrofit proxy shared by every method of this instance.
     */
    private final RoomSettingService mRoomSettingService = RxNet.create(RoomSettingService.class);

    /**
     * The users string is sent as the "uids" form field; on success the caller gets the localized
     * room_invite_success text instead of server data.
     */
    public Single<String> invite(long uid, String users) {
        return mRoomSettingService.invite(uid, users)
                .flatMap(new Function<ServiceResult<String>, SingleSource<? extends String>>() {
                    @Override
                    public SingleSource<? extends String> apply(ServiceResult<String> response) throws Exception {
                        // A failed result turns into an error that carries the server message;
                        // this chain does not use the common exception function.
                        if (response.isSuccess()) {
                            return Single.just(BasicConfig.INSTANCE.getString(R.string.room_invite_success));
                        }
                        return Single.error(new Throwable(response.getMessage()));
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    @Override
    public void requestRoomInfoFromService(String uid, Callback<RoomInfo> callBack) {
        // The current user's uid is sent as intoUid; execute from BaseMvpModel subscribes and
        // reports to callBack.
        execute(mRoomSettingService.requestRoomInfoFromService(uid, ModelHelper.getModel(IAuthModel.class).getCurrentUid())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()), callBack);
    }

    @Override
    public Single<List<RoomSettingTabInfo>> requestTagAll(String columnId) {
        // onErrorResumeNext sits before flatMap, so it handles only request errors and not
        // failures raised while unwrapping the result.
        return mRoomSettingService
                .requestTagAll()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .onErrorResumeNext(this.<ServiceResult<List<RoomSettingTabInfo>>>getSingleCommonExceptionFunction())
                .flatMap(this.<List<RoomSettingTabInfo>>getSingleFunction())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Posts to room/updateByAdmin with both the room uid and the acting uid taken from the
     * arguments.
     */
    public Single<RoomInfo> updateByAdmin(long currentRoomUid
            , String title, String backPic, String des
            , String announcement, String pwd, String tag, int tagId, long uid, String extra, String countryId
            , boolean hasAnimationEffect, int audioQuality) {
        return mRoomSettingService.updateByAdmin(currentRoomUid, title, backPic, des, announcement, pwd
                , tag, tagId, uid, countryId, hasAnimationEffect, audioQuality)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .onErrorResumeNext(this.<ServiceResult<RoomInfo>>getSingleCommonExceptionFunction())
                .flatMap(this.<RoomInfo>getSingleFunction())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Posts to room/update with no room uid and also sends limitType.
     */
    public Single<RoomInfo> updateRoomInfo(String title
            , String backPic, String des, String announcement, String pwd, String tag, int tagId, long uid, String extra, String countryId
            , boolean hasAnimationEffect, int audioQuality, String limitType) {

        return mRoomSettingService.updateRoomInfo(title, backPic, des, announcement, pwd
                , tag, tagId, uid, countryId, hasAnimationEffect, audioQuality, limitType)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .onErrorResumeNext(this.<ServiceResult<RoomInfo>>getSingleCommonExceptionFunction())
                .flatMap(this.<RoomInfo>getSingleFunction())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Posts pure mode with the admin endpoint; the uid comes from IAuthModel's current user and no
     * avatar or countryId is sent.
     */
    public Single<RoomInfo> updateRoomPureMode(long roomUid, String title, String des, String announcement, String pwd, String tag,
                                          int tagId, boolean hasAnimationEffect, int audioQuality, boolean isPureMode) {
        return mRoomSettingService.updateRoomPureMode(roomUid, title, des, announcement, pwd,
                tag, tagId, ModelHelper.getModel(IAuthModel.class).getCurrentUid(), hasAnimationEffect, audioQuality,
                isPureMode)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .onErrorResumeNext(this.<ServiceResult<RoomInfo>>getSingleCommonExceptionFunction())
                .flatMap(this.<RoomInfo>getSingleFunction())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Owner counterpart of updateRoomPureMode: posts to room/update with the current user's uid,
     * countryId, limitType and the pure mode flag.
     */
    public Single<RoomInfo> updateRoomPureModeForOwner(String title, String des, String announcement, String pwd,
                                                  String tag, int tagId, String countryId, boolean hasAnimationEffect,
                                                  int audioQuality, String limitType, boolean isPureMode) {

        return mRoomSettingService.updateRoomPureModeOwner(title, des, announcement, pwd, tag, tagId,
                ModelHelper.getModel(IAuthModel.class).getCurrentUid(), countryId, hasAnimationEffect,
                audioQuality, limitType, isPureMode)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .onErrorResumeNext(this.<ServiceResult<RoomInfo>>getSingleCommonExceptionFunction())
                .flatMap(this.<RoomInfo>getSingleFunction())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Public so the interface can be created through RxNet; each method maps to one server
     * endpoint.
     */
    public interface RoomSettingService {

        /**
         * Returns an Observable, unlike the other methods, because execute takes one.
         */
        @GET("room/get")
        Observable<ServiceResult<RoomInfo>> requestRoomInfoFromService(
                @Query("uid") String roomUid
                , @Query("intoUid") long uid
        );

        /**
         * A POST with no body fields.
         */
        @POST("room/tag/all")
        Single<ServiceResult<List<RoomSettingTabInfo>>> requestTagAll();

        @FormUrlEncoded
        @POST("room/invite")
        Single<ServiceResult<String>> invite(@Field("roomUid") long uid, @Field("uids") String users);

        /**
         * Shares room/updateByAdmin with updateRoomPureMode, but this method sends an avatar and
         * countryId and no isPureMode.
         */
        @FormUrlEncoded
        @POST("room/updateByAdmin")
        Single<ServiceResult<RoomInfo>> updateByAdmin(@Field("roomUid") long currentRoomUid
                , @Field("title") String title, @Field("avatar") String backPic, @Field("roomDesc") String des
                , @Field("introduction") String announcement
                , @Field("roomPwd") String pwd, @Field("roomTag") String tag
                , @Field("tagId") int tagId, @Field("uid") long uid
                , @Field("countryId") String countryId
                , @Field("hasAnimationEffect") boolean hasAnimationEffect
                , @Field("audioQuality") int audioQuality
        );

        /**
         * Shares room/update with updateRoomPureModeOwner; this method sends an avatar but no
         * isPureMode.
         */
        @FormUrlEncoded
        @POST("room/update")
        Single<ServiceResult<RoomInfo>> updateRoomInfo(@Field("title") String title
                , @Field("avatar") String backPic, @Field("roomDesc") String des
                , @Field("introduction") String announcement
                , @Field("roomPwd") String pwd, @Field("roomTag") String tag
                , @Field("tagId") int tagId, @Field("uid") long uid
                , @Field("countryId") String countryId
                , @Field("hasAnimationEffect") boolean hasAnimationEffect
                , @Field("audioQuality") int audioQuality
                , @Field("limitType") String limitType

        );

        /**
         * Same endpoint as updateByAdmin, but without avatar or countryId and with isPureMode
         * added.
         */
        @FormUrlEncoded
        @POST("room/updateByAdmin")
        Single<ServiceResult<RoomInfo>> updateRoomPureMode(@Field("roomUid") long currentRoomUid
                , @Field("title") String title
                , @Field("roomDesc") String des
                , @Field("introduction") String announcement
                , @Field("roomPwd") String pwd
                , @Field("roomTag") String tag
                , @Field("tagId") int tagId
                , @Field("uid") long uid
                , @Field("hasAnimationEffect") boolean hasAnimationEffect
                , @Field("audioQuality") int audioQuality
                , @Field("isPureMode") boolean isPureMode
        );

        /**
         * Same endpoint as updateRoomInfo, but without avatar and with isPureMode added.
         */
        @FormUrlEncoded
        @POST("room/update")
        Single<ServiceResult<RoomInfo>> updateRoomPureModeOwner(
                @Field("title") String title
                , @Field("roomDesc") String des
                , @Field("introduction") String announcement
                , @Field("roomPwd") String pwd
                , @Field("roomTag") String tag
                , @Field("tagId") int tagId
                , @Field("uid") long uid
                , @Field("countryId") String countryId
                , @Field("hasAnimationEffect") boolean hasAnimationEffect
                , @Field("audioQuality") int audioQuality
                , @Field("limitType") String limitType
                , @Field("isPureMode") boolean isPureMode
        );
    }
}
