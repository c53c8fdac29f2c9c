/*
 * Base contract shared by room models, plus the Retrofit endpoint definitions they call. Api maps
 * each call to one HTTP request, and getmRoomService hands that Api to callers. The model methods
 * cover online users, screen closing, taking and leaving mic positions, blacklist and manager
 * marking, mic invites and opening a room. Network calls return RxJava Singles or Observables, so
 * a request goes out only once the stream is subscribed.
 */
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

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IRoomBaseModel extends IModel {

    /**
     * Retrofit service interface. A path with a leading slash resolves against the host root,
     * while a path without one resolves under the base URL's path, so the two forms differ
     * whenever the base URL has a path segment.
     */
    static interface Api {

        @GET("/user/mic/getRoomMicPositionList")
        Single<ServiceResult<MicroQueueInfo>> getMicroQueue(@Query("roomUid") String roomUid);


        @GET("room/getRoomOnlineUser")
        Single<ServiceResult<List<UserInfo>>> getOnlineUser(@Query("roomUid") long roomUid,
                                                       @Query("pageNum") int pageNum,
                                                       @Query("pageSize") int pageSize);

        @POST("room/setCloseScreen")
        Single<ServiceResult<RoomInfo>> closeScreen(@Query("roomId") long roomId,
                                               @Query("uid") long uid,
                                               @Query("isCloseScreen") boolean isCloseScreen,
                                               @Query("ticket") String ticket);

        /**
         * The model-level upMic and downMic take only a uid, a position and a flag, so micUid,
         * roomId, roomUid and ticket are left to the implementation.
         */
        @POST("/user/mic/upmic")
        Single<ServiceResult<MicroQueueInfo>> upMic(@Query("micUid") String micUid,
                                               @Query("position") int position,
                                               @Query("roomId") String roomId,
                                               @Query("roomUid") String roomUid,
                                               @Query("ticket") String ticket,
                                               @Query("upMicUserRole") int role);

        @POST("/user/mic/downmic")
        Single<ServiceResult<MicroQueueInfo>> downMic(@Query("micUid") String micUid,
                                                 @Query("position") int position,
                                                 @Query("roomId") String roomId,
                                                 @Query("roomUid") String roomUid,
                                                 @Query("ticket") String ticket);

        @GET("/country/judgeUserCountryCode")
        Single<ServiceResult<HomeUserCountryBean>> getUserCountryCode(
                @Query("countryCode") String countryCode,
                @Query("uid") String uid
        );

        /**
         * Shares the name openRoom with the form-encoded overload further down. Retrofit tells the
         * two apart by signature, and this one sends only the uid, as a query, to a different
         * path.
         */
        @POST("/v2/room/open")
        Single<RoomResult> openRoom(@Query("uid") String uid);


        @POST("/basicusers/record")
        Single<RoomResult> roomStatistics(@Query("uid") String uid, @Query("roomUid") String roomUid, @Query("ticket") String ticket);


        @GET("/room/get")
        Single<RoomResult> getRoomInfo(@Query("uid") String roomUid, @Query("intoUid") long intoUid);

        @FormUrlEncoded
        @POST("basicusers/record")
        Single<ServiceResult<Object>> sendStatisticToService(@FieldMap Map<String, String> params);

        @GET("/search/room")
        Single<ServiceResult<List<SearchRoomInfo>>> roomSearch(@Query("key") String key);

        @GET("/userroom/get")
        Single<RoomResult> getUserRoom(@Query("uid") String uid);

        /**
         * 离开房间
         */
        @FormUrlEncoded
        @POST("userroom/out")
        Observable<ServiceResult<String>> quitUserRoom(@Field("uid") String uid,
                                                        @Field("ticket") String ticket,
                                                        @Field("roomUid") String roomUid);

        /**
         * quiteRoomForOurService and quiteRoomForOurServiceForSingle post the same form to
         * room/close and differ only in returning an Observable or a Single.
         */
        @FormUrlEncoded
        @POST("room/close")
        Observable<ServiceResult<String>> quiteRoomForOurService(@Field("uid") String uid,
                                                                  @Field("ticket") String ticket);

        @FormUrlEncoded
        @POST("room/close")
        Single<ServiceResult<String>> quiteRoomForOurServiceForSingle(@Field("uid") String uid,
                                                                  @Field("ticket") String ticket);

        /**
         * Unlike quitUserRoom, this version sends its parameters as URL queries and takes roomUid
         * as a long.
         */
        @POST("userroom/outV2")
        Observable<ServiceResult<String>> quitUserRoomV2(
                @Query("uid") String uid, @Query("roomUid") long roomUid, @Query("ticket") String ticket);

        @GET("activity/query")
        Observable<ServiceResult<List<ActionDialogInfo>>> getActionDialog(@Query("type") String type);

        /**
         *
         * @param uid 用户uid
         * @param ticket 用户ticket
         * @param roomUid 房间roomUid
         */
        @FormUrlEncoded
        @POST("userroom/inV2")
        Single<ServiceResult<RoomInfo>> userRoomInV2(@Field("uid") String uid,
                                                          @Field("ticket") String ticket,
                                                          @Field("roomUid") String roomUid);


        /**
         * Form-encoded overload: the uid, as a long, the ticket and each room attribute go in the
         * request body as form fields.
         */
        @FormUrlEncoded
        @POST("room/open")
        Single<RoomResult> openRoom(@Field("uid") long uid, @Field("ticket") String ticket, @Field("type") int type,
                                         @Field("avatar") String avatar, @Field("title") String title, @Field("tagId") String tagId,
                                         @Field("countryId") String countryId, @Field("countryPic") String countryPic,
                                         @Field("roomDesc") String roomDesc, @Field("backPic") String backPic, @Field("rewardId") String rewardId);

    }

    /**
     * Takes only a page number; the roomUid and pageSize that Api.getOnlineUser needs are left to
     * the implementation.
     */
    Single<List<UserInfo>> getOnlineUser(int pageNum);

    Single<RoomInfo> closeScreen(long uid, boolean open);

    /**
     * Exposes the Retrofit Api so callers can issue endpoint calls that have no wrapper method
     * here.
     */
    Api getmRoomService();


    /**
     * The longer overloads add a boolean flag to upMic and downMic; the shorter forms leave that
     * choice to the implementation.
     */
    Single<MicroQueueInfo> upMic(long uid, int position);
    Single<MicroQueueInfo> upMic(long uid, int position, boolean isFirstTake);
    Single<MicroQueueInfo> downMic(long uid, int position, boolean downMySelf);
    Single<MicroQueueInfo> downMic(long uid, int position);

    // 获取麦位队列信息
    Single<MicroQueueInfo> getMicroQueueInfo(long roomUid);

    Single<Boolean> isSameCode(String code);

    /**
     * markBlackList and markManagerList report through callbacks rather than streams:
     * BlackModel.resultCallBack here, and IManagerModel.resultCallBack in markManagerList.
     */
    void markBlackList(long roomUid, String uid, boolean isBlack, BlackModel.resultCallBack callBack);

    void markManagerList(long roomUid, String uid, boolean isAdd, IManagerModel.resultCallBack callBack);

    Single<IMMessage> inviteMicroPhone(BaseInfo info, int position);

    Single<List<UserInfo>> queryManagerList(int page);

    Single<List<UserInfo>> queryBlackList(int page);

    /**
     * Takes the room attributes without a ticket. The form overload of Api.openRoom also needs a
     * ticket and a rewardId and has no password field, so the implementation decides how these
     * map.
     */
    Single<RoomResult> openRoom(long uid, int type, String avatar, String title, String tagId,
                                     String countryId, String countryPic, String roomDesc, String backPic, String password);
}
