/*
 * BadgeModel is a single instance that holds one API proxy built by RxNet and exposes badge
 * queries and wear/unwear actions as Single streams. Most calls read the logged-in user's uid and
 * ticket from the IAuthModel obtained through ModelHelper at call time, so they reflect whoever is
 * logged in when the Single is built. getUsedBadges is the exception: it takes the uid from the
 * caller and only the ticket from the auth model. getBadgeListData goes a step further than the
 * others and unwraps the ServiceResult into a plain list or an error.
 */
package com.dratavan.selnerex.badge;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.badge.model.BadgeList;
import com.dratavan.xchat_android_core.badge.model.BadgeWear;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Badge network calls built by RxNet from BadgeApi and returned as Single streams, each passed through
 * a new Transformer.
 */
public class BadgeModel extends BaseModel {

    /**
     * Created once in the private constructor. Because only SingletonHolder can construct a
     * BadgeModel, the BadgeModel.get().api used by most methods is the same object as this.api.
     */
    private final BadgeApi api;
    private BadgeModel() {
        api = RxNet.create(BadgeApi.class);
    }
    public static BadgeModel get() {
        return BadgeModel.SingletonHolder.INSTANCE;
    }


    /**
     * Holder-class idiom: INSTANCE is built when the JVM first initialises this class, which
     * happens on the first get() call. Class initialisation runs once even under concurrent calls.
     */
    private static final class SingletonHolder {
        public static final BadgeModel INSTANCE = new BadgeModel();
    }

    /**
     * Looks up the worn badges of any user by uid, while authenticating with the current user's
     * ticket.
     */
    public Single<ServiceResult<List<BadgeWear>>> getUsedBadges(long uid) {
        return BadgeModel.get().api
                .fetchUsedBadges(uid, ModelHelper.getModel(IAuthModel.class).getTicket())
                .compose(new Transformer<>());
    }

    /**
     * The badgeId argument is sent as the "type" query parameter. Unlike the wear calls, no ticket
     * is sent.
     */
    public Single<ServiceResult<List<BadgeList>>> getBadgeList(int badgeId,int page,int size) {
        return BadgeModel.get().api
                .fetchBadgeList(ModelHelper.getModel(IAuthModel.class).getCurrentUid(), badgeId,page,size)
                .compose(new Transformer<>());
    }

    /**
     * The outcome is chosen in order. A null result fails with the localized exception_occurs
     * text. A result that is not successful fails with the server message. A successful result
     * with null data emits an empty ArrayList, so subscribers never get null. Example: success
     * with data null gives [], and failure with message "x" gives an error whose message is "x".
     */
    public Single<List<BadgeList>> getBadgeListData( long uid,int badgeId,int page,int size) {
        return this.api.fetchBadgeList(uid, badgeId, page, size)
                .compose(new Transformer<>())
                .flatMap(listServiceResult -> {
                    if (null != listServiceResult) {
                        if (listServiceResult.isSuccess()) {
                            return Single.just(listServiceResult.getData() != null ? listServiceResult.getData() : new ArrayList<>());
                        }
                        return Single.error(new Throwable(listServiceResult.getMessage()));
                    }
                    return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.exception_occurs)));
                });
    }

    /**
     * Sends type to /api/badge/user/list for the current user; getWornBadges uses the usedList
     * endpoint instead.
     */
    public Single<ServiceResult<List<BadgeWear>>> getWornBadgesByType(int type) {
        return BadgeModel.get().api
                .fetchUserBadges(ModelHelper.getModel(IAuthModel.class).getCurrentUid(), type, ModelHelper.getModel(IAuthModel.class).getTicket())
                .compose(new Transformer<>());
    }

    /**
     * Same endpoint as getUsedBadges, but always for the current uid.
     */
    public Single<ServiceResult<List<BadgeWear>>> getWornBadges() {
        return BadgeModel.get().api
                .fetchUsedBadges(ModelHelper.getModel(IAuthModel.class).getCurrentUid(), ModelHelper.getModel(IAuthModel.class).getTicket())
                .compose(new Transformer<>());
    }


    /**
     * isShareHonor is sent as the "seq" query parameter, widened from int to long by the interface
     * signature.
     */
    public Single<ServiceResult<Object>> addBadge(long resId, int isShareHonor) {
        return BadgeModel.get().api
                .addUserBadge(ModelHelper.getModel(IAuthModel.class).getCurrentUid(), ModelHelper.getModel(IAuthModel.class).getTicket(),
                        resId, isShareHonor)
                .compose(new Transformer<>());
    }

    public Single<ServiceResult<Object>> removeBadge(long resId, int isShareHonor) {
        return BadgeModel.get().api
                .removeUserBadge(ModelHelper.getModel(IAuthModel.class).getCurrentUid(), ModelHelper.getModel(IAuthModel.class).getTicket(),
                        resId, isShareHonor)
                .compose(new Transformer<>());
    }
    
    /**
     * Every argument travels as a URL query parameter, including on the two POST endpoints, which
     * carry no request body.
     */
    interface BadgeApi {
        @GET("/api/badge/user/usedList")
        Single<ServiceResult<List<BadgeWear>>> fetchUsedBadges(
                @Query("uid") long uid,
                @Query("ticket") String ticket
        );

        @GET("/api/badge/list")
        Single<ServiceResult<List<BadgeList>>> fetchBadgeList(
                @Query("uid") long uid,
                @Query("type") int type,
                @Query("page") int page,
                @Query("pageSize") int pageSize
        );

        @GET("/api/badge/user/list")
        Single<ServiceResult<List<BadgeWear>>> fetchUserBadges(
                @Query("uid") long uid,
                @Query("type") int type,
                @Query("ticket") String ticket
        );
        @POST("/api/badge/user/add")
        Single<ServiceResult<Object>> addUserBadge(
                @Query("uid") long uid,
                @Query("ticket") String ticket,
                @Query("badgeResId") long resId,
                @Query("seq") long isShareHonor
        );

        @POST("/api/badge/user/remove")
        Single<ServiceResult<Object>> removeUserBadge(
                @Query("uid") long uid,
                @Query("ticket") String ticket,
                @Query("badgeResId") long resId,
                @Query("seq") long isShareHonor
        );


    }
}
