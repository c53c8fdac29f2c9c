/*
 * Supplies BaseListViewModel with pages of unique IDs, taking them from the backpack or the store
 * listing according to fromBackpack, and passes bind and unbind through to UniqueIdModel.
 */
package com.dratavan.allo.unique_id;

import com.dratavan.selnerex.base.BaseListViewModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.unique_id.UniqueId;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public class UniqueIdViewModel extends BaseListViewModel<UniqueId> {

    private boolean fromBackpack = false;
    private String uid;

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public Single<ServiceResult<List<UniqueId>>> getSingle() {
        // page and pageSize come from the base list model. uid must already be set to a numeric
        // string, or Long.parseLong throws NumberFormatException. firstOrError turns the first
        // response into the Single.
        if (fromBackpack)
            return UniqueIdModel.get().listBackpackUniqueIds(String.valueOf(page), String.valueOf(pageSize), Long.parseLong(uid)).firstOrError();
        else
            return UniqueIdModel.get().listStoreUniqueIds(String.valueOf(page), String.valueOf(pageSize), Long.parseLong(uid)).firstOrError();
    }

    public void setFromBackpack(boolean fromBackpack) {
        this.fromBackpack = fromBackpack;
    }

    public Observable<String> bindOrUnbind(long id, boolean isBind) {
        // true binds the ID and false unbinds it; both return the String stream from
        // UniqueIdModel.
        return isBind ? UniqueIdModel.get().bindUniqueId(id) : UniqueIdModel.get().unbindUniqueId(id);
    }
}
