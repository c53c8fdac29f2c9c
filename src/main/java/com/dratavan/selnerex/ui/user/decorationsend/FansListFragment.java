/*
 * Pages through the signed-in user's fans and lets a tap on one send a decoration through the host
 * activity. loadFans asks IAttentionModel for the current page. The reply goes to showFans or
 * showError together with the page number captured when the request started, and these keep the
 * page field, the refresh spinner, the status views and the adapter's load-more state in step.
 * Pull to refresh and reload start again at page 1, and the adapter's load-more callback moves to
 * the next page. initiate attaches the adapter that onSetListener creates.
 */
package com.dratavan.selnerex.ui.user.decorationsend;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseFragment;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.user.IAttentionModel;
import com.dratavan.xchat_android_core.user.bean.FansInfo;
import com.dratavan.xchat_android_core.user.bean.FansListInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Fans tab of the decoration send screen: pages through the current user's fans, 20 per page, and
 * passes the chosen fan to the host activity, like AttentionListFragment does for follows.
 */
public class FansListFragment extends BaseFragment {

    /**
     * The starting backing list handed to the adapter; page 1 results then replace it through
     * setNewData.
     */
    private List<FansInfo> fans = new ArrayList<>();
    /**
     * Null when the host is not a DecorationSendActivity; in that case taps on a fan do nothing.
     */
    private DecorationSendActivity activity;
    private DSFansViewAdapter adapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * The page to request next, starting at 1. Load-more moves it forward and a failed load-more
     * moves it back.
     */
    private int page = 1;

    public static FansListFragment newInstance() {
        return new FansListFragment();
    }

    private void loadFans() {
        // Captured so that the reply is handled for the page it asked for, even if page changes
        // before the reply arrives.
        final int requestPage = page;
        ModelHelper.getModel(IAttentionModel.class)
                .getFansList(ModelHelper.getModel(IAuthModel.class).getCurrentUid(), page, 20)
                .subscribe(new SingleObserver<FansListInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept with the base fragment's other subscriptions so the request can be
                        // disposed with them.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(FansListInfo fansListInfo) {
                        showFans(fansListInfo.getFansList(), requestPage);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showError(throwable.getMessage(), requestPage);
                    }
                });
    }

    public void showFans(List<FansInfo> fansInfos, int page) {
        this.page = page;
        refreshLayout.setRefreshing(false);
        // A first page of 12 fans replaces the list and, being under 20, turns load-more off. A
        // later page marks load-more complete and appends its fans.
        if (!CollectionUtils2.isEmpty(fansInfos)) {
            if (this.page == 1) {
                hideStatus();
                adapter.setNewData(fansInfos);
                if (fansInfos.size() < 20) {
                    adapter.setEnableLoadMore(false);
                }
            } else {
                adapter.loadMoreComplete();
                adapter.addData(fansInfos);
            }
        } else if (this.page == 1) {
            // An empty first page shows the no-data view; an empty later page marks the end, so no
            // more pages are requested.
            showNoData(getString(R.string.no_data));
        } else {
            adapter.loadMoreEnd(true);
        }
    }

    public void showError(String msg, int page) {
        this.page = page;
        if (this.page == 1) {
            refreshLayout.setRefreshing(false);
            showNetworkErr();
        } else {
            // Steps back so the next load-more asks for the same page again. A failure on page 3
            // leaves page at 2, and the next scroll to the end requests page 3 again.
            this.page--;
            adapter.loadMoreFail();
            toast(msg);
        }
    }

    /**
     * Starts again from the first page, so showFans replaces the list instead of appending to it.
     */
    public void refresh() {
        page = 1;
        loadFans();
    }

    @Override
    public void initiate() {
        recyclerView.setAdapter(adapter);
        showLoading();
        loadFans();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof DecorationSendActivity) {
            this.activity = (DecorationSendActivity) activity;
        }
    }

    @Override
    public void onFindViews() {
        recyclerView = mView.findViewById(com.dratavan.allo.R.id.recycler_view);
        refreshLayout = mView.findViewById(R.id.swipe_refresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onSetListener() {
        refreshLayout.setOnRefreshListener(this::refresh);
        adapter = new DSFansViewAdapter(fans);
        adapter.setListener(fansInfo -> {
            if (activity != null) {
                activity.sendDecoration(fansInfo.getUid(), fansInfo.getNick());
            }
        });
        // Moves to the next page before loading; showError undoes the step if that load fails.
        adapter.setOnLoadMoreListener(() -> {
            page++;
            loadFans();
        }, recyclerView);
    }

    @Override
    public void onReloadData() {
        // A reload after an error starts over at page 1 behind the loading view.
        super.onReloadData();
        page = 1;
        showLoading();
        loadFans();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.frg_decoration_send_list;
    }
}
