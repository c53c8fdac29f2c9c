/*
 * Fetches a family ranking list from the family model and passes on just the list of families. The
 * private loader builds the request with fixed arguments and unwraps the response, and the public
 * getter only delegates to it. Each call therefore starts a fresh request, and no paging state is
 * kept between calls.
 */
package com.dratavan.selnerex.family.presenter;

import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.family.view.FamilyMemberListView;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.family.bean.response.RankingFamilyInfo;
import com.dratavan.xchat_android_core.family.bean.response.RespFamilyRankList;
import com.dratavan.xchat_android_core.family.model.IFamilyModel;
import com.dratavan.xchat_android_library.base.PresenterEvent;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.Single;

import java.util.List;

public class FamilyListPresenter extends BaseMvpPresenter<FamilyMemberListView> {
    private Single<List<RankingFamilyInfo>> loadRankingFamilies() {
        // The arguments are fixed at 2, "1" and "20", so every call asks for the same slice; the
        // chain is bound to the DESTROY event before it is unwrapped.
        return ModelHelper.getModel(IFamilyModel.class).loadFamilyRankingList(2, String.valueOf(1), String.valueOf(20))
                .compose(
                        bindUntilEvent(PresenterEvent.DESTROY)
                )
                .flatMap(new Function<RespFamilyRankList, SingleSource<? extends List<RankingFamilyInfo>>>() {
                    @Override
                    public SingleSource<? extends List<RankingFamilyInfo>> apply(RespFamilyRankList respFamilyRankList) throws Exception {
                        // Only the families list of the response is passed on, and the other
                        // response fields are dropped.
                        return Single.just(respFamilyRankList.getFamilys());
                    }
                });
    }

    public Single<List<RankingFamilyInfo>> getRankingFamilies() {
        return loadRankingFamilies();
    }
}
