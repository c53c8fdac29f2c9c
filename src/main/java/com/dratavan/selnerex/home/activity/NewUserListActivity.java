/*
 * Shows the newest users in a three-column grid that is filled by pull-to-refresh and extended by
 * load-more paging. Both paths ask the presenter for a Single of users and handle the result here.
 * A refresh replaces the adapter data, and a load-more appends to it. A batch of fewer than 20
 * users ends paging. An empty refresh shows the no-data view, and errors show the network error
 * view or put the load-more footer into its failure state, with a toast of the message. The first
 * load happens in onResume, which refreshes whenever the adapter holds no data.
 */
package com.dratavan.selnerex.home.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseMvpActivity;
import com.dratavan.selnerex.home.adapter.FindNewUserListAdapter;
import com.dratavan.selnerex.home.presenter.NewUserListPresenter;
import com.dratavan.selnerex.home.view.HomeMarkerView;
import com.dratavan.selnerex.ui.widget.marqueeview.DensityUtil;
import com.dratavan.selnerex.ui.widget.recyclerview.decoration.SpaceItemDecoration;
import com.dratavan.xchat_android_core.home.bean.NewUser;
import com.dratavan.xchat_android_library.base.presenter.CreatePresenter;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.util.List;

/**
 * <p> 最新用户列表页面
 */
@CreatePresenter(NewUserListPresenter.class)
public class NewUserListActivity extends BaseMvpActivity<HomeMarkerView, NewUserListPresenter> implements HomeMarkerView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private FindNewUserListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user_list);
        initTitleBar(getString(R.string.find_newer_list_title));
        initView();
    }

    private void initView() {
        refreshLayout = findViewById(R.id.srl_refresh_container);
        recyclerView = findViewById(R.id.rv_list);
        // Three columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        // Spacing is given in dp and converted to pixels, so the gaps scale with screen density.
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(this, 7.0f), DensityUtil.dip2px(this, 20.0f), false));
        // The adapter starts with no data, so the first onResume sees it empty and triggers the
        // initial refresh.
        adapter = new FindNewUserListAdapter(this, null);
        adapter.setEnableLoadMore(true);
        // Binds load-more to this recycler view, so scrolling to the end of the list calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is detached so the layout no longer calls back into this activity after it
        // is destroyed; onRefresh's completion action checks for the nulled field.
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
            refreshLayout = null;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        getMvpPresenter().loadMoreNewUsers().subscribe(new SingleObserver<List<NewUser>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<NewUser> newUserList) {
                // An empty page ends paging; in BaseQuickAdapter, passing true to loadMoreEnd
                // hides the end footer instead of showing it.
                if (CollectionUtils2.isEmpty(newUserList)) {
                    adapter.loadMoreEnd(true);
                    return;
                }
                adapter.addData(newUserList);
                // Example: a page of 20 users is appended and paging stays open through
                // loadMoreComplete, while a page of 19 is appended and paging ends.
                if (newUserList.size() < 20) {
                    adapter.loadMoreEnd(true);
                } else {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Puts the footer into its failure state instead of ending paging, so another load
                // can still be requested.
                adapter.loadMoreFail();
                toast(e.getMessage());
            }
        });
    }

    @Override
    public void onRefresh() {
        // doAfterTerminate runs after both success and error, so the refresh spinner stops in
        // either case; the null check covers a result that arrives after onDestroy cleared the
        // field.
        getMvpPresenter().refreshNewUsers().doAfterTerminate(new Action() {
            @Override
            public void run() throws Exception {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }
        }).subscribe(new SingleObserver<List<NewUser>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<NewUser> newUserList) {
                if (CollectionUtils2.isEmpty(newUserList)) {
                    showNoData();
                    return;
                }
                // Replaces every row, dropping pages appended by earlier load-more calls.
                adapter.setNewData(newUserList);
                // A full page of 20 leaves load-more open; a shorter page means there is nothing
                // more to fetch.
                if (newUserList.size() < 20) {
                    adapter.loadMoreEnd(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the current rows stay in the adapter while the network error view is
                // shown.
                showNetworkErr();
                toast(e.getMessage());
            }
        });
    }

    @Override
    public void onReloadDate() {
        super.onReloadDate();
        // The spinner is shown here because onRefresh only ever hides it.
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes only when nothing is loaded, so returning to the screen does not discard rows
        // the user has already paged through.
        if (CollectionUtils2.isEmpty(adapter.getData())) {
            refreshLayout.setRefreshing(true);
            onRefresh();
        }
    }
}
