/*
 * Exposes car store listings, garage listings, gifting, buying and using a car as RxJava Singles,
 * backed by a Retrofit Api proxy that RxNet creates once. Each method reads the current uid from
 * IAuthModel. The non-V2 calls also read IAuthModel.getTicket() and pass its value to the server.
 * The methods then call the matching Api request and compose RxHelper transformers. For gifting
 * and V2 buying, the ServiceResult is mapped to a success message string or an error.
 */
package com.dratavan.xchat_android_core.decoration.car;

import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.utils.net.BalanceNotEnoughExeption;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Path;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * <p> 座驾 </p>
 *
 */
public class CarModel extends BaseModel implements ICarModel {
    private static final String TAG = "CarModel";

    /**
     * Retrofit proxy built in the constructor and reused by every call; it holds no per-request
     * state.
     */
    private final Api api;
    public static final int ONE_TIME_COUNT = 30;

    public CarModel() {
        this.api = RxNet.create(Api.class);
    }

    @Override
    public Single<ServiceResult<List<CarInfo>>> getStoreCars(long uid, String page, String pageSize) {
        // Api.requestCarStore takes page and pageSize before uid, so the arguments are reordered
        // here; page and pageSize pass through as strings unchanged.
        return api.requestCarStore(page, pageSize, uid).compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<ServiceResult<List<CarInfo>>> getStoreCarsV2(long uid, String page, String pageSize) {
        // Unlike getStoreCars, this composes RxHelper.handleSchAndExce instead of
        // handleSchedulers.
        return api.requestCarStoreV2(page, pageSize, uid).compose(RxHelper.handleSchAndExce());
    }


    @Override
    public Single<ServiceResult<List<CarInfo>>> getUserCars(long uid) {
        // Reads the session value on each call and posts it together with the requested uid as
        // form fields.
        String ticket = ModelHelper.getModel(IAuthModel.class).getTicket();
        return api.requestMyCars(ticket, uid).compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<ServiceResult<List<CarInfo>>> getUserCarsV2(long uid) {
        // Plain GET with only the uid query; no session value is sent.
        return api.requestMyCarsV2(uid).compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<ServiceResult<List<CarInfo>>> getMyCars() {
        long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        // A uid of 0 short-circuits to an error built from R.string.no_uid, so no request is made;
        // otherwise it delegates to getUserCarsV2 with the current uid.
        if (uid == 0) {
            return Single.error(new Throwable(getContext().getString(R.string.no_uid)));
        }
        return getUserCarsV2(uid);
    }

    @Override
    public Single<String> sendCar(String targetUid, String carId) {
        String ticket = ModelHelper.getModel(IAuthModel.class).getTicket();
        long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        // The current uid is sent as a string, followed by carId, targetUid and the session value,
        // in Api.sendCar parameter order.
        return api.sendCar(String.valueOf(uid), carId, targetUid, ticket)
                .flatMap(new Function<ServiceResult<String>, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(ServiceResult<String> serviceResult) throws Exception {
                        // On success this emits the donate_success text. Code 2103 becomes a
                        // BalanceNotEnoughExeption carrying the server message, and any other
                        // failure becomes a plain Throwable with that message; for example, code
                        // 2103 with message m emits BalanceNotEnoughExeption(m).
                        if (serviceResult.isSuccess()) {
                            return Single.just(getContext().getString(R.string.donate_success));
                        } else if (serviceResult.getCode() == 2103) {
                            return Single.error(new BalanceNotEnoughExeption(serviceResult.getMessage()));
                        } else {
                            return Single.error(new Throwable(serviceResult.getMessage()));
                        }
                    }
                }).compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<String> sendCarV2(String targetUid, String carId , int currencyType) {
        long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        // handleSchedulers and handleGoods are applied before the flatMap, so the success check
        // runs on what handleGoods emits. Failures go through RxHelper.createThrowable instead of
        // the fixed 2103 check in sendCar.
        return api.sendCarV2(String.valueOf(uid), carId, targetUid , currencyType)
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleGoods())
                .flatMap(serviceResult -> {
                    if (serviceResult.isSuccess()) {
                        return Single.just(getContext().getString(R.string.donate_success));
                    } else {
                        return Single.error(RxHelper.createThrowable(serviceResult));
                    }
                });
    }

    @Override
    public Single<ServiceResult<CarInfo>> buyThisCar(int carId) {
        String ticket = ModelHelper.getModel(IAuthModel.class).getTicket();
        long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        // Returns the raw ServiceResult, so the caller must check success itself.
        return api.buyThisCar(ticket, uid, carId).compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<String> buyThisCarV2(long carId , int currencyType) {
        long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        // Arguments go in Api order uid, currencyType, carId, which differs from this method's
        // carId-first signature.
        return api.buyThisCarV2( uid,currencyType,carId)
                .compose(RxHelper.handleSchAndExce())
                .compose(RxHelper.handleGoods())
                .flatMap(serviceResult -> {
                    if (serviceResult.isSuccess()) {
                        return Single.just(getContext().getString(R.string.buy_success));
                    } else {
                        return Single.error(RxHelper.createThrowable(serviceResult));
                    }
                });
    }

    @Override
    public Single<String> driveThisCar(int carId) {
        String ticket = ModelHelper.getModel(IAuthModel.class).getTicket();
        long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        // handleStringData is composed before handleSchedulers and turns the Single of
        // ServiceResult<String> into the Single<String> returned here.
        return api.driveThisCar(ticket, uid, carId).compose(RxHelper.handleStringData())
                .compose(RxHelper.handleSchedulers());
    }

    public interface Api {

        @FormUrlEncoded
        @POST("/car/carport/list")
        Single<ServiceResult<List<CarInfo>>> requestMyCars(@Field("ticket") String ticket
                , @Field("uid") long uid);

        /**
         * Without a leading slash, this path resolves relative to the base URL's path, while
         * slash-prefixed paths such as /car/carport/list resolve from the host root.
         */
        @GET("car/carport/v2/list")
        Single<ServiceResult<List<CarInfo>>> requestMyCarsV2(@Query("uid") long uid);

        @GET("/car/goods")
        Single<ServiceResult<List<CarInfo>>> requestCarStore(@Query("page") String page
                , @Query("pageSize") String pageSize
                , @Query("uid") long uid);

        @GET("car/goods/v2/list")
        Single<ServiceResult<List<CarInfo>>> requestCarStoreV2(@Query("page") String page,
                                                          @Query("pageSize") String pageSize,
                                                          @Query("uid") long uid);

        @POST("car/pay/giveByGold")
        Single<ServiceResult<String>> sendCar(@Query("uid") String uid
                , @Query("carId") String carId
                , @Query("targetUid") String targetUid
                , @Query("ticket") String ticket);

        @POST("car/pay/v2/giveCar")
        Single<ServiceResult<CarInfo>> sendCarV2(@Query("uid") String uid,
                                            @Query("carId") String carId,
                                            @Query("targetUid") String targetUid,
                                            @Query("currencyType") int currencyType);

        @FormUrlEncoded
        @POST("/car/pay/byGold")
        Single<ServiceResult<CarInfo>> buyThisCar(@Field("ticket") String ticket
                , @Field("uid") long uid
                , @Field("carId") int carId);

        @FormUrlEncoded
        @POST("/car/carport/use")
        Single<ServiceResult<String>> driveThisCar(@Field("ticket") String ticket
                , @Field("uid") long uid
                , @Field("carId") int carId);

        /**
         * Substitutes the string id into the {id} path segment.
         */
        @GET("/car/car/goods/{id}")
        Single<ServiceResult<CarInfo>> getCarDetail(@Path("id") String id);

        @FormUrlEncoded
        @POST("car/pay/v2/buy")
        Single<ServiceResult<CarInfo>> buyThisCarV2(@Field("uid") long uid,
                                               @Field("currencyType") int currencyType,
                                               @Field("carId") long carId );
    }



}
