/*
 * Searches the members of the user's family by keyword and offers the same kick-out and
 * currency-transfer actions as the member list. startSearch resets the page to 1, stores the
 * keyword and calls searchMembers. searchMembers fails early when the model holds no family;
 * otherwise it sends the family id and keyword and unwraps the member list from the response.
 * There is no loading guard, so overlapping searches are all sent.
 */
package com.dratavan.selnerex.family.presenter;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.family.view.FamilyTabView;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.family.bean.FamilyMemberInfo;
import com.dratavan.xchat_android_core.family.bean.response.memberList.RespFamilymember;
import com.dratavan.xchat_android_core.family.model.IFamilyModel;
import com.dratavan.xchat_android_library.base.PresenterEvent;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.Single;

import java.util.List;

public class FamilyMemberSearchPresenter extends BaseMvpPresenter<FamilyTabView> {

    private String keyword;
    private int page = 1;

    private Single<List<FamilyMemberInfo>> searchMembers(String keyword) {
        FamilyInfo family = ModelHelper.getModel(IFamilyModel.class).getMyFamily();
        if (family == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.family_data_null)));
        }

        // The two arguments between the family id and the keyword are null, and the page field is
        // not part of the request.
        return ModelHelper.getModel(IFamilyModel.class).searchFamilyMemberList(family.getFamilyId(), null, null, keyword)
                .compose(
                        bindUntilEvent(PresenterEvent.DESTROY)
                )
                .flatMap(new Function<RespFamilymember, SingleSource<List<FamilyMemberInfo>>>() {
                    @Override
                    public SingleSource<List<FamilyMemberInfo>> apply(RespFamilymember respFamilymember) throws Exception {
                        // The page count rises only after a successful result.
                        FamilyMemberSearchPresenter.this.page++;

                        return Single.just(respFamilymember.getMembers());
                    }
                });
    }

    public FamilyInfo getFamily() {
        return ModelHelper.getModel(IFamilyModel.class).getMyFamily();
    }

    public Single<List<FamilyMemberInfo>> startSearch(String keyword) {
        this.page = 1;
        this.keyword = keyword;
        return searchMembers(this.keyword);
    }

    /**
     * A null member yields a failed Single with the family_no_member_information message, and no
     * request is sent.
     */
    public Single<String> kickOutMember(FamilyMemberInfo member) {
        if (member == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.family_no_member_information)));
        }

        return ModelHelper.getModel(IFamilyModel.class).kickOutFamily(String.valueOf(member.getUid()))
                .compose(
                        bindUntilEvent(PresenterEvent.DESTROY)
                );
    }

    /**
     * There is no null check here, so the member must be non-null because getUid is called on it
     * directly.
     */
    public Single<String> transferCurrencyTo(FamilyMemberInfo member, double amount) {
        return ModelHelper.getModel(IFamilyModel.class).transferCurrency(String.valueOf(member.getUid()), amount)
                .compose(
                        bindUntilEvent(PresenterEvent.DESTROY)
                );
    }
}
