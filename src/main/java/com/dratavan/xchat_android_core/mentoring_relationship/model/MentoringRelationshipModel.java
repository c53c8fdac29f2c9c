/*
 * Wraps the server's mentoring endpoints as RxJava Singles and tracks, per chat message, which
 * mission-row actions have already happened. Each public call builds a request through the
 * Retrofit Api, usually adding the signed-in user's ticket or uid, read fresh from AuthModel. The
 * reply then passes through handle or handleString, which unwrap the ServiceResult and turn a
 * refusal into a typed exception through refused. The update*State methods return a new extension
 * map with one flag set to true; the caller must store that map, because the message itself is
 * left untouched.
 */
package com.dratavan.xchat_android_core.mentoring_relationship.model;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.MentoringRankingDataInfo;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.MentoringResultMarqueeInfo;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.MentoringUserInfo;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.PickUpApprenticeInfo;
import com.dratavan.xchat_android_core.mentoring_relationship.exception.MentoringAlreadyHasMasterException;
import com.dratavan.xchat_android_core.mentoring_relationship.exception.MentoringMissionExpiredException;
import com.dratavan.xchat_android_core.utils.net.BalanceNotEnoughExeption;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import io.reactivex.Single;
import io.reactivex.SingleTransformer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @desc 师徒关系: the /mentoring endpoints, and the flags the mission rows keep in their messages'
 * local extension (what a row's button already did, so the row shows it when bound again).
 * Every call answers on the main thread; a refused call ends in the exception its code names.
 */
public class MentoringRelationshipModel extends BaseModel implements IMentoringRelationshipModel {

    /** The mission between this master and apprentice is over, or was never given. */
    public static final int CODE_MISSION_EXPIRED = 30001;
    /** The apprentice is already bound to another master. */
    public static final int CODE_ALREADY_HAS_MASTER = 30002;
    /** Not enough gold for the mission's gift (the gift calls' code). */
    public static final int CODE_BALANCE_NOT_ENOUGH = 2103;

    /**
     * Keys of the boolean flags stored in a message's local extension; withFlag only ever writes
     * true under them.
     */
    public static final String KEY_HAS_FOLLOWED = "key_has_followed";
    public static final String KEY_HAS_SEND_GIFT = "key_has_send_gift";
    public static final String KEY_HAS_THANKS = "key_has_thanks";
    public static final String KEY_HAS_INVITED = "key_has_invited";
    public static final String KEY_ROOM_INVITATION_EXPIRED = "key_room_invitation_expired";

    /**
     * RxNet builds this once per model instance from the Api interface below.
     */
    private final Api api = RxNet.create(Api.class);

    /** The instance registered for IMentoringRelationshipModel, so the rows share it. */
    public static MentoringRelationshipModel get() {
        // Requires that the model registered for the interface is this class; otherwise the cast
        // throws ClassCastException.
        return (MentoringRelationshipModel) ModelHelper.getModel(IMentoringRelationshipModel.class);
    }

    @Override
    public Single<MentoringRankingDataInfo> getMentoringRankingData(int rankingType, int page) {
        // A public listing, so no ticket is sent. The ranking info must be non-null on success, or
        // handle reports an error.
        return api.getRankingData(rankingType, page).compose(handle());
    }

    @Override
    public Single<String> buildMentoringRelationship(long masterUid, long apprenticeUid, int apprenticeLevel) {
        // Write calls send the ticket and use handleString, so a success with no data still
        // completes, with an empty string.
        return api.build(masterUid, apprenticeUid, apprenticeLevel, ticket()).compose(handleString());
    }

    @Override
    public Single<String> inviteEnable(long masterUid, long apprenticeUid) {
        return api.inviteEnable(masterUid, apprenticeUid, ticket()).compose(handleString());
    }

    @Override
    public Single<String> sayHi(long masterUid, long apprenticeUid) {
        return api.sayHi(masterUid, apprenticeUid, ticket()).compose(handleString());
    }

    @Override
    public Single<String> sendInvitation(long masterUid, long apprenticeUid) {
        return api.sendInvitation(masterUid, apprenticeUid, ticket()).compose(handleString());
    }

    @Override
    public Single<List<MentoringResultMarqueeInfo>> resultDisplay(int rankingType) {
        // Through handle, a reply whose list is null ends in an error, while an empty list passes
        // through.
        return api.resultDisplay(rankingType).compose(handle());
    }

    @Override
    public Single<String> releaseMentoringRelationship(long masterUid, long apprenticeUid) {
        return api.release(masterUid, apprenticeUid, ticket()).compose(handleString());
    }

    @Override
    public Single<String> reportMissionThree(long masterUid, long apprenticeUid) {
        return api.reportMissionThree(masterUid, apprenticeUid, ticket()).compose(handleString());
    }

    @Override
    public Single<ServiceResult<GiftReceiveInfo>> sendGift(int giftId, long targetUid, int giftNum, String giftType) {
        // Unlike the other calls, this keeps the whole ServiceResult on success, so the caller
        // sees the gift reply and its code. A refused send still goes through refused, so code
        // 2103 arrives as BalanceNotEnoughExeption. The sender is always the signed-in user.
        return api.sendGift(AuthModel.get().getCurrentUid(), giftId, targetUid, giftNum, giftType, ticket())
                .compose(RxHelper.handleSchedulers())
                .flatMap(result -> result.isSuccess() ? Single.just(result) : Single.error(refused(result)));
    }

    @Override
    public Single<List<MentoringUserInfo>> getMyMasterAndApprenticesList(int type) {
        // The uid queried is always the signed-in user's, read at call time.
        return api.getMyMasterAndApprentices(AuthModel.get().getCurrentUid(), type).compose(handle());
    }

    @Override
    public Single<PickUpApprenticeInfo> canPickUpApprentice() {
        return api.canPickUpApprentice(AuthModel.get().getCurrentUid(), ticket()).compose(handle());
    }

    @Override
    public Single<Long> requestToPickUpApprentice() {
        // Completes with the Long the server returns in data; a null data ends in an error through
        // handle.
        return api.pickUpApprentice(AuthModel.get().getCurrentUid(), ticket()).compose(handle());
    }

    /** 师父已打招呼: the greet button of mission one was used. */
    public Map<String, Object> updateFollowState(IMMessage message) {
        return withFlag(message, KEY_HAS_FOLLOWED);
    }

    /** 师父已赠送: the gift of mission two was given. */
    public Map<String, Object> updateHandselState(IMMessage message) {
        return withFlag(message, KEY_HAS_SEND_GIFT);
    }

    /** 徒弟已感谢: the apprentice thanked the master for the gift. */
    public Map<String, Object> updateThanksState(IMMessage message) {
        return withFlag(message, KEY_HAS_THANKS);
    }

    /** 已邀请: the room invitation (mission three) or the apprenticeship invitation (four) went out. */
    public Map<String, Object> updateInviteState(IMMessage message) {
        return withFlag(message, KEY_HAS_INVITED);
    }

    /** 邀请已失效: the shared room's invitation no longer holds. */
    public Map<String, Object> updateRoomInvitationState(IMMessage message) {
        return withFlag(message, KEY_ROOM_INVITATION_EXPIRED);
    }

    /** A copy of the message's local extension with the flag set; the message itself is not changed. */
    private static Map<String, Object> withFlag(IMMessage message, String key) {
        // Example: an extension {key_has_followed=true} passed with KEY_HAS_INVITED gives
        // {key_has_followed=true, key_has_invited=true}. Earlier flags are kept because the old
        // entries are copied in first.
        Map<String, Object> extension = new HashMap<>();
        // A message with no local extension yet gives a map that holds only the new flag.
        if (message.getLocalExtension() != null) {
            extension.putAll(message.getLocalExtension());
        }
        // Setting a flag again just rewrites true, so calling an update method twice gives the
        // same map.
        extension.put(key, true);
        return extension;
    }

    /**
     * Read on every call, so a ticket that changes after login is picked up without rebuilding the
     * model.
     */
    private static String ticket() {
        return AuthModel.get().getTicket();
    }

    /** Unwraps the result on the main thread; a success must carry its data. */
    private static <T> SingleTransformer<ServiceResult<T>, T> handle() {
        // Trace: {success, data=info} emits info. {success, data=null} fails with a Throwable
        // carrying the server message. {code=30001} fails with the
        // MentoringMissionExpiredException that refused builds.
        return upstream -> upstream.compose(RxHelper.handleSchedulers())
                .flatMap(result -> !result.isSuccess() ? Single.error(refused(result))
                        : result.getData() != null ? Single.just(result.getData())
                        : Single.error(new Throwable(result.getMessage())));
    }

    /** Unwraps a plain answer on the main thread; a success with no data gives "". */
    private static SingleTransformer<ServiceResult<String>, String> handleString() {
        // Unlike handle, missing data is not an error here: {success, data=null} emits "", so
        // callers of write endpoints need not check for null.
        return upstream -> upstream.compose(RxHelper.handleSchedulers())
                .flatMap(result -> result.isSuccess() ? Single.just(result.getData() != null ? result.getData() : "")
                        : Single.<String>error(refused(result)));
    }

    /**
     * Maps a refusal code to the exception callers match on. Codes 30001 and 30002 give the two
     * mentoring exceptions, 2103 gives the balance exception, and any other code gives a plain
     * Throwable; each one carries the server's message.
     */
    private static Throwable refused(ServiceResult<?> result) {
        switch (result.getCode()) {
            case CODE_MISSION_EXPIRED:
                return new MentoringMissionExpiredException(result.getMessage());
            case CODE_ALREADY_HAS_MASTER:
                return new MentoringAlreadyHasMasterException(result.getMessage());
            case CODE_BALANCE_NOT_ENOUGH:
                return new BalanceNotEnoughExeption(result.getMessage());
            default:
                return new Throwable(result.getMessage());
        }
    }

    interface Api {
        /**
         * These paths start with a slash, so Retrofit resolves them from the root of the base
         * URL's host.
         */
        @GET("/mentoring/ranking")
        Single<ServiceResult<MentoringRankingDataInfo>> getRankingData(@Query("type") int rankingType,
                                                                       @Query("page") int page);

        @GET("/mentoring/result/display")
        Single<ServiceResult<List<MentoringResultMarqueeInfo>>> resultDisplay(@Query("type") int rankingType);

        @GET("/mentoring/list")
        Single<ServiceResult<List<MentoringUserInfo>>> getMyMasterAndApprentices(@Query("uid") long uid,
                                                                              @Query("type") int type);

        @GET("/mentoring/pickUp/check")
        Single<ServiceResult<PickUpApprenticeInfo>> canPickUpApprentice(@Query("uid") long uid,
                                                                      @Query("ticket") String ticket);

        /**
         * The server answers with a Long in data, which requestToPickUpApprentice emits.
         */
        @FormUrlEncoded
        @POST("/mentoring/pickUp")
        Single<ServiceResult<Long>> pickUpApprentice(@Field("uid") long uid, @Field("ticket") String ticket);

        @FormUrlEncoded
        @POST("/mentoring/sayHi")
        Single<ServiceResult<String>> sayHi(@Field("masterUid") long masterUid,
                                            @Field("apprenticeUid") long apprenticeUid,
                                            @Field("ticket") String ticket);

        /**
         * The sender uid is sent as a field beside targetUid. The reply is a gift result, not a
         * string, so sendGift handles it on its own path.
         */
        @FormUrlEncoded
        @POST("/mentoring/gift/send")
        Single<ServiceResult<GiftReceiveInfo>> sendGift(@Field("uid") long uid,
                                                        @Field("giftId") int giftId,
                                                        @Field("targetUid") long targetUid,
                                                        @Field("giftNum") int giftNum,
                                                        @Field("giftType") String giftType,
                                                        @Field("ticket") String ticket);

        @FormUrlEncoded
        @POST("/mentoring/invite/enable")
        Single<ServiceResult<String>> inviteEnable(@Field("masterUid") long masterUid,
                                                   @Field("apprenticeUid") long apprenticeUid,
                                                   @Field("ticket") String ticket);

        @FormUrlEncoded
        @POST("/mentoring/mission/three/report")
        Single<ServiceResult<String>> reportMissionThree(@Field("masterUid") long masterUid,
                                                         @Field("apprenticeUid") long apprenticeUid,
                                                         @Field("ticket") String ticket);

        @FormUrlEncoded
        @POST("/mentoring/invitation/send")
        Single<ServiceResult<String>> sendInvitation(@Field("masterUid") long masterUid,
                                                     @Field("apprenticeUid") long apprenticeUid,
                                                     @Field("ticket") String ticket);

        /**
         * apprenticeLevel travels as a plain int beside the pair; the caller supplies it.
         */
        @FormUrlEncoded
        @POST("/mentoring/build")
        Single<ServiceResult<String>> build(@Field("masterUid") long masterUid,
                                            @Field("apprenticeUid") long apprenticeUid,
                                            @Field("apprenticeLevel") int apprenticeLevel,
                                            @Field("ticket") String ticket);

        @FormUrlEncoded
        @POST("/mentoring/release")
        Single<ServiceResult<String>> release(@Field("masterUid") long masterUid,
                                              @Field("apprenticeUid") long apprenticeUid,
                                              @Field("ticket") String ticket);
    }
}
