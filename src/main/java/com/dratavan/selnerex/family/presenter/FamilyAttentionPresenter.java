/*
 * Pages through the current user's attention list, 20 entries per request, and hands each page to
 * an AttentionView. refresh asks for page 1, and loadMore asks for the page after the stored one.
 * Both go through loadAttentionPage, which shares the page number and a loading flag with the
 * response callbacks. Only one request runs at a time: a call made while one is in flight gets a
 * waiting message and sends nothing.
 */
package com.dratavan.selnerex.family.presenter;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.family.view.AttentionView;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.user.IAttentionModel;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class FamilyAttentionPresenter extends BaseMvpPresenter<AttentionView> {
    /**
     * Last page requested, 1-based; loadMore adds one to it, so after page 3 the next loadMore
     * asks for 4.
     */
    private int page = 1;
    /**
     * True from the moment a request is sent until its success or error callback runs; this is
     * what blocks overlapping requests.
     */
    private boolean loading = false;


    public void refresh() {
        loadAttentionPage(1);
    }

    public void loadMore() {
        loadAttentionPage(page + 1);
    }

    private void loadAttentionPage(int page) {
        // The busy message goes to a different view callback for page 1 than for later pages. The
        // choice uses the stored page of the running request, not the page just asked for.
        if (loading) {
            if (getMvpView() == null) return;
            if (this.page == 1) {
                getMvpView().onFollowSuccess(BasicConfig.INSTANCE.getString(R.string.loading_and_waiting));
            } else {
                getMvpView().onFollowFailed(BasicConfig.INSTANCE.getString(R.string.loading_and_waiting));
            }
            return;
        }

        // page is set before the response arrives; a failed request puts it back to the previous
        // number so the next loadMore asks for the failed page again.
        final int previousPage = this.page;
        this.page = page;
        // The flag is raised only after the busy check passes, so a rejected call leaves page and
        // loading as they were.
        loading = true;

        ModelHelper.getModel(IAttentionModel.class)
                .getAttentionList(ModelHelper.getModel(IAuthModel.class).getCurrentUid(), this.page, 20)
                .compose(bindToLifecycle())
                .subscribe(new SingleObserver<List<AttentionInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<AttentionInfo> followingInfos) {
                        loading = false;
                        // Page 1 results and later results go to different view methods; the page
                        // checked is the one this request set.
                        if (FamilyAttentionPresenter.this.page == 1) {
                            getMvpView().showFollowingList(followingInfos);
                        } else {
                            getMvpView().showFansList(followingInfos);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        // Errors are split by page the same way as the busy message.
                        if (FamilyAttentionPresenter.this.page == 1) {
                            getMvpView().onFollowSuccess(e.getMessage());
                        } else {
                            getMvpView().onFollowFailed(e.getMessage());
                        }
                        FamilyAttentionPresenter.this.page = previousPage;
                    }
                });
    }
}
