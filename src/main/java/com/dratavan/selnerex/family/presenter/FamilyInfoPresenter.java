/*
 * Sends edits of the user's own family to the family model, one field per call: whether joining
 * needs approval, the name, or the description. Each method first fetches the family the model
 * holds as the user's own. If there is none, it returns a failed Single carrying the
 * family_no_join message and sends no request. Otherwise it calls modifyFamilyInfo with the family
 * id, puts the changed value in its slot and null in the other two, and composes the result with
 * bindUntilEvent for the DESTROY event.
 */
package com.dratavan.selnerex.family.presenter;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.family.view.FamilyNoticeView;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.family.model.IFamilyModel;
import com.dratavan.xchat_android_library.base.PresenterEvent;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Single;

/**
 * desc   : 修改家族信息
 */
public class FamilyInfoPresenter extends BaseMvpPresenter<FamilyNoticeView> {
    /**
     * 修改家族申请认证
     */
    public Single<String> updateJoinAuthority(final boolean authority) {
        // The family is looked up on every call, so the check reflects the model at call time
        // rather than when the presenter was made.
        FamilyInfo myFamily = ModelHelper.getModel(IFamilyModel.class).getMyFamily();
        if (myFamily == null) {
            return Single.error(new Exception(BasicConfig.INSTANCE.getString(R.string.family_no_join)));
        }
        // The flag is sent as a string in the fourth slot: true becomes "1" and false becomes "0".
        return ModelHelper.getModel(IFamilyModel.class).modifyFamilyInfo(myFamily.getFamilyId(), null, null, authority ? "1" : "0")
                .compose(
                        bindUntilEvent(PresenterEvent.DESTROY)
                );
    }
    /**
     * 修改家族名称
     */
    public Single<String> updateFamilyName(final String name) {
        FamilyInfo myFamily = ModelHelper.getModel(IFamilyModel.class).getMyFamily();
        if (myFamily == null) {
            return Single.error(new Exception(BasicConfig.INSTANCE.getString(R.string.family_no_join)));
        }
        // The name goes in the second slot; the description and flag slots stay null.
        return ModelHelper.getModel(IFamilyModel.class).modifyFamilyInfo(myFamily.getFamilyId(), name, null, null)
                .compose(
                        bindUntilEvent(PresenterEvent.DESTROY)
                );
    }

    /**
     * 修改家族简介
     */
    public Single<String> updateFamilyDescription(final String notice) {
        FamilyInfo myFamily = ModelHelper.getModel(IFamilyModel.class).getMyFamily();
        if (myFamily == null) {
            return Single.error(new Exception(BasicConfig.INSTANCE.getString(R.string.family_no_join)));
        }
        // The description goes in the third slot; the name and flag slots stay null.
        return ModelHelper.getModel(IFamilyModel.class).modifyFamilyInfo(myFamily.getFamilyId(), null, notice, null)
                .compose(
                        bindUntilEvent(PresenterEvent.DESTROY)
                );
    }
}
