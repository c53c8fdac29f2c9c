/*
 * Shows rooms in a two-column grid with pull-to-refresh and load-more. NewTabFragmentPresenter
 * loads the data. lazyInit, onReloadData and the refresh listener request a refresh page, and the
 * adapter's load-more listener requests the next one. All of them go through loadData. The
 * presenter answers through showRooms, showRoomsError or finishRefresh. Each callback ends either
 * the refresh spinner or the adapter's load-more state, depending on the isRefresh flag. Tapping a
 * room opens it, and taps on the first six positions are also reported to analytics.
 */
package com.dratavan.selnerex.home.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.activity.AVRoomActivity;
import com.dratavan.selnerex.base.BaseMvpFragment;
import com.dratavan.selnerex.home.adapter.RelatedItemAdapter;
import com.dratavan.selnerex.home.presenter.NewTabFragmentPresenter;
import com.dratavan.selnerex.home.view.HomeRoomView;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_library.base.presenter.CreatePresenter;
import com.dratavan.xchat_android_library.utils.NetworkUtils;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CreatePresenter(NewTabFragmentPresenter.class)
public class NewRoomsFragment extends BaseMvpFragment<HomeRoomView, NewTabFragmentPresenter>
        implements HomeRoomView {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private RelatedItemAdapter adapter;
    /**
     * Holds the most recent batch delivered to showRooms, not the full list, and is read only to
     * decide whether to show the network error page.
     */
    private List<HomeRoom> rooms = new ArrayList<>();

    public static NewRoomsFragment newInstance() {
        return new NewRoomsFragment();
    }

    @Override
    public void finishRefresh(boolean isRefresh) {
        if (isRefresh) {
            showNoData();
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
        } else {
            adapter.loadMoreEnd();
        }
    }

    public void loadData(boolean refresh) {
        // true reloads from the start, false asks for the next page; the presenter decides which
        // page that is.
        getMvpPresenter().loadRooms(refresh);
    }

    @Override
    protected void lazyInit() {
        // The spinner is started before the request so the first load looks like a
        // pull-to-refresh.
        refreshLayout.setRefreshing(true);
        loadData(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the listener and nulling the field makes later presenter callbacks skip their
        // refreshLayout steps.
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
            refreshLayout = null;
        }
    }

    @Override
    public void initiate() {

    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_recommend_padding_65;
    }

    @Override
    public void onFindViews() {
        // This layout is shared with other lists, so its spacer and title bar are hidden here.
        mView.findViewById(R.id.null_10).setVisibility(View.GONE);
        mView.findViewById(com.dratavan.allo.R.id.title_bar).setVisibility(View.GONE);

        refreshLayout = mView.findViewById(R.id.swipe_refresh);
        recyclerView = mView.findViewById(R.id.rv_main_home);
        adapter = new RelatedItemAdapter(false);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // The position is checked against the adapter's item count and for a null item before
            // use, so a tap racing a data change does nothing.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 有友盟统计事件
                if (NewRoomsFragment.this.adapter != null && position >= 0 && position < NewRoomsFragment.this.adapter.getItemCount() &&
                        NewRoomsFragment.this.adapter.getItem(position) != null) {
                    AVRoomActivity.startRoomWithInfo(getActivity(), NewRoomsFragment.this.adapter.getItem(position).getUid(), NewRoomsFragment.this.adapter.getItem(position));
                    // The room uid is sent as a string in the event's parameters.
                    Map<String, String> stringMap = new HashMap<>();
                    stringMap.put("uid", "" + NewRoomsFragment.this.adapter.getItem(position).getUid());
                    // Only positions 0 to 5 report a rank event; a tap at position 6 or beyond
                    // still opens the room but sends nothing.
                    if (position == 0) {
                        StatisticManager.Instance().umengEvent("HomePage_New_Rank1Click", "A0601-\u6392\u5e8f\u4e3a1\u7684\u7528\u6237\u7684\u70b9\u51fb\u6b21\u6570", stringMap);
                    } else if (position == 1) {
                        StatisticManager.Instance().umengEvent("HomePage_New_Rank2Click", "A0602-\u6392\u5e8f\u4e3a2\u7684\u7528\u6237\u7684\u70b9\u51fb\u6b21\u6570", stringMap);
                    } else if (position == 2) {
                        StatisticManager.Instance().umengEvent("HomePage_New_Rank3Click", "A0603-\u6392\u5e8f\u4e3a3\u7684\u7528\u6237\u7684\u70b9\u51fb\u6b21\u6570", stringMap);
                    } else if (position == 3) {
                        StatisticManager.Instance().umengEvent("HomePage_New_Rank4Click", "A0604-\u6392\u5e8f\u4e3a4\u7684\u7528\u6237\u7684\u70b9\u51fb\u6b21\u6570", stringMap);
                    } else if (position == 4) {
                        StatisticManager.Instance().umengEvent("HomePage_New_Rank5Click", "A0605-\u6392\u5e8f\u4e3a5\u7684\u7528\u6237\u7684\u70b9\u51fb\u6b21\u6570", stringMap);
                    } else if (position == 5) {
                        StatisticManager.Instance().umengEvent("HomePage_New_Rank6Click", "A0606-\u6392\u5e8f\u4e3a6\u7684\u7528\u6237\u7684\u70b9\u51fb\u6b21\u6570", stringMap);
                    }
                }
            }
        });
        // Load-more asks for the next page, while a pull asks for a fresh first page.
        adapter.setOnLoadMoreListener(() -> loadData(false), recyclerView);
        refreshLayout.setOnRefreshListener(() -> loadData(true));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onSetListener() {

    }

    @Override
    public void onReloadData() {
        super.onReloadData();
        refreshLayout.setRefreshing(true);
        loadData(true);
    }

    @Override
    public void showRooms(boolean isRefresh, List<? extends HomeRoom> rooms) {
        // Replaced on every delivery, including load-more, so after appending page 2 this holds
        // only page 2's rooms.
        this.rooms = (List<HomeRoom>) rooms;
        if (isRefresh) {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            // A refresh replaces the adapter's whole list and clears any error or empty status
            // view.
            adapter.setNewData((List<HomeRoom>) rooms);
            hideStatus();
        } else {
            // A load-more appends and re-arms the adapter so it can request another page.
            adapter.addData(rooms);
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showRoomsError(boolean isRefresh, String error) {
        if (isRefresh) {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            // The error page appears only when the device is offline and the last batch was empty
            // or never arrived; otherwise the existing list stays and only the toast is shown.
            if (getActivity() != null && !NetworkUtils.isConnected(getActivity()) && CollectionUtils2.isEmpty(rooms)) {
                showNetworkErr();
            }
            if (!TextUtils.isEmpty(error)) {
                toast(error);
            }
        } else {
            // A failed load-more lets the adapter offer a retry instead of ending paging.
            adapter.loadMoreFail();
        }
    }
}
