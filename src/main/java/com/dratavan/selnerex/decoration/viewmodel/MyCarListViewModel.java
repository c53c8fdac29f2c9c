/*
 * Feeds the shared list base with the signed-in user's cars. Unlike the store car list, getMyCars
 * takes no paging arguments, so page and pageSize play no part.
 */
package com.dratavan.selnerex.decoration.viewmodel;

import com.dratavan.selnerex.base.BaseListViewModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.decoration.car.ICarModel;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;

import io.reactivex.Single;

import java.util.List;

public class MyCarListViewModel extends BaseListViewModel<CarInfo> {

    @Override
    public Single<ServiceResult<List<CarInfo>>> getSingle() {
        return ModelHelper.getModel(ICarModel.class).getMyCars();
    }
}
