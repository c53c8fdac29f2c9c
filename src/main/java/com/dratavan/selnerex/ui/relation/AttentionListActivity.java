/*
 * Shows the current user's followed accounts as a paged, pull-to-refresh list of AttentionInfo
 * rows, loaded 20 at a time from IAttentionModel. The shared page field drives every request.
 * Pull-to-refresh, the retry click and a profile update reset it to 1, and load-more increments
 * it. The result handlers then set it from the page captured when the request began. onCreate must
 * run initView, setListeners and initData in that order, because setListeners builds the adapter
 * that initData attaches and loads. Tapping a row opens that user's profile, and the find action
 * enters the room the user is in.
 */
package com.dratavan.selnerex.ui.relation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.activity.AVRoomActivity;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.selnerex.base.fragment.BaseNetFragment;
import com.dratavan.selnerex.base.fragment.NoDataFragment;
import com.dratavan.selnerex.ui.relation.adapter.AttentionListAdapter;
import com.dratavan.selnerex.ui.user.UserInfoActivity;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.praise.event.PraiseEvent;
import com.dratavan.xchat_android_core.user.IAttentionModel;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 关注粉丝
 */

public class AttentionListActivity extends BaseActivity {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private AttentionListAdapter adapter;

    /**
     * Handed to the adapter in setListeners and cleared before a first-page result is shown.
     */
    private List<AttentionInfo> attentionList = new ArrayList<>();
    /**
     * Page number sent with the next request; 1 means a fresh load that replaces the rows instead
     * of appending to them.
     */
    private int page = 1;
    /**
     * Used as the Context in the adapter callbacks, where this would refer to the anonymous
     * listener.
     */
    private AttentionListActivity activity;
    /**
     * 上次刷新时间数
     */
    private long lastRefreshTime;

    private void initData() {
        recyclerView.setAdapter(adapter);
        showLoading();
        requestAttentionList();
    }

    /**
     * Restarts from page 1; unlike the retry click it does not call showLoading, so only the swipe
     * spinner shows progress.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            page = 1;
            requestAttentionList();
        }
    };

    /**
     * Requests pages of 20, matching the "< 20" check in onDataLoaded. Callbacks use the page
     * captured when the request was made.
     */
    private void requestAttentionList() {
        // Captured so a late response is applied to the page it asked for, even if page has
        // changed since, e.g. a load-more fired while a refresh is still running.
        final int requestPage = page;

        ModelHelper
                .getModel(IAttentionModel.class)
                .getAttentionList(ModelHelper.getModel(IAuthModel.class).getCurrentUid(),
                        page,
                        20)
                .subscribe(new SingleObserver<List<AttentionInfo>>() {
                    @Override
                    public void onSuccess(List<AttentionInfo> list) {
                        onDataLoaded(list, requestPage);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showLoadError(throwable.getMessage(), requestPage);

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The shared disposable container is created lazily on the first
                        // subscription, so every request is added to it.
                        if (mCompositeDisposable == null) {
                            mCompositeDisposable = new CompositeDisposable();
                        }
                        mCompositeDisposable.add(disposable);
                    }
                });
    }

    private void setListeners() {
        refreshLayout.setOnRefreshListener(refreshListener);
        // Load-more is bound to recyclerView, which initView must already have looked up.
        adapter = new AttentionListAdapter(attentionList);
        adapter.setOnAttentionActionListener(new AttentionListAdapter.OnAttentionActionListener() {
            @Override
            public void onItemClick(AttentionInfo info) {
                UserInfoActivity.IntentLauncher.start(activity, info.getUid());
            }

            @Override
            public void onSend(AttentionInfo info) {

            }

            @Override
            public void onFindHim(AttentionInfo info) {
                // Acts only when the row carries room info; without it the tap is ignored.
                if (info.getUserInRoom() != null) {
                    AVRoomActivity.startRoom(activity, info.getUserInRoom().getUid());
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is advanced before the request; showLoadError steps it back if this page
                // fails, so the next scroll asks for the same number again.
                page++;
                requestAttentionList();
            }
        }, recyclerView);
    }

    private void initView() {
        activity = this;
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.swipe_refresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listener for the network-error and empty views: shows the full-screen loading
                // state and reloads from page 1.
                page = 1;
                showLoading();
                requestAttentionList();
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_attention);
        initTitleBar(getString(R.string.my_attention));
        initView();
        setListeners();
        initData();
        // onDestroy unregisters this; the subscribers below close the screen on login and reload
        // it on profile updates.
        EventBus.getDefault().register(this);
    }

    /**
     * 用户登录后结束当前界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanceledPraise(PraiseEvent event) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
            refreshLayout = null;
        }
    }

    @SuppressLint("ResourceType")
    @Override
    public void showNoData(int imageResource, CharSequence text) {
        if (!checkActivityValid()) {
            return;
        }
        // Returns early when the layout has no status container or the container has no positive
        // id, because the fragment replace needs a container id.
        View view = findViewById(R.id.status_layout);
        if (view == null || view.getId() <= 0) {
            return;
        }

        // The empty view's click reuses getLoadListener, so tapping it reloads page 1; replace
        // swaps out whatever status fragment already sits in the container.
        BaseNetFragment noDataFg = NoDataFragment.newInstanceWithLayout(R.layout.fragment_no_data_large_iv, imageResource, text);
        noDataFg.setClickListener(getLoadListener());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(view.getId(), noDataFg, "STATUS_TAG");
        transaction.commit();
    }

    /**
     * 显示网络错误
     */
    public void showLoadError(String error, int pageNum) {
        // Example: a load-more for page 3 fails, so page becomes 2 and the next load-more asks for
        // 3 again; a page-1 failure stops the spinner and shows the network error view instead.
        page = pageNum;
        if (page == 1) {
            refreshLayout.setRefreshing(false);
            showNetworkErr();
        } else {
            page = pageNum - 1;
            adapter.loadMoreFail();
            toast(error);
        }
    }

    public void onDataLoaded(List<AttentionInfo> data, int pageNum) {
        page = pageNum;
        if (!CollectionUtils2.isEmpty(data)) {
            if (page == 1) {
                hideStatus();
                refreshLayout.setRefreshing(false);
                attentionList.clear();
                adapter.setNewData(data);
                // A short first page, e.g. 12 rows against the page size of 20, means nothing more
                // exists, so load-more is switched off.
                if (data.size() < 20) {
                    adapter.setEnableLoadMore(false);
                }
            } else {
                adapter.loadMoreComplete();
                adapter.addData(data);
            }
        } else {
            if (page == 1) {
                // 配置数据为空显示
                refreshLayout.setRefreshing(false);
                showNoData(R.mipmap.ic_list_no_data, getString(R.string.no_attention_text));
            } else {
                // An empty later page ends paging; passing true asks the adapter to hide its
                // footer.
                adapter.loadMoreEnd(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoginUserInfoUpdateEvent event) {
        // 降低刷新频率
        if (System.currentTimeMillis() - lastRefreshTime > 1000 * 2) {
            // Throttled to one reload per 2000 ms: with lastRefreshTime 4000, an update at 5000 is
            // ignored and one at 6500 reloads page 1.
            page = 1;
            requestAttentionList();
            lastRefreshTime = System.currentTimeMillis();
        }
    }

    /**
     * Starts the screen with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AttentionListActivity.class);
        context.startActivity(intent);
    }
}
