/*
 * Contract for the box feature, implemented by BoxModel. Methods returning ServiceResult leave the
 * success check to the caller, while buyKey, getKeyInfo, getRule and openBox emit unwrapped data
 * and report failure through onError.
 */
package com.dratavan.xchat_android_core.room.box;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.bean.BoxRate;
import com.dratavan.xchat_android_core.room.bean.ConfigImgUrl;
import com.dratavan.xchat_android_core.room.bean.KeyInfo;
import com.dratavan.xchat_android_core.room.bean.OpenBoxResult;
import com.dratavan.xchat_android_core.room.bean.PrizeInfo;

import io.reactivex.Observable;

import java.util.List;

public interface IBoxModel extends IModel {

    /**
     * The implementation sends id to the server as the keyNum field.
     */
    Observable<KeyInfo> buyKey(int id);

    Observable<ServiceResult<List<BoxRate>>> getBoxRate();

    Observable<KeyInfo> getKeyInfo();

    Observable<ServiceResult<List<PrizeInfo>>> getPrizeRecord(int typeid, int pageindex
            , String sortType, long giveuid);


    Observable<ServiceResult<List<PrizeInfo>>> getPrizes();

    Observable<ConfigImgUrl> getRule();

    Observable<OpenBoxResult> openBox(int keyNum, boolean sendMessage);

}
