/*
 * Shows one page-by-page contribution ranking for a period given as the "type" argument.
 * Pull-to-refresh resets the page counter to 1 and asks the presenter, and showContributionData
 * either replaces the list for page 1 or appends later pages, advancing the counter only when a
 * page returns entries. Both refresh and load-more stop early without a network, and errors just
 * end the spinner so the same page is asked for again next time. Tapping a visible, real entry
 * posts OpenUserInfoDialogEvent and opens a UserInfoDialog.
 */
package com.dratavan.selnerex.roommember;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.adapter.RoomRankRvAdapter;
import com.dratavan.selnerex.avroom.presenter.RoomContributeListPresenter;
import com.dratavan.selnerex.base.BaseMvpFragment;
import com.dratavan.selnerex.room.rank.event.OpenUserInfoDialogEvent;
import com.dratavan.selnerex.room.view.RoomContributionView;
import com.dratavan.selnerex.ui.widget.UserInfoDialog;
import com.dratavan.xchat_android_core.room.bean.RoomContributeDataInfo;
import com.dratavan.xchat_android_core.room.bean.RoomContributeUserInfo;
import com.dratavan.xchat_android_library.base.presenter.CreatePresenter;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 *  贡献榜列表
 */

@CreatePresenter(RoomContributeListPresenter.class)
public class RoomContributeListFragment extends BaseMvpFragment<RoomContributionView, RoomContributeListPresenter> implements RoomContributionView, BaseQuickAdapter.OnItemClickListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RoomRankRvAdapter adapter;
    private String type;
    private View emptyView;

    /**
     * Next page to request, 1-based; it moves up only after a non-empty page arrives and is reset
     * only by reloadFirstPage.
     */
    private int page = 1;

    /**
     * Entries received so far, replaced on page 1 and extended on later pages; null after an empty
     * first page.
     */
    private List<RoomContributeUserInfo> rankings;

    public static RoomContributeListFragment ofType(String type) {
        RoomContributeListFragment fragment = new RoomContributeListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.common_refresh_recycler_view;
    }

    @Override
    public void onFindViews() {
        recyclerView = mView.findViewById(com.dratavan.allo.R.id.recycler_view);
        refreshLayout = mView.findViewById(com.dratavan.allo.R.id.refresh_layout);
    }

    @Override
    public void onSetListener() {
        // With load-more off, pull-to-refresh is the gesture that starts requests here.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (!NetworkUtil.isNetAvailable(mContext)) {
                    RoomContributeListFragment.this.refreshLayout.finishRefresh();
                    return;
                }
                reloadFirstPage();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (!NetworkUtil.isNetAvailable(mContext)) {
                    RoomContributeListFragment.this.refreshLayout.finishLoadMore();
                    return;
                }
                // Paging on from an empty list is skipped; the spinner is just closed.
                if (CollectionUtils.isEmpty(adapter.getData())) {
                    RoomContributeListFragment.this.refreshLayout.finishLoadMore();
                } else {
                    loadPage();
                }
            }
        });
    }

    /**
     * Requests whatever page the counter holds, so the callbacks below must see the same page
     * value to know whether to replace or append.
     */
    public void loadPage() {
        getMvpPresenter().loadContributeRanking(page, type);
    }

    public void reloadFirstPage() {
        page = 1;
        loadPage();
    }

    @Override
    public void initiate() {
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.list_item_room_consume_list_empty, null, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new RoomRankRvAdapter(type);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setEmptyView(emptyView);
        // Triggers onRefresh after 100 ms, so the first load goes through reloadFirstPage and its
        // network check.
        refreshLayout.autoRefresh(100);
    }

    @Override
    protected void onInitArguments(Bundle bundle) {
        // type feeds both the adapter built in initiate and every page request.
        type = bundle.getString("type");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RoomContributeUserInfo info = this.adapter.getItem(position);
        if (info == null) {
            return;
        }
        if (info.isHide()) {
            return;
        }
        if (info.isEmptyBean()) {
            return;
        }
        showUserDialog(info.getUid());
    }


    private void showUserDialog(long uid) {
        EventBus.getDefault().post(new OpenUserInfoDialogEvent());
        new UserInfoDialog(mContext, uid, false, true, null).show();
    }

    @Override
    public void showContributionData(RoomContributeDataInfo contributingDataInfo) {
        ArrayList<RoomContributeUserInfo> temp = contributingDataInfo.getRankings();
        if (!CollectionUtils.isEmpty(temp)) {
            // Example: the first response with 20 entries replaces the list and moves page to 2; a
            // second with 20 is appended and moves it to 3; an empty third only closes load-more,
            // leaving page at 3.
            if (1 == page) {
                rankings = contributingDataInfo.getRankings();
                showRankings(contributingDataInfo);
                refreshLayout.finishRefresh();
            } else {
                rankings.addAll(temp);
                adapter.addData(temp);
                refreshLayout.finishLoadMore(0);
            }
            page++;
        } else {
            // An empty first page clears rankings and still goes through showRankings, so the
            // adapter gets an empty list and shows the empty view.
            if (page==1) {
                rankings = null;
                refreshLayout.finishRefresh();
                showRankings(contributingDataInfo);
            } else {
                refreshLayout.finishLoadMore(0);
            }
        }
    }

    private void showRankings(RoomContributeDataInfo contributingDataInfo) {
        ArrayList<RoomContributeUserInfo> rankings = contributingDataInfo.getRankings();
        // A null ranking list becomes empty so setNewData never receives null.
        if (null == rankings) {
            rankings = new ArrayList<>();
        }
        adapter.setNewData(rankings);
    }

    @Override
    public void showContributionError(int code, String errorMsg) {
        // page is left unchanged, so the next request retries the same page.
        if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore(0);
        }
    }
}
