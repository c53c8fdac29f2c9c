/*
 * Supplies the prize list to its list base class from the box model.
 */
package com.dratavan.selnerex.avroom.treasurebox;

import com.dratavan.selnerex.base.BaseListViewModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.bean.PrizeInfo;
import com.dratavan.xchat_android_core.room.box.IBoxModel;

import java.util.List;

public class PrizeListViewModel extends BaseListViewModel<PrizeInfo> {

    @Override
    public io.reactivex.Single<ServiceResult<List<PrizeInfo>>> getSingle() {
        // singleOrError fails when the source completes empty or emits more than one item.
        return ModelHelper.getModel(IBoxModel.class).getPrizes().singleOrError();
    }
}
