/*
 * Feeds a BetterMarqueeView from a list of draw notices. The row count comes from the list. Each
 * row is inflated from item_draw_notice and filled with the nick and the gold amount, formatted
 * into the how_much_gold string. The list is held by reference, so later changes to it show on the
 * next bind.
 */
package com.dratavan.selnerex.radish.signin.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.widget.marqueeview.BetterMarqueeView;
import com.dratavan.xchat_android_core.radish.signin.bean.DrawNoticeInfo;

import java.util.List;

/**
 * Marquee rows of the sign-in screen: who drew gold from the pool and how much.
 */
public class DrawNoticeAdapter extends BetterMarqueeView.ItemAdapter<DrawNoticeAdapter.NoticeViewHolder> {

    private Context context;
    private List<DrawNoticeInfo> noticeInfos;

    public DrawNoticeAdapter(Context context, List<DrawNoticeInfo> noticeInfos) {
        this.context = context;
        this.noticeInfos = noticeInfos;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. bindViewHolder has no null check of its own and relies on
        // this count being 0.
        return noticeInfos == null ? 0 : noticeInfos.size();
    }

    @Override
    public NoticeViewHolder createViewHolder(ViewGroup parent) {
        return new NoticeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_draw_notice, parent, false));
    }

    @Override
    public void bindViewHolder(NoticeViewHolder holder, int position) {
        DrawNoticeInfo info = noticeInfos.get(position);
        holder.nickView.setText(info.getNick());
        // The gold number goes into the string's argument as text, so 500 is inserted as "500".
        holder.goldView.setText(context.getString(R.string.how_much_gold, String.valueOf(info.getGoldNum())));
    }

    class NoticeViewHolder extends BetterMarqueeView.ItemViewHolder {
        TextView nickView;
        TextView goldView;

        NoticeViewHolder(View itemView) {
            super(itemView);
            nickView = itemView.findViewById(R.id.tv_nick);
            goldView = itemView.findViewById(R.id.tv_gold);
        }
    }
}
