/*
 * Gives the UI a paged lookup of family members who are not in a team, passing the request to the
 * IFamilyModel found through ModelHelper.
 */
package com.dratavan.selnerex.viewmodel;

import com.dratavan.selnerex.base.BaseViewModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.family.bean.response.memberList.RespFamilymember;
import com.dratavan.xchat_android_core.family.model.IFamilyModel;

import io.reactivex.Single;

public class FamilyViewModel extends BaseViewModel {

    @SuppressWarnings("unchecked")
    public Single<RespFamilymember> getNotInTeamMembers(String type, String key, int pageNum) {
        // The page size is fixed at 10, and pageNum is passed on as given.
        return ModelHelper.getModel(IFamilyModel.class).getNotInTeamMember(type, key, pageNum, 10);
    }
}
