/*
 * Displays the half-hour room ranking: a refreshable list of ranked entries plus a summary row for
 * the current room with its position. initiate sets up the list and starts a refresh, which checks
 * the network and asks RoomRankHalfHourPresenter to load. The presenter answers through
 * onMineInfoLoaded, onRankListLoaded or onLoadFailed. Tab, top-area and user-card taps go to the
 * host through the optional RankTabListener and RankEventListener. The uid from the arguments is
 * opened as a user card when the summary row is tapped.
 */
package com.dratavan.selnerex.avroom.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dratavan.selnerex.IntentNavigator;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.adapter.RoomRankHalfHourListAdapter;
import com.dratavan.selnerex.avroom.presenter.RoomRankHalfHourPresenter;
import com.dratavan.selnerex.base.BaseMvpFragment;
import com.dratavan.selnerex.common.widget.CircleImageView;
import com.dratavan.selnerex.ui.image.ImageLoader;
import com.dratavan.xchat_android_core.room.bean.RoomRankHalfHourMeInfo;
import com.dratavan.xchat_android_core.room.bean.RoomRankHalfHourRankInfo;
import com.dratavan.xchat_android_library.base.annotation.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(RoomRankHalfHourPresenter.class)
public class RoomRankHalfHourFragment extends BaseMvpFragment<RoomRankHalfHourView, RoomRankHalfHourPresenter>
        implements View.OnClickListener, RoomRankHalfHourView {

    @BindView(R.id.tv_to_last)
    TextView tvToLast;
    @BindView(R.id.tv_label_to)
    TextView tvLabelTo;
    @BindView(R.id.tv_room_rank_half_hour_tab)
    TextView mHalfHourTab;
    @BindView(R.id.tv_room_rank_in_room_tab)
    TextView mInsideRoomTab;
    @BindView(R.id.recycler_room_rank_list)
    RecyclerView mRoomRankRecycler;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.layout_room_rank_mine_info)
    LinearLayout mMineInfoLayout;
    @BindView(R.id.tv_room_rank_mine_ranking)
    TextView mMineRanking;

    @BindView(R.id.iv_number)
    ImageView ivNumber;
    @BindView(R.id.iv_room_rank_mine_avatar)
    CircleImageView mMineAvatar;
    @BindView(R.id.tv_room_rank_mine_title)
    TextView mMineTitle;
    @BindView(R.id.tv_room_id)
    TextView tvRoomId;
    @BindView(R.id.ll_number_one)
    LinearLayout llNumberOne;
    @BindView(R.id.ll_to_last)
    LinearLayout llToLast;
    private RoomRankHalfHourListAdapter rankAdapter;
    /**
     * Both listeners are optional; each use checks for null, so without them the tabs and the top
     * area do nothing on tap.
     */
    private RankEventListener eventListener;
    private RankTabListener tabListener;
    /**
     * Read from the arguments in onAttach; stays 0 when the fragment was made without arguments.
     */
    private long roomOwnerUid;

    /**
     * Puts the uid in the argument bundle under room_owner_uid, the key onAttach reads back.
     */
    public static RoomRankHalfHourFragment newInstance(long roomOwnerUid) {
        Bundle bundle = new Bundle();
        bundle.putLong("room_owner_uid", roomOwnerUid);
        RoomRankHalfHourFragment fragment = new RoomRankHalfHourFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            roomOwnerUid = getArguments().getLong("room_owner_uid");
        }
    }

    @Override
    public void onFindViews() {
        // The annotated fields stay null until this runs, and onSetListener and initiate use them.
        ButterKnife.bind(this, mView);
    }

    @Override
    public void onSetListener() {
        mHalfHourTab.setOnClickListener(this);
        mInsideRoomTab.setOnClickListener(this);
        // The top area has no bound field, so it is looked up directly; its tap closes the host
        // through onClick.
        mView.findViewById(R.id.v_dialog_top).setOnClickListener(this);
    }

    @Override
    public void initiate() {
        rankAdapter = new RoomRankHalfHourListAdapter();
        mRoomRankRecycler.setAdapter(rankAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        mRoomRankRecycler.setLayoutManager(linearLayoutManager);
        mRoomRankRecycler.setHasFixedSize(true);
        mRoomRankRecycler.setNestedScrollingEnabled(false);
        // Taps on a missing item or on an entry whose uid is 0 are ignored, so such rows never
        // open a user card.
        rankAdapter.setOnItemClickListener((adapter, view, position) -> {
            RoomRankHalfHourRankInfo rankInfo = (RoomRankHalfHourRankInfo) rankAdapter.getItem(position);
            if (rankInfo == null || rankInfo.getUid() == 0) return;
            openUserCard(rankInfo.getUid());
        });
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadRankData();
            }
        });
        // Starts the first load after a 100 ms delay by firing the refresh listener set just
        // above.
        mRefreshLayout.autoRefresh(100);
        // Load more is off, so only pull-to-refresh reloads the ranking.
        mRefreshLayout.setEnableLoadMore(false);
    }

    /**
     * Without network the spinner is stopped here at once. Otherwise it keeps spinning until the
     * presenter calls onMineInfoLoaded or onLoadFailed, the only callbacks that finish it.
     */
    private void loadRankData() {
        if (!NetworkUtil.isNetAvailable(mContext)) {
            showNetworkErr();
            mRefreshLayout.finishRefresh();
            return;
        }
        showLoading();
        getMvpPresenter().loadData();
    }

    private void openUserCard(long uid) {
        // The host is closed first, then the user info screen opens for uid.
        if (eventListener != null) {
            eventListener.onDismiss();
        }
        IntentNavigator.openUserInfo(mContext, uid);
    }

    @Override
    public void onMineInfoLoaded(RoomRankHalfHourMeInfo info) {
        mRefreshLayout.finishRefresh();
        // A null summary hides the rank icon, number and both counters and blanks the title and
        // id; the avatar and row click from an earlier load are not reset.
        if (info == null) {
            mMineRanking.setVisibility(View.GONE);
            ivNumber.setVisibility(View.GONE);
            llNumberOne.setVisibility(View.GONE);
            llToLast.setVisibility(View.GONE);
            mMineTitle.setText("");
            tvRoomId.setText("");
        } else {
            // Tapping the summary opens the card for the uid from the arguments, not a uid taken
            // from info.
            mMineInfoLayout.setOnClickListener(view -> openUserCard(roomOwnerUid));
            ImageLoader.loadAvatar(mContext, info.getAvatar(), mMineAvatar, true);
            mMineTitle.setText(info.getRoomTitle());
            // For example, a number of 123456 shows as ID:123456.
            tvRoomId.setText("ID:" + info.getSelnerexNo());
            tvToLast.setText(RankUtils.formatTotalNum(info.getTotalNum()));
            // Everything is made visible first, and the seqNo branch below hides what does not
            // apply.
            llNumberOne.setVisibility(View.VISIBLE);
            llToLast.setVisibility(View.VISIBLE);
            tvToLast.setVisibility(View.VISIBLE);
            tvLabelTo.setVisibility(View.VISIBLE);
            // seqNo 0 means the room is not on the list: the label shows not_on_the_list at 14 sp,
            // the number view is shown, and the total and icon are hidden.
            if (info.getSeqNo() == 0) {
                llNumberOne.setVisibility(View.GONE);
                mMineRanking.setVisibility(View.VISIBLE);
                tvToLast.setVisibility(View.GONE);
                tvLabelTo.setText(R.string.not_on_the_list);
                tvLabelTo.setTextSize(14);
                ivNumber.setVisibility(View.GONE);
            } else {
                tvLabelTo.setVisibility(View.GONE);
                // A nonzero resource id shows that image in place of the number; 0 falls back to
                // the position as text, so seqNo 12 with id 0 shows 12.
                int resId = RankUtils.getRankIcon(info.getSeqNo());
                if (resId != 0) {
                    ivNumber.setVisibility(View.VISIBLE);
                    mMineRanking.setVisibility(View.GONE);
                    ivNumber.setImageResource(resId);
                } else {
                    ivNumber.setVisibility(View.GONE);
                    mMineRanking.setVisibility(View.VISIBLE);
                    mMineRanking.setText(String.valueOf(info.getSeqNo()));
                }
            }
        }
    }

    @Override
    public void onRankListLoaded(List<RoomRankHalfHourRankInfo> list) {
        // null becomes an empty list, so setNewData clears the old rows instead of receiving null.
        if (list == null) list = new ArrayList<>();
        rankAdapter.setNewData(list);
    }

    @Override
    public void onLoadFailed() {
        mRefreshLayout.finishRefresh();
        onMineInfoLoaded(null);
        showRankList(null);
        onRankListLoaded(null);
    }

    @Override
    public void onClick(View view) {
        // Tab index 0 is the half-hour tab and 1 the in-room tab; what each does is up to the tab
        // listener.
        switch (view.getId()) {
            case R.id.tv_room_rank_half_hour_tab:
                selectTab(0);
                break;
            case R.id.tv_room_rank_in_room_tab:
                selectTab(1);
                break;
            case R.id.v_dialog_top:
                if (eventListener != null) {
                    eventListener.onDismiss();
                }
                break;
        }
    }

    private void selectTab(int index) {
        if (tabListener != null) {
            tabListener.onTabSelected(index);
        }
    }

    public void setEventListener(RankEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setTabListener(RankTabListener tabListener) {
        this.tabListener = tabListener;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_room_rank_half_hour;
    }

    public void showRankList(List<RoomRankHalfHourRankInfo> list) {

    }

}
