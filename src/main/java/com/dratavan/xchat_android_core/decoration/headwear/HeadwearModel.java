/*
 * Wraps the headwear REST endpoints behind IHeadwearModel, turning each Retrofit call built by
 * RxNet into an RxJava Single. List and detail queries return the raw ServiceResult after
 * RxHelper.handleSchedulers and leave success checks to the caller. Buy, donate and use calls read
 * the current uid from IAuthModel, plus the login ticket for the v1 endpoints. They then map a
 * successful result to a localized message string and a failure to an error. The v1 and v2
 * variants differ in endpoint path, parameters, and which RxHelper transformers run before the
 * result check.
 */
package com.dratavan.xchat_android_core.decoration.headwear;

import android.util.Log;

import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_core.decoration.headwear.throwable.HeadwearPulledOffShelvesException;
import com.dratavan.xchat_android_core.utils.net.BalanceNotEnoughExeption;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class HeadwearModel extends BaseModel implements IHeadwearModel {

    private static final String TAG = "HeadwearModel";
    /**
     * Created once per model instance through RxNet, and every method below sends its request
     * through it.
     */
    private Api api = RxNet.create(Api.class);

    /**
     * Retrofit declaration of the endpoints. Every value is sent as a query parameter, including
     * on the POST calls, and numeric ids travel as strings.
     */
    private interface Api {

        @GET("v1/headwear")
        Single<ServiceResult<HeadWearInfo>> getHeadWearDetai(@Query("headwearId") String HeadwearId);


        @GET("v1/headwear")
        Single<ServiceResult<List<HeadWearInfo>>> getHeadWearList(@Query("uid") String uid
                , @Query("page") String page, @Query("pageSize") String pageSize);

        @GET("headwear/v2/list")
        Single<ServiceResult<List<HeadWearInfo>>> getHeadWearListV2(@Query("uid") String uid
                , @Query("page") String page, @Query("pageSize") String pageSize);

        @GET("v1/user/headwear")
        Single<ServiceResult<List<HeadWearInfo>>> getMyHeadWear(@Query("uid") String uid);

        @GET("headwear/v2/user/list")
        Single<ServiceResult<List<HeadWearInfo>>> getMyHeadWearV2(@Query("uid") String uid);

        @GET("v1/headwear/bill")
        Single<ServiceResult<List<HeadWearInfo>>> getMyHeadWearBill(@Query("uid") String uid
                , @Query("page") String page, @Query("pageSize") String pageSize);

        /**
         * The v1 buy, donate and use endpoints carry the login ticket as a query parameter. The v2
         * buy and donate endpoints send a currencyType instead and no ticket.
         */
        @POST("v1/headwear/buy")
        Single<ServiceResult<String>> buyHeadWear(@Query("uid") String uid,
                                             @Query("headwearId") String carId,
                                             @Query("type") String type,
                                             @Query("ticket") String key);

        @POST("headwear/v2/buy")
        Single<ServiceResult<String>> buyHeadWearV2(@Query("uid") String uid,@Query("headwearId") String carId,@Query("currencyType") int currencyType);


        @POST("v1/headwear/donate")
        Single<ServiceResult<String>> sendHeadWear(@Query("uid") String uid,
                                              @Query("headwearId") String carId,
                                              @Query("targetUid") String target_uid,
                                              @Query("ticket") String key);

        @POST("headwear/v2/headwear/donate")
        Single<ServiceResult<String>> sendHeadWearV2(@Query("uid") String uid,
                                              @Query("currencyType") int currencyType,
                                              @Query("headwearId") String carId,
                                              @Query("targetUid") String target_uid);

        @POST("v1/user/headwear/use")
        Single<ServiceResult<String>> userMyHeadWear(@Query("uid") String uid,
                                                 @Query("headwearId") String carId,
                                                 @Query("ticket") String ticket);

    }

    @Override
    public Single<ServiceResult<List<HeadWearInfo>>> getStoreHeadWearList(long uid, String page, String pageSize) {
        return api.getHeadWearList(String.valueOf(uid), page, pageSize)
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<ServiceResult<List<HeadWearInfo>>> getStoreHeadWearListV2(long uid, String page, String pageSize) {
        Log.i("055t","s="+String.valueOf(uid));
        return api.getHeadWearListV2(String.valueOf(uid), page, pageSize)
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<ServiceResult<List<HeadWearInfo>>> getMyHeadWearBill(String uid, String page, String pageSize) {
        return api.getMyHeadWearBill(uid, page, pageSize).compose(RxHelper.handleSchedulers());
    }


    @Override
    public Single<ServiceResult<List<HeadWearInfo>>> getHeadWearList(long uid) {
        return api.getMyHeadWear(String.valueOf(uid))
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<ServiceResult<List<HeadWearInfo>>> getHeadWearListV2(long uid) {
        return api.getMyHeadWearV2(String.valueOf(uid)).compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<ServiceResult<HeadWearInfo>> getHeadWearDetail(String nobelId) {
        return api.getHeadWearDetai(nobelId).compose(RxHelper.handleSchedulers());
    }


    @Override
    public Single<String> buyHeadWear(long carId, String type) {
        long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        String ticket = ModelHelper.getModel(IAuthModel.class).getTicket();
        return api.buyHeadWear(String.valueOf(uid),
                String.valueOf(carId),
                type,
                ticket)
                .flatMap(new Function<ServiceResult<String>, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(ServiceResult<String> result) throws Exception {
                        if (result.isSuccess()) {
                            return Single.just(getContext()
                                    .getString(R.string.buy_success));
                        } else {
                            // A failed result with code 2103 becomes BalanceNotEnoughExeption and
                            // one with code 6202 becomes HeadwearPulledOffShelvesException. Any
                            // other code becomes a plain Throwable carrying the server message, so
                            // callers can tell the cases apart by exception type.
                            if (2103 == result.getCode()) {
                                return Single.error(new BalanceNotEnoughExeption(result.getMessage()));
                            }
                            if(6202 == result.getCode()){
                                return Single.error(new HeadwearPulledOffShelvesException(result.getMessage()));
                            }
                            return Single.error(new Throwable(result.getMessage()));
                        }
                    }
                })
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<String> buyHeadWearV2(long carId, int type) {
        long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        return api.buyHeadWearV2(String.valueOf(uid),
                String.valueOf(carId),
                type)
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleGoods())
                .flatMap(result -> {
                    if (result.isSuccess()) {
                        return Single.just(getContext()
                                .getString(R.string.buy_success));
                    } else {
                        return Single.error(new Throwable(result.getMessage()));
                    }
                });
    }


    @Override
    public Single<String> sendHeadWear(String carId, String target_uid) {
        long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        String ticket = ModelHelper.getModel(IAuthModel.class).getTicket();
        return api.sendHeadWear(String.valueOf(uid), carId, target_uid, ticket)
                .flatMap(new Function<ServiceResult<String>, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(ServiceResult<String> result) throws Exception {
                        if (result.isSuccess()) {
                            return Single.just(getContext()
                                    .getString(R.string.donate_success));
                        } else {
                            if (2103 == result.getCode()) {
                                return Single.error(new BalanceNotEnoughExeption(result.getMessage()));
                            }
                            if(6202 == result.getCode()){
                                return Single.error(new HeadwearPulledOffShelvesException(result.getMessage()));
                            }
                            return Single.error(new Throwable(result.getMessage()));
                        }
                    }
                })
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<String> sendHeadWearV2(int currencyType,String carId, String target_uid) {
        long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        return api.sendHeadWearV2(String.valueOf(uid), currencyType,carId, target_uid)
                .compose(RxHelper.handleSchAndExce())
                .compose(RxHelper.handleGoods())
                .flatMap(result -> {
                    if (result.isSuccess()) {
                        return Single.just(getContext()
                                .getString(R.string.donate_success));
                    } else {
                        return Single.error(RxHelper.createThrowable(result));
                    }
                });
    }

    @Override
    public Single<String> userMyHeadWear(String carId) {

        long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        String ticket = ModelHelper.getModel(IAuthModel.class).getTicket();
        return api.userMyHeadWear(String.valueOf(uid),
                carId,
                ticket)
                .flatMap(new Function<ServiceResult<String>, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(ServiceResult<String> result) throws Exception {
                        if (result.isSuccess()) {
                            return Single.just(getContext()
                                    .getString(R.string.used));
                        } else {
                            return Single.error(new Throwable(result.getMessage()));
                        }
                    }
                })
                .compose(RxHelper.handleSchedulers());
    }
}
