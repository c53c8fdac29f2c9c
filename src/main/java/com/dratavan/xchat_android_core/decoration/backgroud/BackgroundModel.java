/*
 * Buys, gives, applies and cancels room background decorations, and fetches background lists
 * through a Retrofit Api created by RxNet. Write operations read the signed-in uid and ticket from
 * the auth model at call time and send them as query parameters. List queries take the uid from
 * the caller and send no ticket. Buy and give unwrap the ServiceResult into a message string and
 * turn known failure codes into specific exception types. Cancel, use and the lists hand the raw
 * ServiceResult back. Every returned Single passes through RxHelper.handleSchedulers.
 */
package com.dratavan.xchat_android_core.decoration.backgroud;

import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.decoration.backgroud.bean.BgInfo;
import com.dratavan.xchat_android_core.decoration.headwear.throwable.HeadwearPulledOffShelvesException;
import com.dratavan.xchat_android_core.utils.net.BalanceNotEnoughExeption;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Holds no state besides the Api field; each method issues one request per subscription, since
 * Retrofit Singles are cold.
 */
public class BackgroundModel extends BaseModel implements IBackgroundModel {

    private static final String TAG = "BackgroundModel";

    /**
     * All ids, page numbers and sizes travel as strings in query parameters, not in a request
     * body.
     */
    public interface Api {

        /**
         * 购买背景
         *
         * @param uid          用户ID
         * @param backgroundId 背景ID
         * @param ticket       access token
         * @return Single<ServiceResult>
         */
        @POST("background/buy")
        Single<ServiceResult<String>> buyBg(@Query("uid") String uid,
                                            @Query("backgroundId") String backgroundId,
                                            @Query("ticket") String ticket);

        /**
         * 取消使用背景
         *
         * @param roomUid      房主uid
         * @param uid          用户ID
         * @param backgroundId 当前使用背景ID
         * @param ticket       access token
         * @return Single<ServiceResult>
         */
        @POST("background/cancel")
        Single<ServiceResult<String>> cancelBg(@Query("roomUid") String roomUid,
                                               @Query("uid") String uid,
                                               @Query("backgroundId") String backgroundId,
                                               @Query("ticket") String ticket);

        /**
         * 获取所有背景列表
         *
         * @param uid      用户ID
         * @param page     页
         * @param pageSize 每页大小
         * @return Single<ServiceResult>
         */
        @GET("background/list")
        Single<ServiceResult<List<BgInfo>>> getBgList(@Query("uid") String uid,
                                                      @Query("page") String page,
                                                      @Query("pageSize") String pageSize);

        /**
         * 获取当前用户可获得的背景列表
         *
         * @param uid 用户ID
         * @return Single<ServiceResult>
         */
        @GET("background/listByUser")
        Single<ServiceResult<List<BgInfo>>> getBgListByUser(@Query("uid") String uid);

        /**
         * 获取当前用户可以使用的背景列表
         *
         * @param uid 用户ID
         * @return Single<ServiceResult>
         */
        @GET("background/listByAvailable")
        Single<ServiceResult<List<BgInfo>>> getBgListCanUse(@Query("uid") String uid);

        /**
         * 赠送背景
         *
         * @param uid          用户ID
         * @param backgroundId 背景ID
         * @param targetUid    赠送对象ID
         * @param ticket       access token
         * @return Single<ServiceResult>
         */
        @POST("background/donate")
        Single<ServiceResult<String>> sendBg(@Query("uid") String uid,
                                             @Query("backgroundId") String backgroundId,
                                             @Query("targetUid") String targetUid,
                                             @Query("ticket") String ticket);

        /**
         * 使用背景
         *
         * @param roomUid      房主uid
         * @param uid          用户ID
         * @param backgroundId 背景ID
         * @param ticket       access token
         * @return Single<ServiceResult>
         */
        @POST("background/doUse")
        Single<ServiceResult<String>> userBg(@Query("roomUid") String roomUid,
                                             @Query("uid") String uid,
                                             @Query("backgroundId") String backgroundId,
                                             @Query("ticket") String ticket);

    }

    /**
     * One Api instance per model, built when the object is created.
     */
    private Api api = RxNet.create(Api.class);


    @Override
    public Single<String> buyBg(String backgroundId) {
        // Uid and ticket are read on each call, so a change of signed-in user is picked up without
        // rebuilding the model.
        long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        String ticket = ModelHelper.getModel(IAuthModel.class).getTicket();

        // Success maps to the localized buy_success text, and every other outcome becomes an
        // error. For example, a response with code 2103 reaches onError as
        // BalanceNotEnoughExeption.
        return api.buyBg(String.valueOf(uid), backgroundId, ticket).flatMap(new Function<ServiceResult<String>, SingleSource<String>>() {
            @Override
            public SingleSource<String> apply(ServiceResult<String> stringServiceResult) throws Exception {
                if (stringServiceResult.isSuccess()) {
                    return Single.just(getContext().getString(R.string.buy_success));
                } else if (2103 == stringServiceResult.getCode()) {
                    return Single.error(new BalanceNotEnoughExeption(stringServiceResult.getMessage()));
                } else if (6202 == stringServiceResult.getCode()) {
                    return Single.error(new HeadwearPulledOffShelvesException(stringServiceResult.getMessage()));
                } else {
                    return Single.error(new Throwable(stringServiceResult.getMessage()));
                }
            }
        }).compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<ServiceResult<String>> cancelBg(String roomUid, String backgroundId) {
        // As in buyBg, the acting uid and ticket come from the auth model, not the caller.
        long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        String ticket = ModelHelper.getModel(IAuthModel.class).getTicket();

        // The server result is passed through unchecked, so callers must inspect isSuccess
        // themselves; roomUid is sent exactly as given.
        return api.cancelBg(roomUid, String.valueOf(uid), backgroundId, ticket).compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<ServiceResult<List<BgInfo>>> getBgList(String uid, String pageIndex, String pageSize) {

        // pageIndex goes out under the query name page, and no ticket is sent for list requests.
        return api.getBgList(uid, pageIndex, pageSize).compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<ServiceResult<List<BgInfo>>> getBgListByUser(String uid) {
        // Unlike buy and give, the uid here comes from the caller rather than the auth model.
        return api.getBgListByUser(uid).compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<ServiceResult<List<BgInfo>>> getBgListCanUse(String uid) {
        // Same pattern as the other lists: a caller-supplied uid and the raw result returned.
        return api.getBgListCanUse(uid).compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<String> sendBg(String backgroundId, String targetUid) {
        // The giver is always the signed-in user; only the receiver, targetUid, comes from the
        // caller.
        long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        String ticket = ModelHelper.getModel(IAuthModel.class).getTicket();

        // Failure mapping matches buyBg, codes 2103 and 6202 included, but success yields a fixed
        // Chinese literal instead of a string resource.
        return api.sendBg(String.valueOf(uid), backgroundId, targetUid, ticket)
                .flatMap(new Function<ServiceResult<String>, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(ServiceResult<String> stringServiceResult) throws Exception {
                        if (stringServiceResult.isSuccess()) {
                            return Single.just("赠送成功.");
                        } else if (2103 == stringServiceResult.getCode()) {
                            return Single.error(new BalanceNotEnoughExeption(stringServiceResult.getMessage()));
                        } else if (6202 == stringServiceResult.getCode()) {
                            return Single.error(new HeadwearPulledOffShelvesException(stringServiceResult.getMessage()));
                        } else {
                            return Single.error(new Throwable(stringServiceResult.getMessage()));
                        }
                    }
                })
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<ServiceResult<String>> userBg(String roomUid, String backgroundId) {
        // Sent to background/doUse with roomUid naming the room owner; the acting uid and ticket
        // are read from the auth model on each call.
        long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        String ticket = ModelHelper.getModel(IAuthModel.class).getTicket();
        // The result comes back unchecked, as with cancelBg, so callers test isSuccess.
        return api.userBg(roomUid, String.valueOf(uid), backgroundId, ticket).compose(RxHelper.handleSchedulers());
    }

}
