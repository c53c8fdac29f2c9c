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

import io.reactivex.f0;
import io.reactivex.functions.Function;
import io.reactivex.z;

import java.util.List;

import retrofit2.http.Path;
import retrofit2.y.c_2;
import retrofit2.y.e_2;
import retrofit2.y.f_2;
import retrofit2.y.m;
import retrofit2.y.r;

/**
 * <p> 座驾 </p>
 *
 */
public class CarModel extends BaseModel implements ICarModel {
    private static final String TAG = "CarModel";

    private final Api api;
    public static final int ONE_TIME_COUNT = 30;

    public CarModel() {
        // One Api proxy per model instance, reused by every request below.
        this.api = RxNet.create(Api.class);
    }

    @Override
    public z<ServiceResult<List<CarInfo>>> getStoreCars(long uid, String page, String pageSize) {
        return api.requestCarStore(page, pageSize, uid).compose(RxHelper.handleSchedulers());
    }

    @Override
    public z<ServiceResult<List<CarInfo>>> getStoreCarsV2(long uid, String page, String pageSize) {
        // V2 composes handleSchAndExce where V1 uses handleSchedulers, so the two store calls can
        // differ in error handling.
        return api.requestCarStoreV2(page, pageSize, uid).compose(RxHelper.handleSchAndExce());
    }


    @Override
    public z<ServiceResult<List<CarInfo>>> getUserCars(long uid) {
        // V1 calls pass the ticket explicitly, while the V2 calls send only the uid.
        String ticket = ModelHelper.getModel(IAuthModel.class).getTicket();
        return api.requestMyCars(ticket, uid).compose(RxHelper.handleSchedulers());
    }

    @Override
    public z<ServiceResult<List<CarInfo>>> getUserCarsV2(long uid) {
        return api.requestMyCarsV2(uid).compose(RxHelper.handleSchedulers());
    }

    @Override
    public z<ServiceResult<List<CarInfo>>> getMyCars() {
        long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        // A zero uid fails at once with the no_uid message, and no request is sent.
        if (uid == 0) {
            return z.error(new Throwable(getContext().getString(R.string.no_uid)));
        }
        return getUserCarsV2(uid);
    }

    @Override
    public z<String> sendCar(String targetUid, String carId) {
        String ticket = ModelHelper.getModel(IAuthModel.class).getTicket();
        long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        // The server result is unwrapped before the schedulers are applied, so callers get a
        // message string and not the raw ServiceResult.
        return api.sendCar(String.valueOf(uid), carId, targetUid, ticket)
                .flatMap(new Function<ServiceResult<String>, f0<String>>() {
                    @Override
                    public f0<String> apply(ServiceResult<String> serviceResult) throws Exception {
                        if (serviceResult.isSuccess()) {
                            return z.just(getContext().getString(R.string.donate_success));
                        } else if (serviceResult.getCode() == 2103) {
                            return z.error(new BalanceNotEnoughExeption(serviceResult.getMessage()));
                        } else {
                            return z.error(new Throwable(serviceResult.getMessage()));
                        }
                    }
                }).compose(RxHelper.handleSchedulers());
    }

    @Override
    public z<String> sendCarV2(String targetUid, String carId , int currencyType) {
        long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        // The CarInfo in the response is thrown away. Success emits only the donate_success text,
        // and a failure goes through RxHelper.createThrowable.
        return api.sendCarV2(String.valueOf(uid), carId, targetUid , currencyType)
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleGoods())
                .flatMap(serviceResult -> {
                    if (serviceResult.isSuccess()) {
                        return z.just(getContext().getString(R.string.donate_success));
                    } else {
                        return z.error(RxHelper.createThrowable(serviceResult));
                    }
                });
    }

    @Override
    public z<ServiceResult<CarInfo>> buyThisCar(int carId) {
        String ticket = ModelHelper.getModel(IAuthModel.class).getTicket();
        long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        return api.buyThisCar(ticket, uid, carId).compose(RxHelper.handleSchedulers());
    }

    @Override
    public z<String> buyThisCarV2(long carId , int currencyType) {
        long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        // The arguments follow the Api order of uid, currencyType, carId and not this method's
        // parameter order.
        return api.buyThisCarV2( uid,currencyType,carId)
                .compose(RxHelper.handleSchAndExce())
                .compose(RxHelper.handleGoods())
                .flatMap(serviceResult -> {
                    if (serviceResult.isSuccess()) {
                        return z.just(getContext().getString(R.string.buy_success));
                    } else {
                        return z.error(RxHelper.createThrowable(serviceResult));
                    }
                });
    }

    @Override
    public z<String> driveThisCar(int carId) {
        String ticket = ModelHelper.getModel(IAuthModel.class).getTicket();
        long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        // handleStringData unwraps the result before the schedulers are applied.
        return api.driveThisCar(ticket, uid, carId).compose(RxHelper.handleStringData())
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * These paths mix leading-slash and relative forms. In Retrofit a leading slash resolves from
     * the host root and drops any path in the base URL, while a relative path is appended to it.
     */
    public interface Api {

        @e_2
        @m("/car/carport/list")
        z<ServiceResult<List<CarInfo>>> requestMyCars(@c_2("ticket") String ticket
                , @c_2("uid") long uid);

        @f_2("car/carport/v2/list")
        z<ServiceResult<List<CarInfo>>> requestMyCarsV2(@r("uid") long uid);

        @f_2("/car/goods")
        z<ServiceResult<List<CarInfo>>> requestCarStore(@r("page") String page
                , @r("pageSize") String pageSize
                , @r("uid") long uid);

        @f_2("car/goods/v2/list")
        z<ServiceResult<List<CarInfo>>> requestCarStoreV2(@r("page") String page,
                                                          @r("pageSize") String pageSize,
                                                          @r("uid") long uid);

        @m("car/pay/giveByGold")
        z<ServiceResult<String>> sendCar(@r("uid") String uid
                , @r("carId") String carId
                , @r("targetUid") String targetUid
                , @r("ticket") String ticket);

        @m("car/pay/v2/giveCar")
        z<ServiceResult<CarInfo>> sendCarV2(@r("uid") String uid,
                                            @r("carId") String carId,
                                            @r("targetUid") String targetUid,
                                            @r("currencyType") int currencyType);

        @e_2
        @m("/car/pay/byGold")
        z<ServiceResult<CarInfo>> buyThisCar(@c_2("ticket") String ticket
                , @c_2("uid") long uid
                , @c_2("carId") int carId);

        @e_2
        @m("/car/carport/use")
        z<ServiceResult<String>> driveThisCar(@c_2("ticket") String ticket
                , @c_2("uid") long uid
                , @c_2("carId") int carId);

        @f_2("/car/car/goods/{id}")
        z<ServiceResult<CarInfo>> getCarDetail(@Path("id") String id);

        @e_2
        @m("car/pay/v2/buy")
        z<ServiceResult<CarInfo>> buyThisCarV2(@c_2("uid") long uid,
                                               @c_2("currencyType") int currencyType,
                                               @c_2("carId") long carId );
    }



}
