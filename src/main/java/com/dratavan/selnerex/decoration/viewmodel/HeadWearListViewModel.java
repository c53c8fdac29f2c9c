/*
 * Supplies paged head-wear lists to the shared list base. The mine flag chooses between the
 * signed-in user's own items and one store's items. It also fetches a single user's head-wear as a
 * string result.
 */
package com.dratavan.selnerex.decoration.viewmodel;

import com.dratavan.selnerex.base.BaseListViewModel;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.decoration.headwear.IHeadwearModel;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;

import io.reactivex.Single;

import java.util.List;

public class HeadWearListViewModel extends BaseListViewModel<HeadWearInfo> {
    private boolean mine;
    private String storeUid;

    public void setStoreUid(String storeUid) {
        this.storeUid = storeUid;
    }

    public Single<String> fetchUserHeadWear(String uid) {
        return ModelHelper.getModel(IHeadwearModel.class).userMyHeadWear(uid);
    }

    @Override
    public Single<ServiceResult<List<HeadWearInfo>>> getSingle() {
        // The own-items request passes only the current uid, so it ignores the inherited page and
        // pageSize.
        if (mine) {
            return ModelHelper.getModel(IHeadwearModel.class).getHeadWearListV2(ModelHelper.getModel(IAuthModel.class).getCurrentUid());
        } else {
            // storeUid must hold a decimal long here, because null or non-numeric text makes
            // Long.parseLong throw NumberFormatException.
            return ModelHelper.getModel(IHeadwearModel.class).getStoreHeadWearListV2(Long.parseLong(storeUid), page +"", pageSize + "");
        }
    }

    public void setMine(boolean mine) {
        this.mine = mine;
    }
}
