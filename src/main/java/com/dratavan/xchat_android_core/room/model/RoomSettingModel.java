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
import io.reactivex.f0;
import io.reactivex.i0.o;
import io.reactivex.m0.b;
import io.reactivex.s;
import io.reactivex.z;

import java.util.List;

import retrofit2.y.c_2;
import retrofit2.y.e_2;
import retrofit2.y.f_2;
import retrofit2.y.m;
import retrofit2.y.r;

/**
 * Room setting requests; most calls run on an io scheduler and deliver results on the main thread.
 */
public class RoomSettingModel extends BaseMvpModel implements IRoomSettingModel {

    private final RoomSettingService mRoomSettingService = RxNet.create(RoomSettingService.class);

    /**
     * users is sent as one uids field; success yields a localized confirmation text, failure the
     * server message.
     */
    public z<String> invite(long uid, String users) {
        return mRoomSettingService.invite(uid, users)
                .flatMap(new o<ServiceResult<String>, f0<? extends String>>() {
                    @Override
                    public f0<? extends String> apply(ServiceResult<String> response) throws Exception {
                        // Only a successful result gives the confirmation text; the returned data
                        // is not used.
                        if (response.isSuccess()) {
                            return z.just(BasicConfig.INSTANCE.getString(R.string.room_invite_success));
                        }
                        return z.error(new Throwable(response.getMessage()));
                    }
                })
                .subscribeOn(b.b())
                .unsubscribeOn(b.b())
                .observeOn(AndroidSchedulers.mainThread());
    }


    @Override
    public void requestRoomInfoFromService(String uid, Callback<RoomInfo> callBack) {
        // The current user's uid is sent as intoUid; the result goes to callBack through execute.
        execute(mRoomSettingService.requestRoomInfoFromService(uid, ModelHelper.getModel(IAuthModel.class).getCurrentUid())
                .b(b.b())
                .c(b.b())
                .a(AndroidSchedulers.mainThread()), callBack);
    }

    @Override
    public z<List<RoomSettingTabInfo>> requestTagAll(String columnId) {
        // The common exception function runs before unwrapping, so request errors and failed
        // results both arrive as errors on the main thread.
        return mRoomSettingService
                .requestTagAll()
                .subscribeOn(b.b())
                .unsubscribeOn(b.b())
                .onErrorResumeNext(this.<ServiceResult<List<RoomSettingTabInfo>>>getSingleCommonExceptionFunction())
                .flatMap(this.<List<RoomSettingTabInfo>>getSingleFunction())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public z<RoomInfo> updateByAdmin(long currentRoomUid
            , String title, String backPic, String des
            , String announcement, String pwd, String tag, int tagId, long uid, String extra, String countryId
            , boolean hasAnimationEffect, int audioQuality) {
        // Admin update: the room is addressed by currentRoomUid and uid is sent as given.
        return mRoomSettingService.updateByAdmin(currentRoomUid, title, backPic, des, announcement, pwd
                , tag, tagId, uid, countryId, hasAnimationEffect, audioQuality)
                .subscribeOn(b.b())
                .unsubscribeOn(b.b())
                .onErrorResumeNext(this.<ServiceResult<RoomInfo>>getSingleCommonExceptionFunction())
                .flatMap(this.<RoomInfo>getSingleFunction())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public z<RoomInfo> updateRoomInfo(String title
            , String backPic, String des, String announcement, String pwd, String tag, int tagId, long uid, String extra, String countryId
            , boolean hasAnimationEffect, int audioQuality, String limitType) {

        // Owner update: no room id is sent, only uid.
        return mRoomSettingService.updateRoomInfo(title, backPic, des, announcement, pwd
                , tag, tagId, uid, countryId, hasAnimationEffect, audioQuality, limitType)
                .subscribeOn(b.b())
                .unsubscribeOn(b.b())
                .onErrorResumeNext(this.<ServiceResult<RoomInfo>>getSingleCommonExceptionFunction())
                .flatMap(this.<RoomInfo>getSingleFunction())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public z<RoomInfo> updateRoomPureMode(long roomUid, String title, String des, String announcement, String pwd, String tag,
                                          int tagId, boolean hasAnimationEffect, int audioQuality, boolean isPureMode) {
        // Same endpoint as updateByAdmin, but with the logged-in uid, no avatar or countryId, and
        // with isPureMode.
        return mRoomSettingService.updateRoomPureMode(roomUid, title, des, announcement, pwd,
                tag, tagId, ModelHelper.getModel(IAuthModel.class).getCurrentUid(), hasAnimationEffect, audioQuality,
                isPureMode)
                .subscribeOn(b.b())
                .unsubscribeOn(b.b())
                .onErrorResumeNext(this.<ServiceResult<RoomInfo>>getSingleCommonExceptionFunction())
                .flatMap(this.<RoomInfo>getSingleFunction())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public z<RoomInfo> updateRoomPureModeForOwner(String title, String des, String announcement, String pwd,
                                                  String tag, int tagId, String countryId, boolean hasAnimationEffect,
                                                  int audioQuality, String limitType, boolean isPureMode) {

        // Same endpoint as updateRoomInfo, with the logged-in uid, no avatar, and with isPureMode.
        return mRoomSettingService.updateRoomPureModeOwner(title, des, announcement, pwd, tag, tagId,
                ModelHelper.getModel(IAuthModel.class).getCurrentUid(), countryId, hasAnimationEffect,
                audioQuality, limitType, isPureMode)
                .subscribeOn(b.b())
                .unsubscribeOn(b.b())
                .onErrorResumeNext(this.<ServiceResult<RoomInfo>>getSingleCommonExceptionFunction())
                .flatMap(this.<RoomInfo>getSingleFunction())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Each method sends only the fields it declares, so calls to one path can leave out different
     * fields.
     */
    public interface RoomSettingService {

        @f_2("room/get")
        s<ServiceResult<RoomInfo>> requestRoomInfoFromService(
                @r("uid") String roomUid
                , @r("intoUid") long uid
        );

        @m("room/tag/all")
        z<ServiceResult<List<RoomSettingTabInfo>>> requestTagAll();

        @e_2
        @m("room/invite")
        z<ServiceResult<String>> invite(@c_2("roomUid") long uid, @c_2("uids") String users);

        /**
         * Shares its path with updateRoomPureMode; only this method sends avatar and countryId.
         */
        @e_2
        @m("room/updateByAdmin")
        z<ServiceResult<RoomInfo>> updateByAdmin(@c_2("roomUid") long currentRoomUid
                , @c_2("title") String title, @c_2("avatar") String backPic, @c_2("roomDesc") String des
                , @c_2("introduction") String announcement
                , @c_2("roomPwd") String pwd, @c_2("roomTag") String tag
                , @c_2("tagId") int tagId, @c_2("uid") long uid
                , @c_2("countryId") String countryId
                , @c_2("hasAnimationEffect") boolean hasAnimationEffect
                , @c_2("audioQuality") int audioQuality
        );

        /**
         * Shares its path with updateRoomPureModeOwner; only this method sends avatar.
         */
        @e_2
        @m("room/update")
        z<ServiceResult<RoomInfo>> updateRoomInfo(@c_2("title") String title
                , @c_2("avatar") String backPic, @c_2("roomDesc") String des
                , @c_2("introduction") String announcement
                , @c_2("roomPwd") String pwd, @c_2("roomTag") String tag
                , @c_2("tagId") int tagId, @c_2("uid") long uid
                , @c_2("countryId") String countryId
                , @c_2("hasAnimationEffect") boolean hasAnimationEffect
                , @c_2("audioQuality") int audioQuality
                , @c_2("limitType") String limitType

        );

        @e_2
        @m("room/updateByAdmin")
        z<ServiceResult<RoomInfo>> updateRoomPureMode(@c_2("roomUid") long currentRoomUid
                , @c_2("title") String title
                , @c_2("roomDesc") String des
                , @c_2("introduction") String announcement
                , @c_2("roomPwd") String pwd
                , @c_2("roomTag") String tag
                , @c_2("tagId") int tagId
                , @c_2("uid") long uid
                , @c_2("hasAnimationEffect") boolean hasAnimationEffect
                , @c_2("audioQuality") int audioQuality
                , @c_2("isPureMode") boolean isPureMode
        );

        @e_2
        @m("room/update")
        z<ServiceResult<RoomInfo>> updateRoomPureModeOwner(
                @c_2("title") String title
                , @c_2("roomDesc") String des
                , @c_2("introduction") String announcement
                , @c_2("roomPwd") String pwd
                , @c_2("roomTag") String tag
                , @c_2("tagId") int tagId
                , @c_2("uid") long uid
                , @c_2("countryId") String countryId
                , @c_2("hasAnimationEffect") boolean hasAnimationEffect
                , @c_2("audioQuality") int audioQuality
                , @c_2("limitType") String limitType
                , @c_2("isPureMode") boolean isPureMode
        );
    }
}
