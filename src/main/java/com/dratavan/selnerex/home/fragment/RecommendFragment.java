/*
 * Fragment that lists rooms from a RelatedFragmentPresenter in a single-column list with
 * pull-to-refresh. lazyInit, onReloadData, the refresh listener and refreshIfStale all call
 * loadRooms. The results come back through showItems, onEmpty or showError, each of which stops
 * the refresh spinner. A PageTracer is fed at several lifecycle hooks to time how the page opens.
 */
package com.dratavan.selnerex.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseMvpFragment;
import com.dratavan.selnerex.home.adapter.RelatedFragmentAdapter;
import com.dratavan.selnerex.home.presenter.RelatedFragmentPresenter;
import com.dratavan.selnerex.home.view.RelatedView;
import com.dratavan.selnerex.tracer.DumpTrace;
import com.dratavan.selnerex.tracer.PageTracer;
import com.dratavan.xchat_android_core.home.bean.HomeItem;
import com.dratavan.xchat_android_library.base.presenter.CreatePresenter;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@CreatePresenter(RelatedFragmentPresenter.class)
public class RecommendFragment extends BaseMvpFragment<RelatedView, RelatedFragmentPresenter> implements RelatedView {

    public static Fragment newInstance() {
        return new RecommendFragment();
    }

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RelatedFragmentAdapter adapter;
    /**
     * Shared by the refresh listener and refreshIfStale; lazyInit and onReloadData leave it alone,
     * so the first throttled check after opening passes.
     */
    private long lastRefreshTime = 0L;
    private long refreshInterval = 5000L;
    /**
     * Started in onCreate only when DumpTrace.enabled; it is also given the intent, the inflation
     * point and the moment content is shown.
     */
    private final PageTracer pageTracer = new PageTracer(RecommendFragment.class.getSimpleName());

    @Override
    public void onEmpty() {
        refreshLayout.setRefreshing(false);
        showNoData();
    }

    @Override
    public void showError(String msg) {
        refreshLayout.setRefreshing(false);
        showNetworkErr();
    }

    @Override
    public int getRootLayoutId() {
        // Besides returning the layout, it hands the hosting activity's intent to the tracer when
        // an activity is attached.
        if (getActivity() != null) {
            pageTracer.onJumpIntent(getActivity().getIntent());
        }
        return R.layout.fragment_recommend;
    }

    @Override
    public void initiate() {
        adapter = new RelatedFragmentAdapter(getContext(), new ArrayList<>());
        // The list is loaded in one piece, so load-more is off.
        adapter.setEnableLoadMore(false);
        recyclerView.setItemAnimator(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void lazyInit() {
        // The spinner is stopped again in showItems, onEmpty or showError.
        refreshLayout.setRefreshing(true);
        getMvpPresenter().loadRooms();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (DumpTrace.enabled) {
            pageTracer.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if this fragment was registered with EventBus, so the call is skipped
        // otherwise.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Drops the listener and view references so the destroyed fragment holds no views.
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
            refreshListener = null;
            refreshLayout = null;
        }
    }

    @Override
    public void onFindViews() {
        pageTracer.onViewInflated();
        refreshLayout = mView.findViewById(R.id.swipe_refresh);
        recyclerView = mView.findViewById(R.id.rv_main_home);
        // The title bar's id comes from the com.dratavan.allo resource package; this screen hides
        // it.
        mView.findViewById(com.dratavan.allo.R.id.title_bar).setVisibility(View.GONE);
    }

    @Override
    public void onReloadData() {
        super.onReloadData();
        showLoading();
        getMvpPresenter().loadRooms();
    }

    @Override
    public void onSetListener() {
        // The tracer logs its timings and reports the content as shown once the listeners are
        // attached.
        refreshLayout.setOnRefreshListener(refreshListener);
        pageTracer.logTimings();
        pageTracer.onShowContent(getActivity(), false);
    }

    @Override
    public void showItems(List<HomeItem> homeItems) {
        hideStatus();
        refreshLayout.setRefreshing(false);
        // Replaces the whole list with the new items.
        adapter.setNewData(homeItems);
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Without a network connection, or within 5 s of the last throttled load, it just
            // stops the spinner.
            if (NetworkUtil.isNetAvailable(mContext) && (System.currentTimeMillis() - lastRefreshTime) > refreshInterval) {
                lastRefreshTime = System.currentTimeMillis();
                getMvpPresenter().loadRooms();
            } else {
                refreshLayout.setRefreshing(false);
            }
        }
    };

    /**
     * Reloads only when the presenter already holds items and more than refreshInterval has
     * passed. Example: with items cached and the last throttled load 6 s ago, it reloads; with 3
     * s, or with no items yet, it does nothing. No spinner is shown.
     */
    public void refreshIfStale() {
        if (!CollectionUtils2.isEmpty(getMvpPresenter().getHomeItems()) && (System.currentTimeMillis() - this.lastRefreshTime) > refreshInterval) {
            this.lastRefreshTime = System.currentTimeMillis();
            getMvpPresenter().loadRooms();
        }
    }
}
