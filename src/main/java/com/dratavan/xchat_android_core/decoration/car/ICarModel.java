/*
 * Declares the car operations that CarModel implements as RxJava Singles: store and garage
 * listings, gifting, buying and using a car, several with V2 variants.
 */
package com.dratavan.xchat_android_core.decoration.car;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;

import io.reactivex.Single;

import java.util.List;

/**
 * <p> 座驾 </p>
 *
 */
public interface ICarModel extends IModel {

    /**
     * page and pageSize are strings and reach the server exactly as given.
     */
    Single<ServiceResult<List<CarInfo>>> getStoreCars(long uid
            , String page
            , String pageSize);

    Single<ServiceResult<List<CarInfo>>> getStoreCarsV2(long uid
            , String page
            , String pageSize);

    /**
     * 我的座驾
     */
    Single<ServiceResult<List<CarInfo>>> getUserCars(long uid);

    Single<ServiceResult<List<CarInfo>>> getUserCarsV2(long uid);

    /**
     * Lists the current user's cars; in CarModel it fails without a request when the current uid
     * is 0.
     */
    Single<ServiceResult<List<CarInfo>>> getMyCars();

    Single<String> sendCar(String targetUid, String carId);

    Single<String> sendCarV2(String targetUid, String carId , int currencyType);

    /**
     * 购买座驾
     */

    Single<ServiceResult<CarInfo>> buyThisCar(int carId);

    Single<String> buyThisCarV2(long carId , int currencyType);

    /**
     * 使用该座驾
     */

    Single<String> driveThisCar(int carId);

}
