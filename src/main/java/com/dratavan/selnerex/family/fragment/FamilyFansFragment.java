/*
 * Shows a paged, pull-to-refresh list of fans inside FamilySelectFriendActivity, driven by
 * FamilyFansListPresenter. Refresh runs on resume while the list is empty and on swipe.
 * onMoreFansLoaded replaces the data, and onFansLoaded appends a page or, when the page is empty,
 * turns paging off. Row clicks open a profile, while the adapter's own item listener sends a
 * UserInfo built from the fan to the host as the chosen user.
 */
package com.dratavan.selnerex.family.fragment;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseMvpFragment;
import com.dratavan.selnerex.family.view.FansView;
import com.dratavan.selnerex.family.presenter.FamilyFansListPresenter;
import com.dratavan.selnerex.family.view.activity.FamilySelectFriendActivity;
import com.dratavan.selnerex.family.view.adapter.FamilyFansViewAdapter;
import com.dratavan.selnerex.ui.user.UserInfoActivity;
import com.dratavan.xchat_android_core.base.listener.OnItemClickListener;
import com.dratavan.xchat_android_core.user.bean.FansInfo;
import com.dratavan.xchat_android_core.user.bean.FansListInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.base.presenter.CreatePresenter;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

@CreatePresenter(FamilyFansListPresenter.class)
public class FamilyFansFragment extends BaseMvpFragment<FansView, FamilyFansListPresenter>
        implements FansView {

    public static Fragment newInstance() {
        return new FamilyFansFragment();
    }

    private SwipeRefreshLayout refreshLayout;
    private FamilyFansViewAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Null unless the host is FamilySelectFriendActivity, which the selection callback relies on.
     */
    private FamilySelectFriendActivity activity;

    /**
     * Despite its name, this replaces the adapter data and stops the refresh spinner; fansListInfo
     * must be non-null.
     */
    @Override
    public void onMoreFansLoaded(FansListInfo fansListInfo) {
        refreshLayout.setRefreshing(false);
        adapter.setNewData(fansListInfo.getFansList());
    }

    /**
     * Appends the page. An empty or null page disables load-more and then calls loadMoreEnd(true),
     * so no further pages are requested.
     */
    @Override
    public void onFansLoaded(FansListInfo fansListInfo) {
        adapter.loadMoreComplete();
        if (!CollectionUtils2.isEmpty(fansListInfo.getFansList())) {
            adapter.addData(fansListInfo.getFansList());
        } else {
            adapter.setEnableLoadMore(false);
            adapter.loadMoreEnd(true);
        }
    }

    /**
     * Marks only the load-more as failed, with no toast, unlike onRequestFailed.
     */
    @Override
    public void onActionFailed(String message) {
        adapter.loadMoreComplete();
        adapter.loadMoreFail();
    }

    @Override
    public void initiate() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        adapter = new FamilyFansViewAdapter(null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FansInfo data = (FansInfo) adapter.getData().get(position);
                UserInfoActivity.IntentLauncher.start(mContext, data.getUid());
            }
        });
        // Only uid, nick and avatar from the fan are passed on to the host.
        adapter.setItemClickListener(new OnItemClickListener<FansInfo>() {
            @Override
            public void onItemClick(View view, int i, FansInfo data) {
                UserInfo userInfo = new UserInfo();
                userInfo.setUid(data.getUid());
                userInfo.setNick(data.getNick());
                userInfo.setAvatar(data.getAvatar());
                activity.onUserSelected(userInfo);
            }
        });
        adapter.setEnableLoadMore(true);
        // Reaching the bottom of recyclerView triggers the presenter's loadMore.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getMvpPresenter().loadMore();
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof FamilySelectFriendActivity) {
            this.activity = (FamilySelectFriendActivity) activity;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
            refreshLayout = null;
        }
    }

    @Override
    public void onFindViews() {

        refreshLayout = getView().findViewById(R.id.swipe_refresh);
        // The list view is looked up with an id from the com.dratavan.allo R class, not from this
        // module's R.
        recyclerView = getView().findViewById(com.dratavan.allo.R.id.recycler_view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only when there is no data yet; this needs initiate to have created the
        // adapter first.
        if (CollectionUtils2.isEmpty(adapter.getData())) {
            refreshLayout.setRefreshing(true);
            getMvpPresenter().refresh();
        }
    }

    @Override
    public void onSetListener() {
        refreshLayout.setOnRefreshListener(() -> getMvpPresenter().refresh());
    }


    /**
     * Stops the spinner, shows the network-error view and toasts the message.
     */
    @Override
    public void onRequestFailed(String message) {
        refreshLayout.setRefreshing(false);
        showNetworkErr();
        toast(message);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_family_fans_list;
    }

}
