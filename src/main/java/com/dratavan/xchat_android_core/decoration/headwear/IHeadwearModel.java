/*
 * Declares the headwear operations as RxJava Singles: store and owned lists, purchase history,
 * detail, buying, donating and using. HeadwearModel implements it. The query methods hand back the
 * raw ServiceResult, while the buy, send and use methods emit a display message or fail with an
 * error.
 */
package com.dratavan.xchat_android_core.decoration.headwear;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;

import io.reactivex.Single;

import java.util.List;

public interface IHeadwearModel extends IModel {

    /**
     * 获取头饰商店装扮列表
     */
    Single<ServiceResult<List<HeadWearInfo>>> getStoreHeadWearList(long uid, String page, String pageSize);

    Single<ServiceResult<List<HeadWearInfo>>> getStoreHeadWearListV2(long uid, String page, String pageSize);

    /**
     * 获取头饰购买流水
     */
    Single<ServiceResult<List<HeadWearInfo>>> getMyHeadWearBill(String uid, String page, String pageSize);

    /**
     * 获取头饰详情
     */
    Single<ServiceResult<HeadWearInfo>> getHeadWearDetail(String carId);

    /**
     * 查询用户头饰列表
     */
    Single<ServiceResult<List<HeadWearInfo>>> getHeadWearList(long uid);

    Single<ServiceResult<List<HeadWearInfo>>> getHeadWearListV2(long uid);


    /**
     * 赠送
     */
    Single<String> sendHeadWear(String carid, String target_uid);

    /**
     * currencyType is sent with the donation. The sender is the current user, taken from the auth
     * model by the implementation rather than passed in here.
     */
    Single<String> sendHeadWearV2(int currencyType,String carid, String target_uid);

    /**
     * 购买
     */
    Single<String> buyHeadWear(long carid, String type);

    /**
     * Here type is an int currency type, unlike the string type of buyHeadWear.
     */
    Single<String> buyHeadWearV2(long carid, int type);

    /**
     * 使用
     */
    Single<String> userMyHeadWear(String Headwearid);

}
