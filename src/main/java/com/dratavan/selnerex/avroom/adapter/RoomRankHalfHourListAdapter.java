/*
 * Binds half-hour room ranking rows: each row shows the formatted total, a rank icon chosen from
 * the sequence number, the room title and avatar, and the room number prefixed with ID:. The
 * layout is fixed and the data is supplied later through the base adapter.
 */
package com.dratavan.selnerex.avroom.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.common.widget.CircleImageView;
import com.dratavan.selnerex.roommember.RankUtils;
import com.dratavan.xchat_android_core.room.bean.RoomRankHalfHourRankInfo;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;

public class RoomRankHalfHourListAdapter extends BaseQuickAdapter<RoomRankHalfHourRankInfo, BaseViewHolder> {

    public RoomRankHalfHourListAdapter() {
        super(R.layout.item_room_rank_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomRankHalfHourRankInfo item) {
        // A null entry leaves the row unbound.
        if (item == null) return;

        TextView tvRoomRankValue = helper.getView(R.id.tv_room_rank_value);
        tvRoomRankValue.setText(RankUtils.formatCount(item.getTotalNum()));
        int res = RankUtils.getRankIcon(item.getSeqNo());
        // A 0 from getRankIcon means no icon for that rank, and iv_number is cleared.
        if (res != 0) {
            helper.setImageResource(R.id.iv_number, res);
        } else {
            helper.setImageDrawable(R.id.iv_number, null);
        }
        helper.setText(R.id.tv_room_rank_title, item.getRoomTitle());
        CircleImageView circleImageView = helper.getView(R.id.iv_room_rank_avatar);
        ImageLoadUtils.loadAvatar(mContext, item.getAvatar(), circleImageView, true);
        helper.setText(R.id.tv_room_rank_id, "ID:" + item.getSelnerexNo());
    }

    @Override
    public int getItemCount() {
        // Counts only the data list, so any header, footer or empty view the base class could add
        // is left out of the count.
        return mData.size();
    }
}
