/*
 * PK-mode version of the mic queue list. Each row is numbered, with an avatar, a gender icon and
 * an action label. The label's text and background depend on whether AvRoomDataManager reports the
 * current user as a manager, and on the member's group type: 2 is red, 1 is blue, and any other
 * value is neutral. Managers get a label that forwards the bound member and position to the
 * OnPKOptClickListener set through setOptClickListener. Other users see only which team the member
 * chose, and their label does not react to clicks. The text colour is white in every case.
 */
package com.dratavan.selnerex.avroom.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.common.widget.CircleImageView;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.pk.bean.PKQueuingMicMemberInfo;

import java.util.List;

/**
 * 排麦的pk版
 */
public class PKMicQueueAdapter extends BaseQuickAdapter<PKQueuingMicMemberInfo, BaseViewHolder> {

    /**
     * Null until setOptClickListener is called; clicks check for null before forwarding.
     */
    private OnPKOptClickListener optClickListener;

    public PKMicQueueAdapter(List<PKQueuingMicMemberInfo> memberInfos) {
        super(R.layout.item_pk_mic_queue_list, memberInfos);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PKQueuingMicMemberInfo item) {
        // The queue number is 1-based: adapter position 0 shows "1".
        helper.setText(R.id.tv_userName, item.getNick()).setText(R.id.tv_no, (helper.getAdapterPosition() + 1) + "");
        CircleImageView view = helper.getView(R.id.iv_avatar_view);
        GlideApp.with(view.getContext())
                .load(item.getAvatar())
                .placeholder(R.drawable.default_avatar)
                .into(view);

        AppCompatImageView genderView = helper.getView(R.id.iv_gender);
        // Any gender value other than 1 gets the female icon.
        if (item.getGender() == 1) {
            genderView.setImageResource(R.drawable.ic_male);
        } else {
            genderView.setImageResource(R.drawable.ic_female);
        }
        final TextView optView = helper.getView(R.id.tv_opt);
        // Set once for both branches, since each branch only changes the text and background.
        optView.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
        if (AvRoomDataManager.get().isManager()) {

            // Group type 2 uses the red team text and background, 1 the blue, and any other value
            // the plain hug text on the neutral background.
            if (item.getGroupType() == 2) {
                optView.setText(mContext.getString(R.string.hug_on_wheat_red));
                optView.setBackgroundResource(R.drawable.shape_pk_join_red_team_mark);
            } else if (item.getGroupType() == 1) {
                optView.setText(mContext.getString(R.string.hug_on_wheat_blue));
                optView.setBackgroundResource(R.drawable.shape_pk_join_blue_team_mark);
            } else {
                optView.setText(mContext.getString(R.string.hug_on_wheat));
                optView.setBackgroundResource(R.drawable.shape_bg_add_attention);
            }

            // The position is captured at bind time, so a click reports the position from the last
            // bind even if the list has since shifted.
            final int position = helper.getAdapterPosition();
            optView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (optClickListener != null) {
                        optClickListener.onOptClick(item, position);
                    }
                }
            });
        } else {
            // Non-managers see the team the member selected, with the same colour coding as
            // managers.
            if (item.getGroupType() == 2) {
                optView.setText(mContext.getString(R.string.select_red_team));
                optView.setBackgroundResource(R.drawable.shape_pk_join_red_team_mark);
            } else if (item.getGroupType() == 1) {
                optView.setText(mContext.getString(R.string.select_blue_team));
                optView.setBackgroundResource(R.drawable.shape_pk_join_blue_team_mark);
            } else {
                optView.setText(mContext.getString(R.string.row_of_wheat));
                optView.setBackgroundResource(R.drawable.shape_bg_add_attention);
            }
            // Clears the listener so a recycled row last bound in manager mode stops reacting to
            // clicks.
            optView.setOnClickListener(null);
        }
    }

    public void setOptClickListener(OnPKOptClickListener optClickListener) {
        this.optClickListener = optClickListener;
    }

    /**
     * Receives the member bound to the clicked row and the adapter position captured when that row
     * was bound.
     */
    public interface OnPKOptClickListener {
        void onOptClick(PKQueuingMicMemberInfo memeberInfo, int position);
    }
}
