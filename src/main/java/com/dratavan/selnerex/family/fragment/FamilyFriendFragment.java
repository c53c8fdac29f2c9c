/*
 * Shows the user's friends in a single, unpaged pull-to-refresh list inside
 * FamilySelectFriendActivity, driven by FamilyFriendListPresenter. Each refresh result replaces
 * the list, or shows a no-data view when it is empty. Refresh runs on resume while the list is
 * empty, on swipe and on reload. Row clicks open a profile, and the adapter's item listener passes
 * the UserInfo itself to the host as the chosen user.
 */
package com.dratavan.selnerex.family.fragment;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseMvpFragment;
import com.dratavan.selnerex.family.view.UserListView;
import com.dratavan.selnerex.family.presenter.FamilyFriendListPresenter;
import com.dratavan.selnerex.family.view.activity.FamilySelectFriendActivity;
import com.dratavan.selnerex.family.view.adapter.FamilyFriendListAdapter;
import com.dratavan.selnerex.ui.user.UserInfoActivity;
import com.dratavan.xchat_android_core.base.listener.OnItemClickListener;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.base.presenter.CreatePresenter;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.List;

@CreatePresenter(FamilyFriendListPresenter.class)
public class FamilyFriendFragment extends BaseMvpFragment<UserListView, FamilyFriendListPresenter>
        implements UserListView {

    public static Fragment newInstance() {
        return new FamilyFriendFragment();
    }

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private FamilyFriendListAdapter adapter;
    /**
     * Package-private, and null unless the host is FamilySelectFriendActivity, which the selection
     * callback depends on.
     */
    FamilySelectFriendActivity activity;

    /**
     * Stops the spinner and replaces all rows; an empty or null list shows the no-friends view.
     */
    @Override
    public void showUsers(List<UserInfo> list) {
        refreshLayout.setRefreshing(false);
        if (!CollectionUtils2.isEmpty(list)) {
            adapter.setNewData(list);
        } else {
            showNoData(getString(R.string.no_frenids_text));
        }
    }

    @Override
    public void initiate() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new FamilyFriendListAdapter(getContext(), null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserInfo data = (UserInfo) adapter.getData().get(position);
                UserInfoActivity.IntentLauncher.start(mContext, data.getUid());
            }
        });
        adapter.setItemClickListener(new OnItemClickListener<UserInfo>() {
            @Override
            public void onItemClick(View view, int i, UserInfo data) {
                // The list item is forwarded as it is, with all its fields, rather than copied
                // into a new UserInfo.
                activity.onUserSelected(data);
            }
        });
        // No paging: the whole friend list comes from each refresh.
        adapter.setEnableLoadMore(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FamilySelectFriendActivity) {
            this.activity = (FamilySelectFriendActivity) context;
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
        recyclerView = getView().findViewById(com.dratavan.allo.R.id.recycler_view);
    }

    /**
     * The reload path from the base class shows the spinner and refreshes again.
     */
    @Override
    public void onReloadData() {
        super.onReloadData();
        refreshLayout.setRefreshing(true);
        getMvpPresenter().refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches only when the adapter has no rows, which needs initiate to have run.
        if (CollectionUtils2.isEmpty(adapter.getData())) {
            refreshLayout.setRefreshing(true);
            getMvpPresenter().refresh();
        }
    }

    @Override
    public void onSetListener() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getMvpPresenter().refresh();
            }
        });
    }

    /**
     * Used as the failure path: it stops the spinner, shows the network-error view and toasts the
     * message.
     */
    @Override
    public void showToast(String message) {
        refreshLayout.setRefreshing(false);
        showNetworkErr();
        toast(message);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_family_friend_list;
    }
}
