/*
 * Feeds headline entries to a marquee view, each item showing a sender name, a receiver name, a
 * gift image and a gift count. The marquee creates holders through createViewHolder and fills them
 * through bindViewHolder. For each non-null entry in range, every text view is hidden when its
 * value is empty, and the gift image falls back to a default cover. As a result, a reused holder
 * doesn't carry over those parts from a previous entry.
 */
package com.dratavan.selnerex.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.widget.marqueeview.BetterMarqueeView;
import com.dratavan.xchat_android_core.home.bean.HomeTopLineBean;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;

import java.util.List;

public class HomeTopLineAdapter extends BetterMarqueeView.ItemAdapter<HomeTopLineAdapter.TopLineViewHolder> {

    private Context context;
    /**
     * Must be non-null, since getItemCount and bindViewHolder call size() on it directly.
     */
    private List<HomeTopLineBean> topLineList;

    public HomeTopLineAdapter(Context context, List<HomeTopLineBean> topLineList) {
        this.context = context;
        this.topLineList = topLineList;
    }

    @Override
    public TopLineViewHolder createViewHolder(ViewGroup parent) {
        return new TopLineViewHolder(LayoutInflater.from(context).inflate(R.layout.item_top_line, parent, false));
    }

    @Override
    public void bindViewHolder(TopLineViewHolder holder, int position) {
        // Out-of-range positions, such as -1 or topLineList.size(), return early instead of
        // throwing, and leave the holder unchanged.
        if (position < 0 || position >= topLineList.size()) {
            return;
        }
        HomeTopLineBean topLineInfo = topLineList.get(position);
        // A null entry also leaves the holder showing whatever it held before.
        if (topLineInfo == null) {
            return;
        }

        // Each text view is shown only when its value is non-empty and set to GONE otherwise. A
        // missing name therefore collapses out of the row instead of leaving a blank gap.
        if (!TextUtils.isEmpty(topLineInfo.getSendName())) {
            holder.sendNameView.setVisibility(View.VISIBLE);
            holder.sendNameView.setText(topLineInfo.getSendName());
        } else {
            holder.sendNameView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(topLineInfo.getReceiveName())) {
            holder.receiveNameView.setVisibility(View.VISIBLE);
            holder.receiveNameView.setText(topLineInfo.getReceiveName());
        } else {
            holder.receiveNameView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(topLineInfo.getGiftNum())) {
            holder.giftNumView.setVisibility(View.VISIBLE);
            // The count is prefixed with X, so a gift number of "5" reads "X5".
            holder.giftNumView.setText("X" + topLineInfo.getGiftNum());
        } else {
            holder.giftNumView.setVisibility(View.GONE);
        }

        // A missing gift picture shows default_cover instead of the reused holder's old image.
        if (!TextUtils.isEmpty(topLineInfo.getGiftPic())) {
            ImageLoadUtils.loadImage(context, topLineInfo.getGiftPic(), holder.giftImageView);
        } else {
            holder.giftImageView.setImageResource(R.drawable.default_cover);
        }
    }

    @Override
    public int getItemCount() {
        return topLineList.size();
    }

    /**
     * Holds the four views, looked up once from item_top_line. The ids tv_first and tv_second
     * carry the sender and receiver names.
     */
    class TopLineViewHolder extends BetterMarqueeView.ItemViewHolder {

        TextView sendNameView;
        TextView receiveNameView;
        ImageView giftImageView;
        TextView giftNumView;

        public TopLineViewHolder(View itemView) {
            super(itemView);
            sendNameView = itemView.findViewById(R.id.tv_first);
            receiveNameView = itemView.findViewById(R.id.tv_second);
            giftImageView = itemView.findViewById(R.id.iv_image);
            giftNumView = itemView.findViewById(R.id.tv_num);
        }
    }
}
