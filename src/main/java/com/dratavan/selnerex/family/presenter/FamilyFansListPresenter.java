/*
 * Pages through the current user's fans list, 20 entries per request, and hands each page to a
 * FansView. refresh asks for page 1, and loadMore asks for the page after the stored one. Both
 * share one page number and one loading flag with the response callbacks. A call made while a
 * request is in flight is answered with a waiting message and sends nothing.
 */
package com.dratavan.selnerex.family.presenter;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.family.view.FansView;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.user.IAttentionModel;
import com.dratavan.xchat_android_core.user.bean.FansListInfo;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class FamilyFansListPresenter extends BaseMvpPresenter<FansView> {
    /**
     * Last page requested, 1-based; for example, after page 2 the next loadMore asks for 3.
     */
    private int page = 1;
    /**
     * Raised when a request is sent and cleared in both callbacks; while set, new loads are
     * refused.
     */
    private boolean loading = false;

    public void refresh() {
        loadFansPage(1);
    }

    public void loadMore() {
        loadFansPage(page + 1);
    }

    private void loadFansPage(int page) {
        if (loading) {
            if (getMvpView() == null) return;
            // The busy message's callback depends on the stored page of the running request, not
            // on the page just asked for.
            if (this.page == 1) {
                getMvpView().onRequestFailed(BasicConfig.INSTANCE.getString(R.string.loading_and_waiting));
            } else {
                getMvpView().onActionFailed(BasicConfig.INSTANCE.getString(R.string.loading_and_waiting));
            }
            return;
        }

        // Set before the response arrives. After a failure the previous number is restored, so the
        // next loadMore asks for the same page again.
        final int previousPage = this.page;
        this.page = page;
        // Set only after the busy check passes, so a refused call changes neither field.
        loading = true;

        ModelHelper.getModel(IAttentionModel.class)
                .getFansList(ModelHelper.getModel(IAuthModel.class).getCurrentUid(), this.page, 20)
                .compose(bindToLifecycle())
                .subscribe(new SingleObserver<FansListInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(FansListInfo fansInfos) {
                        loading = false;
                        // Page 1 results and later results go to different view methods.
                        if (FamilyFansListPresenter.this.page == 1) {
                            getMvpView().onMoreFansLoaded(fansInfos);
                        } else {
                            getMvpView().onFansLoaded(fansInfos);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        // Errors are split between the two view callbacks by page, the same way as
                        // the busy message.
                        if (FamilyFansListPresenter.this.page == 1) {
                            getMvpView().onRequestFailed(e.getMessage());
                        } else {
                            getMvpView().onActionFailed(e.getMessage());
                        }
                        FamilyFansListPresenter.this.page = previousPage;
                    }
                });
    }
}
