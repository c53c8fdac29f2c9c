/*
 * Shows one charm ranking list for the current room, with the period passed in as the "type"
 * argument. The first load and each pull-to-refresh go through requestRankData to the presenter,
 * and the view callbacks below end the refresh and either replace the whole list or toast an
 * error. Tapping a real, visible entry posts OpenUserInfoDialogEvent and then opens a
 * UserInfoDialog for that user.
 */
package com.dratavan.selnerex.roommember;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.adapter.RoomRankRvAdapter;
import com.dratavan.selnerex.avroom.presenter.RoomCharmRankingPresenter;
import com.dratavan.selnerex.base.BaseMvpFragment;
import com.dratavan.selnerex.room.rank.event.OpenUserInfoDialogEvent;
import com.dratavan.selnerex.room.view.RoomContributorView;
import com.dratavan.selnerex.ui.widget.UserInfoDialog;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomContributeUserInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_library.base.presenter.CreatePresenter;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

@CreatePresenter(RoomCharmRankingPresenter.class)
public class RoomCharmRankFragment extends BaseMvpFragment<RoomContributorView, RoomCharmRankingPresenter>
        implements RoomContributorView, BaseQuickAdapter.OnItemClickListener {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RoomRankRvAdapter adapter;

    private View emptyView;

    /**
     * The event is posted before the dialog is shown, so subscribers such as
     * RoomContributeRankDialog can dismiss themselves while the user dialog opens.
     */
    private void showUserDialog(long uid) {
        EventBus.getDefault().post(new OpenUserInfoDialogEvent());
        new UserInfoDialog(mContext, uid, false, true, null).show();
    }

    /**
     * The type is kept only in the arguments Bundle; initiate and requestRankData read it back
     * without a null check, so instances must come from here.
     */
    public static Fragment ofType(String type) {
        Fragment fragment = new RoomCharmRankFragment();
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
        // Inflated without a parent so the adapter can attach it as its empty view.
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.list_item_room_consume_list_empty, null, false);
        recyclerView = mView.findViewById(com.dratavan.allo.R.id.recycler_view);
        refreshLayout = mView.findViewById(com.dratavan.allo.R.id.refresh_layout);
    }

    @Override
    public void onSetListener() {

    }

    @Override
    public void initiate() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        String type = getArguments().getString("type");
        adapter = new RoomRankRvAdapter(type);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestRankData();
            }
        });
        // Starts the refresh animation after 100 ms, which fires onRefresh and so makes the first
        // request through the same path as a manual pull.
        refreshLayout.autoRefresh(100);
    }

    private void requestRankData() {
        String type = getArguments().getString("type");
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        // Without a current room there is no owner uid to query, so the spinner is stopped and
        // nothing loads.
        if (roomInfo == null) {
            refreshLayout.finishRefresh();
            return;
        }
        getMvpPresenter().loadCharmRanking(roomInfo.getUid(), type);
    }

    @Override
    public void showContributors(List<RoomContributeUserInfo> contributeUserInfos) {
        refreshLayout.finishRefresh();
        // The whole list is replaced on every response; this fragment has no paging.
        adapter.setNewData(contributeUserInfos);
    }

    @Override
    public void showContributorName(String errorStr) {
        // Used as the error path: the refresh always ends, and a toast shows only when the message
        // is non-empty.
        refreshLayout.finishRefresh();
        if (!TextUtils.isEmpty(errorStr)) {
            toast(errorStr);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RoomContributeUserInfo info = this.adapter.getItem(position);
        if (info == null) {
            return;
        }
        // Hidden entries and empty-bean placeholders open nothing.
        if (info.isHide()) {
            return;
        }
        if (info.isEmptyBean()) {
            return;
        }
        showUserDialog(info.getUid());
    }
}
