/*
 * Shows a paged, pull-to-refresh list of followed users inside FamilySelectFriendActivity, driven
 * by FamilyAttentionPresenter. A refresh runs on resume when the list is empty and on swipe.
 * Refresh results replace the adapter data, and load-more results are appended until an empty page
 * ends paging. Tapping a row opens that user's profile, while the adapter's own item listener
 * hands a UserInfo built from the entry back to the host activity as the chosen user.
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
import com.dratavan.selnerex.family.view.AttentionView;
import com.dratavan.selnerex.family.presenter.FamilyAttentionPresenter;
import com.dratavan.selnerex.family.view.activity.FamilySelectFriendActivity;
import com.dratavan.selnerex.family.view.adapter.FamilyAttentionListAdapter;
import com.dratavan.selnerex.ui.user.UserInfoActivity;
import com.dratavan.xchat_android_core.base.listener.OnItemClickListener;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.base.presenter.CreatePresenter;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.List;

@CreatePresenter(FamilyAttentionPresenter.class)
public class FamilyAttentionFragment extends BaseMvpFragment<AttentionView, FamilyAttentionPresenter>
        implements AttentionView {

    public static Fragment newInstance(){
        return new FamilyAttentionFragment();
    }


    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private FamilyAttentionListAdapter adapter;
    /**
     * Set only when the host is FamilySelectFriendActivity; for any other host it stays null, and
     * the selection callback depends on it.
     */
    private FamilySelectFriendActivity activity;

    /**
     * Replaces the whole list and stops the refresh spinner; an empty or null result shows the
     * no-data view instead.
     */
    @Override
    public void showFollowingList(List<AttentionInfo> data) {
        refreshLayout.setRefreshing(false);
        if (!CollectionUtils2.isEmpty(data)) {
            adapter.setNewData(data);
        } else {
            showNoData(getString(R.string.no_attention_text));
        }
    }

    /**
     * Closes the pending load-more and switches the footer to its failed state, then shows the
     * message.
     */
    @Override
    public void onFollowFailed(String message) {
        adapter.loadMoreComplete();
        adapter.loadMoreFail();
        toast(message);
    }

    @Override
    public void initiate() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Starts with no data; content only arrives through the presenter callbacks.
        adapter = new FamilyAttentionListAdapter(null);
        // A row click through BaseQuickAdapter opens the user's profile by uid.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AttentionInfo data = (AttentionInfo) adapter.getData().get(position);
                UserInfoActivity.IntentLauncher.start(mContext, data.getUid());
            }
        });
        // Only uid, nick and avatar are copied into a new UserInfo, so the host receives just
        // those three fields.
        adapter.setItemClickListener(new OnItemClickListener<AttentionInfo>() {
            @Override
            public void onItemClick(View view, int i, AttentionInfo data) {
                UserInfo userInfo = new UserInfo();
                userInfo.setUid(data.getUid());
                userInfo.setNick(data.getNick());
                userInfo.setAvatar(data.getAvatar());
                activity.onUserSelected(userInfo);
            }
        });
        adapter.setEnableLoadMore(true);
        // Scrolling to the end of recyclerView asks the presenter for the next page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getMvpPresenter().loadMore();
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Appends a page to the existing rows; an empty or null page calls loadMoreEnd(true), which
     * ends paging and hides the end footer.
     */
    @Override
    public void showFansList(List<AttentionInfo> list) {
        adapter.loadMoreComplete();
        if (!CollectionUtils2.isEmpty(list)) {
            adapter.addData(list);
        } else {
            adapter.loadMoreEnd(true);
        }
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
        // The refresh listener is removed and the field cleared when the fragment is destroyed.
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
            refreshLayout = null;
        }
    }

    @Override
    public void onFindViews() {
        refreshLayout = getView().findViewById(R.id.swipe_refresh);
        recyclerView = getView().findViewById(R.id.user_live_recyclerView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches only while the adapter is empty, so coming back to a filled list keeps it. This
        // assumes initiate has already created the adapter.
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
     * Stops the spinner, switches to the network-error view and shows the message.
     */
    @Override
    public void onFollowSuccess(String message) {
        refreshLayout.setRefreshing(false);
        showNetworkErr();
        toast(message);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_family_attention;
    }
}
