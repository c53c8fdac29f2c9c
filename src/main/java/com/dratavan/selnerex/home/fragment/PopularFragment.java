/*
 * Fragment that shows the home list in a six-column grid with pull-to-refresh and load-more,
 * driven by a PbPopularFragmentPresenter. onFindViews grabs the views, initiate builds the adapter
 * and layout, and onSetListener attaches the refresh listener. The presenter calls back through
 * PopularView methods that fill the adapter, flip load-more and show status screens. Every reload
 * sets the page index to 2 and calls loadHomeList. Reloads from pull-to-refresh and from showing
 * the fragment again share lastRefreshTime, so neither fires twice within five seconds.
 */
package com.dratavan.selnerex.home.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseMvpFragment;
import com.dratavan.selnerex.home.adapter.PopularFragmentAdapter;
import com.dratavan.selnerex.home.presenter.PbPopularFragmentPresenter;
import com.dratavan.selnerex.home.view.TopNestedScrollParent;
import com.dratavan.selnerex.home.view.PopularView;
import com.dratavan.selnerex.ui.search.SearchActivity;
import com.dratavan.xchat_android_core.home.bean.HomeItem;
import com.dratavan.xchat_android_library.base.presenter.CreatePresenter;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(PbPopularFragmentPresenter.class)
public class PopularFragment extends BaseMvpFragment<PopularView, PbPopularFragmentPresenter>
        implements PopularView, View.OnClickListener {

    public static Fragment newInstance() {
        return new PopularFragment();
    }

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private PopularFragmentAdapter adapter;
    /**
     * Starts at 0, so the first throttled reload always passes; lazyInit and onReloadData never
     * update it.
     */
    private long lastRefreshTime = 0;
    /**
     * Minimum gap in milliseconds between throttled reloads. Example: shown again 3 s after the
     * last one, nothing happens; after 6 s, it reloads.
     */
    private long refreshInterval = 5 * 1000;

    @Override
    public void onLoadComplete() {
        showNoData();
    }

    @Override
    public void showToast(String msg) {
        // The message is ignored; only the load-more footer is switched to its failed state.
        adapter.loadMoreFail();
    }

    @Override
    public void showMoreItems(List<HomeItem> homeItems) {
        hideStatus();
        adapter.setNewData(homeItems);
        // Load-more stays on when the presenter or its popular list is null; otherwise it is on
        // only once that list holds 50 or more items (49 turns it off).
        if (getMvpPresenter() != null
                && getMvpPresenter().getPopularItems() != null
                && getMvpPresenter().getPopularItems().size() < 50) {
            adapter.setEnableLoadMore(false);
        } else {
            adapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void initiate() {
        // Needs recyclerView, so it relies on onFindViews having already run.
        adapter = new PopularFragmentAdapter(getContext(), new ArrayList<>());
        adapter.setEnableLoadMore(true);
        recyclerView.setItemAnimator(null);

        // Six columns, so each item's span decides how many fit in a row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 6);

        adapter.setSpanSizeLookup((layoutManager, position) -> {
            int spanSize;
            int itemType = adapter.getData().get(position).getItemType();
            // Types 32 and 42 take 3 of 6 columns (two per row), types 4, 31 and 24 take the full
            // row, and type 33 takes 2 (three per row). Any other type also takes the full width,
            // since getSpanCount returns 6 here.
            if (itemType == 32 || itemType == 42) {
                spanSize = 3;
            } else if (itemType == 4 || itemType == 31 || itemType == 24) {
                spanSize = 6;

            } else if (itemType == 33) {
                spanSize = 2;
            } else {
                spanSize = layoutManager.getSpanCount();
            }
            return spanSize;
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        // Reaching the list end asks the presenter for the next page; the presenter's results come
        // back through showItems, showToast or onEmpty.
        adapter.setOnLoadMoreListener(() -> getMvpPresenter().loadMoreHomeData(), recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void lazyInit() {
        // With no cached items, it shows the spinner and loads from page 2. Otherwise it fills an
        // empty adapter from the presenter's cache without a network call.
        if (CollectionUtils2.isEmpty(getMvpPresenter().getHomeItems())) {
            refreshLayout.setRefreshing(true);
            getMvpPresenter().setPageIndex(2);
            getMvpPresenter().loadHomeList();
        } else {
            if (CollectionUtils2.isEmpty(adapter.getData())) {
                showMoreItems(getMvpPresenter().getHomeItems());
            }
        }
    }

    @Override
    public void onClick(View v) {//点击搜索
        SearchActivity.start(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the listener and view references so the destroyed fragment holds no views.
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
            refreshListener = null;
            refreshLayout = null;
        }
    }

    @Override
    public void onFindViews() {
        refreshLayout = mView.findViewById(R.id.swipe_refresh);
        recyclerView = mView.findViewById(R.id.rv_main_home);
        mView.findViewById(R.id.ll_search).setOnClickListener(this);
        TopNestedScrollParent nestedScrollParent = mView.findViewById(R.id.nested_parent);
        nestedScrollParent.setMinScrollY(20);
        nestedScrollParent.setScrollYDistance(30);
        nestedScrollParent.setDuration(800);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads only when the fragment becomes visible and the last throttled reload is more
        // than refreshInterval old.
        if (!hidden && (System.currentTimeMillis() - lastRefreshTime) > refreshInterval) {
            lastRefreshTime = System.currentTimeMillis();
            getMvpPresenter().setPageIndex(2);
            getMvpPresenter().loadHomeList();
        }
    }

    @Override
    public void onReloadData() {
        super.onReloadData();
        showLoading();
        // Unlike the other reload paths, this one neither checks nor updates lastRefreshTime.
        getMvpPresenter().setPageIndex(2);
        getMvpPresenter().loadHomeList();
    }

    @Override
    public void onSetListener() {
        refreshLayout.setOnRefreshListener(refreshListener);
    }

    @Override
    public void showError(String msg) {
        showNetworkErr();
    }

    @Override
    public void showItems(List<HomeItem> info) {

        // It does not replace the adapter's data; it only ends the load-more state and redraws.
        adapter.loadMoreComplete();
        adapter.notifyDataSetChanged();

        // Fewer than 20 new items, or none, means there is no further page, so load-more is turned
        // off; 20 or more keeps it on.
        if (CollectionUtils2.isEmpty(info) || info.size() < 20) {
            adapter.setEnableLoadMore(false);
        } else {
            adapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void onEmpty() {
        // Marks the end of the data and tells the adapter to hide the load-more footer.
        adapter.loadMoreEnd(true);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_popular;
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Without a network connection, or within 5 s of the last throttled reload, the
            // spinner is simply stopped.
            if (NetworkUtil.isNetAvailable(mContext) && (System.currentTimeMillis() - lastRefreshTime) > refreshInterval) {
                lastRefreshTime = System.currentTimeMillis();

                getMvpPresenter().setPageIndex(2);
                getMvpPresenter().loadHomeList();
            } else {
                refreshLayout.setRefreshing(false);
            }
        }
    };
}
