/*
 * Searches families by keyword, one page at a time. search stores the keyword and loads page 1,
 * while loadCurrentPage loads the stored next page with the same keyword. Both go through
 * requestPage, which allows only one request at a time. The loading flag is raised on subscription
 * and cleared on success, error or disposal, and the page advances by one after each success.
 */
package com.dratavan.selnerex.family.presenter;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.family.view.FamilyMemberListView;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.family.bean.response.familyPlaza.RespFamily;
import com.dratavan.xchat_android_core.family.model.IFamilyModel;
import com.dratavan.xchat_android_library.base.PresenterEvent;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Single;

import java.util.List;

/**
 * desc : 家族搜索
 */
public class FamilySearchPresent extends BaseMvpPresenter<FamilyMemberListView> {

    /**
     * The keyword starts as null, so calling loadCurrentPage before any search sends a null
     * keyword.
     */
    private String keyword = null;
    private int page = 1;
    private boolean loading = false;

    public Single<List<FamilyInfo>> search(String keyword) {
        this.keyword = keyword;
        return requestPage(1);
    }

    public Single<List<FamilyInfo>> loadCurrentPage() {
        return requestPage(page);
    }

    private Single<List<FamilyInfo>> requestPage(final int toLoadPage) {
        // While a request is in flight, a new call gets a failed Single with the
        // loading_and_waiting message and sends nothing.
        if (loading) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.loading_and_waiting)));
        }

        this.page = toLoadPage;

        // Unlike the member requests, the page is passed to the model as an int.
        return ModelHelper.getModel(IFamilyModel.class).searchFamilyInfos(keyword, page)
                .compose(
                        bindUntilEvent(PresenterEvent.DESTROY)
                )
                .flatMap(new Function<RespFamily, SingleSource<? extends List<FamilyInfo>>>() {
                    @Override
                    public SingleSource<? extends List<FamilyInfo>> apply(RespFamily respFamily) throws Exception {
                        loading = false;
                        // After page 1 succeeds the field holds 2, which is the page
                        // loadCurrentPage asks for next.
                        FamilySearchPresent.this.page++;
                        return Single.just(respFamily.getFamilys());
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loading = false;
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        loading = true;
                    }
                })
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        loading = false;
                    }
                });
    }

}
