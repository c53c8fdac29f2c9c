/*
 * Loads one store's cars page by page for the shared list base, using the inherited page and
 * pageSize converted to strings.
 */
package com.dratavan.selnerex.decoration.viewmodel;

import com.dratavan.selnerex.base.BaseListViewModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.decoration.car.ICarModel;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;

import io.reactivex.Single;

import java.util.List;

public class StoreCarListViewModel extends BaseListViewModel<CarInfo> {

    private String storeId;
    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    @Override
    public Single<ServiceResult<List<CarInfo>>> getSingle() {
        // storeId must be set to a numeric string first; otherwise Long.parseLong throws.
        return ModelHelper.getModel(ICarModel.class).getStoreCarsV2(Long.parseLong(storeId), String.valueOf(page), String.valueOf(pageSize));
    }
}
