/*
 * A singleton network model for the unique ID endpoints. It builds UniqueIdApi through RxNet once
 * and exposes each call as an Observable with handleSchedulers applied. The list calls return raw
 * ServiceResult pages. Bind and unbind unwrap the result to a String through
 * RxHelper.handleCommon. Buy and gift go through handleGoods and turn the outcome into a localized
 * success message or an error. Each call reads the current user's uid and auth ticket from
 * IAuthModel when it is made.
 */
package com.dratavan.allo.unique_id;

import com.dratavan.allo.R;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.unique_id.UniqueId;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class UniqueIdModel extends BaseModel {

    /**
     * Marked volatile so the double-checked locking in get publishes a fully constructed instance
     * to other threads.
     */
    private static volatile UniqueIdModel instance;
    private final UniqueIdApi api;

    /**
     * The unlocked check skips the lock once the instance exists. The second check inside the lock
     * stops two threads that both saw null from each creating a model.
     */
    public static UniqueIdModel get() {
        if (instance == null) {
            synchronized (UniqueIdModel.class) {
                if (instance == null) {
                    instance = new UniqueIdModel();
                }
            }
        }
        return instance;
    }

    private UniqueIdModel() {
        // The API proxy is created once, together with the singleton, and shared by every call.
        api = RxNet.create(UniqueIdApi.class);
    }

    public Observable<ServiceResult<List<UniqueId>>> listBackpackUniqueIds(String page, String pageSize, long uid) {
        // The backpack list sends the auth ticket; the store list below is sent without one.
        return api.listBackpackPretty(page, pageSize, uid, ModelHelper.getModel(IAuthModel.class).getTicket())
                .compose(RxHelper.handleSchedulers());
    }

    public Observable<ServiceResult<List<UniqueId>>> listStoreUniqueIds(String page, String pageSize, long uid) {
        return api.listStorePretty(page, pageSize, uid)
                .compose(RxHelper.handleSchedulers());
    }

    public Observable<String> unbindUniqueId(long prettyId) {
        // handleCommon is given a NullHandle whose createT returns an empty string, so that is the
        // fallback value of this String stream.
        return api.unbindPretty(prettyId,
                ModelHelper.getModel(IAuthModel.class).getCurrentUid(),
                ModelHelper.getModel(IAuthModel.class).getTicket())
                .compose(RxHelper.<String>handleCommon(new RxHelper.NullHandle<String>(){
                    @Override
                    public String createT() {
                        return "";
                    }
                }))
                .compose(RxHelper.handleSchedulers());
    }

    public Observable<String> bindUniqueId(long prettyId) {
        // Same pipeline as unbindUniqueId, but against the bind endpoint.
        return api.bindPretty(prettyId,
                ModelHelper.getModel(IAuthModel.class).getCurrentUid(),
                ModelHelper.getModel(IAuthModel.class).getTicket())
                .compose(RxHelper.<String>handleCommon(new RxHelper.NullHandle<String>(){
                    @Override
                    public String createT() {
                        return "";
                    }
                }))
                .compose(RxHelper.handleSchedulers());
    }

    public Observable<String> buyUniqueId(long prettyId, int second) {
        // Buying for oneself passes the current uid as both the buyer and the targetUid.
        return api.buyPretty(prettyId,
                ModelHelper.getModel(IAuthModel.class).getCurrentUid(),
                ModelHelper.getModel(IAuthModel.class).getCurrentUid(),
                ModelHelper.getModel(IAuthModel.class).getTicket())
                .singleOrError().compose(RxHelper.handleGoods()).toObservable()
                .compose(RxHelper.handleSchedulers())
                .flatMap(serviceResult -> {
                    if (serviceResult.isSuccess()) {
                        return Observable.just(getContext().getString(R.string.success));
                    } else {
                        return Observable.error(RxHelper.createThrowable(serviceResult));
                    }
                });
    }

    public Observable<String> giftUniqueId(long prettyId, long sendToId, int second) {
        // Gifting uses the same buy endpoint, with the current user as uid and the recipient as
        // targetUid.
        return api.buyPretty(prettyId,
                ModelHelper.getModel(IAuthModel.class).getCurrentUid(),
                sendToId,
                ModelHelper.getModel(IAuthModel.class).getTicket())
                .singleOrError().compose(RxHelper.handleGoods()).toObservable()
                .compose(RxHelper.handleSchedulers())
                .flatMap(serviceResult -> {
                    if (serviceResult.isSuccess()) {
                        return Observable.just(getContext().getString(R.string.success));
                    } else {
                        return Observable.error(RxHelper.createThrowable(serviceResult));
                    }
                });
    }

    /**
     * The query names are the wire parameter names; page and pageSize are sent as strings.
     */
    public interface UniqueIdApi {
        @GET("api/backpack/pretty/list")
        Observable<ServiceResult<List<UniqueId>>> listBackpackPretty(@Query("page") String page,
                                                                     @Query("pageSize") String pageSize,
                                                                     @Query("uid") long uid,
                                                                     @Query("ticket") String ticket);

        @GET("api/store/pretty/list")
        Observable<ServiceResult<List<UniqueId>>> listStorePretty(@Query("page") String page,
                                                                  @Query("pageSize") String pageSize,
                                                                  @Query("uid") long uid);

        /**
         * Bind, unbind and buy are POST requests, but all their data goes in query parameters
         * rather than a body.
         */
        @POST("api/backpack/pretty/unbind")
        Observable<ServiceResult<String>> unbindPretty(@Query("prettyId") long id,
                                                       @Query("uid") long uid,
                                                       @Query("ticket") String ticket);

        @POST("api/backpack/pretty/bind")
        Observable<ServiceResult<String>> bindPretty(@Query("prettyId") long id,
                                                       @Query("uid") long uid,
                                                       @Query("ticket") String ticket);

        /**
         * @param sendToId    赠送
         */
        @POST("api/store/pretty/buy")
        Observable<ServiceResult<String>> buyPretty(@Query("prettyId") long id,
                                                      @Query("uid") long uid,
                                                      @Query("targetUid") long sendToId,
                                                      @Query("ticket") String ticket);

    }

}
