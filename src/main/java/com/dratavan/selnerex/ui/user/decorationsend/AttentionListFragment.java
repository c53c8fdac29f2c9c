/*
 * Shows the current uid's attention list as pages of twenty inside the decoration-sending screen,
 * and passes a tapped row's uid and nick to the hosting DecorationSendActivity. loadAttentions
 * requests the page held in page. Success goes to showAttentions and failure goes to showError;
 * both write page back and then choose between first-page handling and load-more handling.
 * Pull-to-refresh, becoming visible, login-info updates and successful praise events all restart
 * from page 1, and scrolling to the end increments page.
 */
package com.dratavan.selnerex.ui.user.decorationsend;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseFragment;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.praise.event.PraiseEvent;
import com.dratavan.xchat_android_core.user.IAttentionModel;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttentionListFragment extends BaseFragment {

    /**
     * The backing list given to the adapter constructor in onSetListener; it is cleared when a
     * non-empty first page arrives.
     */
    private List<AttentionInfo> attentions = new ArrayList<>();
    private DecorationSendActivity activity;
    private DSAttentionListAdapter adapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * One-based page of the current or last request. refresh and onReloadData reset it to 1, the
     * load-more listener increments it, and showError rolls it back when a later page fails.
     */
    private int page = 1;

    public static AttentionListFragment newInstance() {
        return new AttentionListFragment();
    }

    /**
     * Kept in a field so onDestroy can drop it together with refreshLayout.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = this::refresh;

    private void loadAttentions() {
        // Captures page now, so the callbacks report the page this request used even if page
        // changes before the response arrives, e.g. a refresh resets it to 1 while page 3 is still
        // loading.
        final int requestPage = page;
        ModelHelper.getModel(IAttentionModel.class)
                .getAttentionList(
                        ModelHelper.getModel(IAuthModel.class).getCurrentUid(),
                        requestPage,
                        20
                )
                .subscribe(new SingleObserver<List<AttentionInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the subscription to the composite lets it be disposed together
                        // with the fragment's other subscriptions.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(List<AttentionInfo> attentionInfos) {
                        // Passes the page this request asked for.
                        showAttentions(attentionInfos, requestPage);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showError(throwable.getMessage(), requestPage);
                    }
                });
    }


    /**
     * A non-empty first page replaces the adapter data and stops the spinner, and a non-empty
     * later page is appended. An empty first page shows the no-data status, and an empty later
     * page ends load-more. Example: a first page of 12 items is shown and, being under 20, also
     * disables load-more, so a short first page is treated as the last.
     */
    public void showAttentions(List<AttentionInfo> attentionInfos, int page) {
        this.page = page;
        if (!CollectionUtils2.isEmpty(attentionInfos)) {
            if (this.page == 1) {
                hideStatus();
                refreshLayout.setRefreshing(false);
                attentions.clear();
                adapter.setNewData(attentionInfos);
                if (attentionInfos.size() < 20) {
                    adapter.setEnableLoadMore(false);
                }
            } else {
                adapter.loadMoreComplete();
                adapter.addData(attentionInfos);
            }
        } else {
            if (this.page == 1) {
                refreshLayout.setRefreshing(false);
                showNoData(getString(R.string.no_attention_text));
            } else {
                adapter.loadMoreEnd(true);
            }
        }

    }

    @Override
    public void initiate() {
        // The adapter must already exist here; it is created in onSetListener.
        recyclerView.setAdapter(adapter);
        // Only this first load shows the loading status; refresh() reloads without it.
        showLoading();
        loadAttentions();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any other host leaves activity null, and the row send listener then does nothing.
        if (activity instanceof DecorationSendActivity) {
            this.activity = (DecorationSendActivity) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime, so both @Subscribe handlers reload even
        // while the tab is off screen; unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Detaches the listener and drops the view and listener references; refreshListener is a
        // method reference that holds this fragment.
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
            refreshLayout = null;
            refreshListener = null;
        }
    }

    @Override
    public void onFindViews() {
        // The recycler id comes from com.dratavan.allo.R, while the refresh layout id comes from
        // this module's R.
        recyclerView = mView.findViewById(com.dratavan.allo.R.id.recycler_view);
        refreshLayout = mView.findViewById(R.id.swipe_refresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoginUserInfoUpdateEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraise(PraiseEvent praiseEvent) {
        // Failed praise events are ignored; successful ones reload from page 1.
        if (praiseEvent.isFailed()) {
            return;
        }
        refresh();
    }

    @Override
    public void onReloadData() {
        super.onReloadData();
        // Resetting to the first page makes showAttentions replace rows rather than append them.
        page = 1;
        showLoading();
        loadAttentions();
    }

    @Override
    public void onSetListener() {
        refreshLayout.setOnRefreshListener(refreshListener);
        adapter = new DSAttentionListAdapter(attentions);
        // A send tap hands uid and nick to the host activity, which opens the dialog matching its
        // decoration type.
        adapter.setListener(userInfo -> {
            if (activity != null) {
                activity.sendDecoration(userInfo.getUid(), userInfo.getNick());
            }
        });
        // Load-more advances page before loading; if that request fails, showError steps it back.
        adapter.setOnLoadMoreListener(() -> {
            page++;
            loadAttentions();
        }, recyclerView);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible in the pager, the list reloads from page 1
        // without the loading status.
        if (isVisibleToUser) {
            refresh();
        }
    }

    public void refresh() {
        page = 1;
        loadAttentions();
    }

    /**
     * Example: load-more for page 3 fails, so page becomes 2 and loadMoreFail lets the user retry;
     * the retry's increment then requests page 3 again. A page-1 failure shows the network error
     * status instead.
     */
    public void showError(String msg, int page) {
        this.page = page;
        if (this.page == 1) {
            refreshLayout.setRefreshing(false);
            showNetworkErr();
        } else {
            this.page = page - 1;
            adapter.loadMoreFail();
            toast(msg);
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.frg_decoration_send_list;
    }

}
