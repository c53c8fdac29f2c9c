package com.dratavan.xchat_android_core.room.model.inteface;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.MicroQueueInfo;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.home.bean.HomeUserCountryBean;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_core.redPacket.bean.ActionDialogInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bean.RoomResult;
import com.dratavan.xchat_android_core.room.bean.SearchRoomInfo;
import com.dratavan.xchat_android_core.room.model.BlackModel;
import com.dratavan.xchat_android_core.user.bean.BaseInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.s;
import io.reactivex.z;

import java.util.List;
import java.util.Map;

import retrofit2.y.c_2;
import retrofit2.y.d_2;
import retrofit2.y.e_2;
import retrofit2.y.f_2;
import retrofit2.y.m;
import retrofit2.y.r;

public interface IRoomBaseModel extends IModel {

    /**
     * Nested interfaces are implicitly static, so Api needs no IRoomBaseModel instance.
     * getmRoomService hands it out.
     */
    static interface Api {

        @f_2("/user/mic/getRoomMicPositionList")
        z<ServiceResult<MicroQueueInfo>> getMicroQueue(@r("roomUid") String roomUid);


        @f_2("room/getRoomOnlineUser")
        z<ServiceResult<List<UserInfo>>> getOnlineUser(@r("roomUid") long roomUid,
                                                       @r("pageNum") int pageNum,
                                                       @r("pageSize") int pageSize);

        @m("room/setCloseScreen")
        z<ServiceResult<RoomInfo>> closeScreen(@r("roomId") long roomId,
                                               @r("uid") long uid,
                                               @r("isCloseScreen") boolean isCloseScreen,
                                               @r("ticket") String ticket);

        /**
         * The role value is sent under the key upMicUserRole.
         */
        @m("/user/mic/upmic")
        z<ServiceResult<MicroQueueInfo>> upMic(@r("micUid") String micUid,
                                               @r("position") int position,
                                               @r("roomId") String roomId,
                                               @r("roomUid") String roomUid,
                                               @r("ticket") String ticket,
                                               @r("upMicUserRole") int role);

        @m("/user/mic/downmic")
        z<ServiceResult<MicroQueueInfo>> downMic(@r("micUid") String micUid,
                                                 @r("position") int position,
                                                 @r("roomId") String roomId,
                                                 @r("roomUid") String roomUid,
                                                 @r("ticket") String ticket);

        @f_2("/country/judgeUserCountryCode")
        z<ServiceResult<HomeUserCountryBean>> getUserCountryCode(
                @r("countryCode") String countryCode,
                @r("uid") String uid
        );

        /**
         * Two openRoom overloads exist. This one sends only the uid to the v2 path; the one
         * further down sends the full room setup to room/open.
         */
        @m("/v2/room/open")
        z<RoomResult> openRoom(@r("uid") String uid);


        /**
         * Hits the same basicusers/record endpoint as sendStatisticToService. This one names uid,
         * roomUid and ticket, while the other sends an arbitrary map of fields.
         */
        @m("/basicusers/record")
        z<RoomResult> roomStatistics(@r("uid") String uid, @r("roomUid") String roomUid, @r("ticket") String ticket);


        /**
         * The query key is "uid", but the value passed in is the room's uid. The entering user's
         * id goes separately as intoUid.
         */
        @f_2("/room/get")
        z<RoomResult> getRoomInfo(@r("uid") String roomUid, @r("intoUid") long intoUid);

        @e_2
        @m("basicusers/record")
        z<ServiceResult<Object>> sendStatisticToService(@d_2 Map<String, String> params);

        @f_2("/search/room")
        z<ServiceResult<List<SearchRoomInfo>>> roomSearch(@r("key") String key);

        @f_2("/userroom/get")
        z<RoomResult> getUserRoom(@r("uid") String uid);

        /**
         * 离开房间
         */
        @e_2
        @m("userroom/out")
        s<ServiceResult<String>> quitUserRoom(@c_2("uid") String uid,
                                                        @c_2("ticket") String ticket,
                                                        @c_2("roomUid") String roomUid);

        /**
         * Same endpoint and fields as quiteRoomForOurServiceForSingle below. Only the returned
         * stream type differs.
         */
        @e_2
        @m("room/close")
        s<ServiceResult<String>> quiteRoomForOurService(@c_2("uid") String uid,
                                                                  @c_2("ticket") String ticket);

        @e_2
        @m("room/close")
        z<ServiceResult<String>> quiteRoomForOurServiceForSingle(@c_2("uid") String uid,
                                                                  @c_2("ticket") String ticket);

        /**
         * roomUid is a long here, where quitUserRoom sends it as a String.
         */
        @m("userroom/outV2")
        s<ServiceResult<String>> quitUserRoomV2(
                @r("uid") String uid, @r("roomUid") long roomUid, @r("ticket") String ticket);

        @f_2("activity/query")
        s<ServiceResult<List<ActionDialogInfo>>> getActionDialog(@r("type") String type);

        /**
         *
         * @param uid 用户uid
         * @param ticket 用户ticket
         * @param roomUid 房间roomUid
         */
        @e_2
        @m("userroom/inV2")
        z<ServiceResult<RoomInfo>> userRoomInV2(@c_2("uid") String uid,
                                                          @c_2("ticket") String ticket,
                                                          @c_2("roomUid") String roomUid);


        @e_2
        @m("room/open")
        z<RoomResult> openRoom(@c_2("uid") long uid, @c_2("ticket") String ticket, @c_2("type") int type,
                                         @c_2("avatar") String avatar, @c_2("title") String title, @c_2("tagId") String tagId,
                                         @c_2("countryId") String countryId, @c_2("countryPic") String countryPic,
                                         @c_2("roomDesc") String roomDesc, @c_2("backPic") String backPic, @c_2("rewardId") String rewardId);

    }

    /**
     * Only pageNum is a parameter. The roomUid and pageSize that Api.getOnlineUser needs are not
     * supplied by callers.
     */
    z<List<UserInfo>> getOnlineUser(int pageNum);

    z<RoomInfo> closeScreen(long uid, boolean open);

    Api getmRoomService();


    /**
     * The upMic and downMic overloads differ only by a trailing boolean. Use the flagged form when
     * isFirstTake or downMySelf has to be passed.
     */
    z<MicroQueueInfo> upMic(long uid, int position);
    z<MicroQueueInfo> upMic(long uid, int position, boolean isFirstTake);
    z<MicroQueueInfo> downMic(long uid, int position, boolean downMySelf);
    z<MicroQueueInfo> downMic(long uid, int position);

    // 获取麦位队列信息
    z<MicroQueueInfo> getMicroQueueInfo(long roomUid);

    z<Boolean> isSameCode(String code);

    void markBlackList(long roomUid, String uid, boolean remove, BlackModel.resultCallBack callBack);

    void markManagerList(long roomUid, String uid, boolean remove, IManagerModel.resultCallBack callBack);

    z<IMMessage> inviteMicroPhone(BaseInfo info, int position);

    z<List<UserInfo>> queryManagerList(int page);

    z<List<UserInfo>> queryBlackList(int page);

    /**
     * Most parameters are adjacent Strings, so swapping two of them still compiles. Keep the
     * argument order exactly as declared.
     */
    z<RoomResult> openRoom(long uid, int type, String avatar, String title, String tagId,
                                     String countryId, String countryPic, String roomDesc, String backPic, String password);
}
