/*
 * Shows the mic queue as numbered rows with an avatar, a gender icon and an action label. The
 * label's text, colours and clickability depend on whether AvRoomDataManager reports the current
 * user as a manager. For managers, a click forwards the bound member and position to the
 * OnOptClickListener given through setOptClickListener. For everyone else the label is
 * display-only.
 */
package com.dratavan.selnerex.avroom.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.common.widget.CircleImageView;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.queuing_mic.bean.QueuingMicMemeberInfo;

import java.util.List;

public class MicQueueAdapter extends BaseQuickAdapter<QueuingMicMemeberInfo, BaseViewHolder> {

    private OnOptClickListener optClickListener;

    public MicQueueAdapter(List<QueuingMicMemeberInfo> memberInfos) {
        super(R.layout.item_mic_queue_list, memberInfos);
    }

    @Override
    protected void convert(BaseViewHolder helper, final QueuingMicMemeberInfo item) {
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
        // The label's background must be a GradientDrawable, because its fill colour is changed
        // per row in both branches.
        GradientDrawable gradientDrawable = (GradientDrawable) optView.getBackground();
        if (AvRoomDataManager.get().isManager()) {
            optView.setText(mContext.getString(R.string.hug_on_wheat));
            optView.setTextColor(mContext.getResources().getColor(R.color.color_white));
            gradientDrawable.setColor( mContext.getResources().getColor(R.color.appColor));
            // The position is captured at bind time, so a click reports the position from the last
            // bind, not from the click.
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
            optView.setText(mContext.getString(R.string.row_of_wheat));
            optView.setTextColor(mContext.getResources().getColor(R.color.appColor));
            gradientDrawable.setColor( mContext.getResources().getColor(R.color.color_f0f0f0));
            // Clears the listener so a recycled row last bound in manager mode stops reacting to
            // clicks.
            optView.setOnClickListener(null);
        }
    }

    /**
     * May be set at any time; the click handler checks for null only when a click happens.
     */
    public void setOptClickListener(OnOptClickListener optClickListener) {
        this.optClickListener = optClickListener;
    }

    public interface OnOptClickListener {
        void onOptClick(QueuingMicMemeberInfo memeberInfo, int position);
    }
}
