/*
 * Assigns each bound field of the ranking fragment from the source view, looking it up by id and
 * casting it to the field's type. Utils.findRequiredViewAsType throws an exception naming the
 * field when a required view is absent from the layout. The top-area view is not among these,
 * since the fragment finds it itself. unbind releases the fragment and nulls every field it set,
 * after which the fragment must not touch those views until they are bound again.
 */
package com.dratavan.selnerex.avroom.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.common.widget.CircleImageView;

public class RoomRankHalfHourFragment_ViewBinding implements Unbinder {
    private RoomRankHalfHourFragment target;

    @UiThread
    public RoomRankHalfHourFragment_ViewBinding(RoomRankHalfHourFragment target,
                                                View source) {
        // Kept so that unbind can clear the fields of this same fragment.
        this.target = target;

        // Each lookup reads only source, so the order of these lines does not matter; each string
        // names the field for the error message.
        target.mHalfHourTab = Utils.findRequiredViewAsType(source, R.id.tv_room_rank_half_hour_tab, "field 'mHalfHourTab'", TextView.class);
        target.mInsideRoomTab = Utils.findRequiredViewAsType(source, R.id.tv_room_rank_in_room_tab, "field 'mInsideRoomTab'", TextView.class);
        target.mMineInfoLayout = Utils.findRequiredViewAsType(source, R.id.layout_room_rank_mine_info, "field 'mMineInfoLayout'", LinearLayout.class);
        target.mMineRanking = Utils.findRequiredViewAsType(source, R.id.tv_room_rank_mine_ranking, "field 'mMineRanking'", TextView.class);
        target.ivNumber = Utils.findRequiredViewAsType(source, R.id.iv_number, "field 'ivNumber'", ImageView.class);
        target.mMineAvatar = Utils.findRequiredViewAsType(source, R.id.iv_room_rank_mine_avatar, "field 'mMineAvatar'", CircleImageView.class);
        target.mMineTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_rank_mine_title, "field 'mMineTitle'", TextView.class);
        target.tvRoomId = Utils.findRequiredViewAsType(source, R.id.tv_room_id, "field 'tvRoomId'", TextView.class);
        target.llNumberOne = Utils.findRequiredViewAsType(source, R.id.ll_number_one, "field 'llNumberOne'", LinearLayout.class);
        target.llToLast = Utils.findRequiredViewAsType(source, R.id.ll_to_last, "field 'llToLast'", LinearLayout.class);
        target.tvToLast = Utils.findRequiredViewAsType(source, R.id.tv_to_last, "field 'tvToLast'", TextView.class);
        target.tvLabelTo = Utils.findRequiredViewAsType(source, R.id.tv_label_to, "field 'tvLabelTo'", TextView.class);
        target.mRoomRankRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_room_rank_list, "field 'mRoomRankRecycler'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomRankHalfHourFragment target = this.target;
        // Clearing target before the fields makes any later unbind call throw, so each binding can
        // be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so the fragment keeps no reference to
        // the old views after unbinding.
        target.mHalfHourTab = null;
        target.mInsideRoomTab = null;
        target.mMineInfoLayout = null;
        target.mMineRanking = null;
        target.ivNumber = null;
        target.mMineAvatar = null;
        target.mMineTitle = null;
        target.tvRoomId = null;
        target.llNumberOne = null;
        target.llToLast = null;
        target.tvToLast = null;
        target.tvLabelTo = null;
        target.mRoomRankRecycler = null;
        target.mRefreshLayout = null;
    }
}
