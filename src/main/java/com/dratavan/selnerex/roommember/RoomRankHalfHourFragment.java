/*
 * An MVP fragment showing a rank list and the room's own rank entry. initiate builds the list and
 * calls autoRefresh, whose refresh listener calls requestRankData. That method checks the network
 * and then asks the presenter for data. Results come back through RoomRankView: showRankList fills
 * the adapter, showMeInfo ends the refresh and lays out the own entry, and showLoadError clears
 * both. A click on a row or on the top layout fires dismissListener and opens a user profile. Tab
 * clicks pass 0 or 1 to tabListener.
 */
package com.dratavan.selnerex.roommember;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dratavan.selnerex.IntentNavigator;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.adapter.RoomRankHalfHourListAdapter;
import com.dratavan.selnerex.avroom.presenter.RoomRankHalfHourPresenter;
import com.dratavan.selnerex.base.BaseMvpFragment;
import com.dratavan.selnerex.databinding.FragmentRoomRankHalfHourBinding;
import com.dratavan.xchat_android_core.room.bean.RoomRankHalfHourMeInfo;
import com.dratavan.xchat_android_core.room.bean.RoomRankHalfHourRankInfo;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.base.presenter.CreatePresenter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(RoomRankHalfHourPresenter.class)
public class RoomRankHalfHourFragment extends BaseMvpFragment<RoomRankView, RoomRankHalfHourPresenter> implements RoomRankView, View.OnClickListener {

    private FragmentRoomRankHalfHourBinding binding;

    private RoomRankHalfHourListAdapter adapter;
    /**
     * Read from arguments in onAttach, and stays 0 when there are none.
     */
    private long roomOwnerUid;

    private OnDismissListener dismissListener;
    private OnTabSelectListener tabListener;

    private void notifyTabSelected(int index) {
        if (tabListener != null) {
            tabListener.onTabSelected(index);
        }

    }

    /**
     * When offline the presenter is never called, so no view callback would arrive; the refresh is
     * finished here instead of waiting.
     */
    private void requestRankData(){
        if (!NetworkUtil.isNetAvailable(mContext)) {
            showNetworkErr();
            binding.refreshLayout.finishRefresh();
            return;
        }

        // The request returns through showRankList, showMeInfo or showLoadError.
        showLoading();
        getMvpPresenter().loadHalfHourRank();
    }


    /**
     * The uid is stored in arguments so it survives recreation; onAttach reads it back.
     */
    public static RoomRankHalfHourFragment newInstance(long roomOwnerUid) {
        final Bundle args = new Bundle();
        args.putLong("room_owner_uid", roomOwnerUid);

        final RoomRankHalfHourFragment fragment = new RoomRankHalfHourFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initiate() {
        adapter = new RoomRankHalfHourListAdapter();
        binding.recyclerView.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setSmoothScrollbarEnabled(true);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            RoomRankHalfHourRankInfo item = this.adapter.getItem(position);
            // A missing row or one with uid 0 is ignored, and no profile is opened.
            if (item == null || item.getUid() == 0){
                return;
            }
            openProfile(item.getUid());
        });

        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestRankData();
            }
        });
        // Starts a refresh after a 100 ms delay. That fires onRefresh and so performs the first
        // load without a separate call.
        binding.refreshLayout.autoRefresh(100);
        // Load-more is off, so each request returns the whole list.
        binding.refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void showRankList(List<RoomRankHalfHourRankInfo> list) {
        // Null becomes an empty list, so the adapter is cleared rather than handed null.
        list = list == null ? new ArrayList<>() : list;
        adapter.setNewData(list);
    }

    @Override
    public void showMeInfo(RoomRankHalfHourMeInfo info) {
        // The refresh indicator is finished here and in showLoadError, but not in showRankList.
        binding.refreshLayout.finishRefresh();
        // Null hides the name, icon, middle and bottom layouts and blanks the two texts.
        // topLayout, titleView and timeView keep their previous state.
        if (info == null) {
            binding.nameView.setVisibility(View.GONE);
            binding.iconView.setVisibility(View.GONE);
            binding.middleLayout.setVisibility(View.GONE);
            binding.bottomLayout.setVisibility(View.GONE);
            binding.scoreView.setText("");
            binding.subtitleView.setText("");
            return;
        }

        binding.bottomLayout.setVisibility(View.VISIBLE);
        binding.middleLayout.setVisibility(View.VISIBLE);
        binding.nameView.setVisibility(View.VISIBLE);
        binding.titleView.setVisibility(View.VISIBLE);
        binding.timeView.setVisibility(View.VISIBLE);
        // The top layout opens the room owner's profile from the arguments, not a uid taken from
        // info.
        binding.topLayout.setOnClickListener(v -> openProfile(roomOwnerUid));
        ImageLoadUtils.loadAvatar(mContext, info.getAvatar(), binding.avatarView, true);
        binding.scoreView.setText(info.getRoomTitle());
        // A number of 12345, for example, shows as "ID:12345".
        binding.subtitleView.setText("ID:" + info.getSelnerexNo());
        binding.timeView.setText(RankUtils.formatCount(info.getTotalNum()));

        // A sequence number of 0 is shown as unranked: titleView shows the not-on-the-list text at
        // size 14, and the time, middle layout and icon are hidden.
        if (info.getSeqNo() == 0) {
            binding.middleLayout.setVisibility(View.GONE);
            binding.topLayout.setVisibility(View.VISIBLE);
            binding.timeView.setVisibility(View.GONE);
            binding.titleView.setText(R.string.not_on_the_list);
            binding.titleView.setTextSize(14);
            binding.iconView.setVisibility(View.GONE);
        } else {
            binding.titleView.setVisibility(View.GONE);
            // A nonzero icon resource replaces the name with the icon. A zero resource hides the
            // icon and leaves the name visible, as set above.
            int iconRes = RankUtils.getRankIcon(info.getSeqNo());
            if (iconRes != 0) {
                binding.iconView.setVisibility(View.VISIBLE);
                binding.nameView.setVisibility(View.GONE);
                binding.iconView.setImageResource(iconRes);
            } else {
                binding.iconView.setVisibility(View.GONE);
                binding.topLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showLoadError() {
        binding.refreshLayout.finishRefresh();
        showMeInfo(null);
        resetRankList(null);
        showRankList(null);
    }

    public void resetRankList(List<RoomRankHalfHourRankInfo> list) {

    }

    /**
     * The listener is told first, so the host can close before the profile screen opens.
     */
    private void openProfile(long uid) {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }

        IntentNavigator.openUserInfo(mContext, uid);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            roomOwnerUid = getArguments().getLong("room_owner_uid");
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_room_rank_half_hour;
    }

    @Override
    public void onFindViews() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching and binds with DataBindingUtil. The view is stored in mView,
        // which onSetListener uses to find v_dialog_top.
        mView = inflater.inflate(getRootLayoutId(), container, false);
        binding = androidx.databinding.DataBindingUtil.bind(mView);
        return mView;
    }

    @Override
    public void onSetListener() {
        binding.countView.setOnClickListener(this);
        binding.rankView.setOnClickListener(this);
        mView.findViewById(R.id.v_dialog_top).setOnClickListener(this);
    }

    /**
     * Dispatches only on view id: the half-hour tab id sends 0, the in-room tab id sends 1, and
     * v_dialog_top requests a dismiss. Other ids do nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_room_rank_half_hour_tab) {
            notifyTabSelected(0);
        } else if (v.getId() == R.id.tv_room_rank_in_room_tab) {
            notifyTabSelected(1);
        } else if (v.getId() == R.id.v_dialog_top) {
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        }
    }

    /**
     * Not saved across recreation, so the host must set it again.
     */
    public void setDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void setTabListener(OnTabSelectListener tabListener) {
        this.tabListener = tabListener;
    }


}
