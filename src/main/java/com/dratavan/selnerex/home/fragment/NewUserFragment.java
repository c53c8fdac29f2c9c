/*
 * Lists newly registered users in pages of 20, with pull-to-refresh, load-more and a five-second
 * throttle on reloads. loadUsers does all the fetching. Refresh requests page 1 and replaces the
 * list. Load-more requests the page after the last one that returned users and appends them. The
 * throttle timestamp is shared by the refresh listener and by onHiddenChanged, which onResume also
 * calls, so a quick return to the screen does not reload. Taps open the user's profile, and the
 * first three positions are reported to analytics.
 */
package com.dratavan.selnerex.home.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingFragment;
import com.dratavan.selnerex.home.adapter.NewUserAdapter;
import com.dratavan.selnerex.databinding.FragmentNewUserBinding;
import com.dratavan.selnerex.ui.user.UserInfoActivity;
import com.dratavan.selnerex.ui.widget.recyclerview.decoration.VerticalEdgeDecoration;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.home.bean.NewUser;
import com.dratavan.xchat_android_core.home.model.IHomeModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.DensityUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

@BindLayout(R.layout.fragment_new_user)
public class NewUserFragment extends BaseBindingFragment<FragmentNewUserBinding> {


    private NewUserAdapter adapter;
    /**
     * Starting at 0 makes the first throttle check pass, since the current time minus 0 is far
     * above 5000.
     */
    private long lastRefreshTime = 0;
    /**
     * 5000 ms; a reload needs more than this since the previous one.
     */
    private long refreshInterval = 5 * 1000;
    /**
     * Last page number that returned users; only a non-empty result moves it forward.
     */
    private int page = 1;
    /**
     * Only positions 0, 1 and 2 send a rank event; taps further down send nothing.
     */
    private void trackRankClick(int position) {
        if (position == 0) {
            StatisticManager.Instance().umengEvent("ExplorePage_NewUser_Rank1UserClick", "A0801-1\u53f7\u4f4d\u7528\u6237\u7684\u70b9\u51fb\u6b21\u6570");
        } else if (position == 1) {
            StatisticManager.Instance().umengEvent("ExplorePage_NewUser_Rank2UserClick", "A0802-2\u53f7\u4f4d\u7528\u6237\u7684\u70b9\u51fb\u6b21\u6570");

        } else if (position == 2) {
            StatisticManager.Instance().umengEvent("ExplorePage_NewUser_Rank3UserClick", "A0803-3\u53f7\u4f4d\u7528\u6237\u7684\u70b9\u51fb\u6b21\u6570");
        }
    }
    public static Fragment newInstance() {
        return new NewUserFragment();
    }

    @Override
    public void initiate() {
        mBinding.listView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // Starts empty; the first successful page 1 fills it through setNewData.
        adapter = new NewUserAdapter(mContext, null);
        mBinding.listView.setAdapter(adapter);
        mBinding.listView.addItemDecoration(new VerticalEdgeDecoration(DensityUtils.dipToPx(mContext, 10.0F), false, true));
        adapter.setOnItemClickListener((adap, view, position) -> {
            // The tapped item is cast to UserInfo to read the uid for the profile screen.
            UserInfoActivity.IntentLauncher.start(mContext, ((UserInfo)adap.getItem(position)).getUid());
            // SDK事件统计
            trackRankClick(position);
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // true means load-more, so the request is for this.page + 1.
                loadUsers(true);
            }
        }, mBinding.listView);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The listener is detached and the field cleared only when the refresh layout exists.
        if (mBinding.refreshLayout != null) {
            mBinding.refreshLayout.setOnRefreshListener(null);
            refreshListener = null;
        }
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Becoming visible reloads page 1 only if more than five seconds have passed. For example,
        // a reload at t=10000 and a reappearance at t=13000 give 3000, which is not above 5000, so
        // nothing loads.
        if (!hidden) {
            // 检查是否需要刷新数据
            if (System.currentTimeMillis() - lastRefreshTime > refreshInterval) {
                lastRefreshTime = System.currentTimeMillis();
                loadUsers(false);
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Resuming goes through the same throttled check as becoming visible.
        onHiddenChanged(false);
    }
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // 检查网络和刷新间隔
            if (NetworkUtil.isNetAvailable(mContext) && System.currentTimeMillis() - lastRefreshTime > refreshInterval) {
                lastRefreshTime = System.currentTimeMillis();
                loadUsers(false);
            } else {
                mBinding.refreshLayout.setRefreshing(false);
            }
        }
    };
    @Override
    public void onSetListener() {
        // 设置刷新监听器
        mBinding.refreshLayout.setOnRefreshListener(refreshListener);
    }

    private void loadUsers(boolean isLoadMore) {
        // A refresh resets paging so a later load-more starts again from page 2.
        if (!isLoadMore) {
            this.page = 1;
        }
        // Shadows the field: 1 for a refresh, else last page + 1. With this.page at 3, load-more
        // asks for page 4. If it returns 12 users, paging ends, they are appended and this.page
        // becomes 4.
        final int page = isLoadMore ? this.page +1 : 1;
        // Page number and page size 20 are sent as strings; the size 20 is also the threshold
        // below which paging ends.
        ModelHelper.getModel(IHomeModel.class).loadNewUserList(String.valueOf(page), String.valueOf(20))
                .compose(bindToLifecycle())
                .subscribe(new SingleObserver<List<NewUser>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<NewUser> userInfos) {
                        // Stops whichever indicator started the request: the load-more footer or
                        // the pull spinner.
                        if (isLoadMore) {
                            adapter.loadMoreComplete();
                        } else {
                            mBinding.refreshLayout.setRefreshing(false);
                        }
                        if (page == 1) {
                            // An empty first page shows the no-data state and keeps the adapter's
                            // old items.
                            if (CollectionUtils2.isEmpty(userInfos))
                                showNoData();
                            else
                                adapter.setNewData(userInfos);
                        } else {
                            // A short or empty page means the server has no more, so load-more is
                            // turned off.
                            if (CollectionUtils2.isEmpty(userInfos)
                                    || userInfos.size() < 20) {
                                adapter.loadMoreEnd(true);
                            }
                            if (!CollectionUtils2.isEmpty(userInfos)) {
                                adapter.addData(userInfos);
                                // The page counter advances only when users arrived, so an empty
                                // page is not counted.
                                NewUserFragment.this.page = page;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isLoadMore) {
                            adapter.loadMoreComplete();
                        }else {
                            mBinding.refreshLayout.setRefreshing(false);
                        }
                        // On error this.page is unchanged, so the next load-more retries the same
                        // page; only a failed first page shows the no-data state.
                        if (page == 1) {
                            showNoData();
                        }
                    }
                });
    }
}
