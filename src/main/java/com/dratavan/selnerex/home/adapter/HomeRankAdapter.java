/*
 * Feeds ranking entries to a marquee view, each item showing a title and up to three user avatars,
 * where a tap opens the ranking's web page. The marquee creates holders through createViewHolder
 * and fills them through bindViewHolder for positions below getItemCount. The single lastClickTime
 * field is shared by every item's tap listener. Because of that, a tap within 500 ms of the last
 * accepted tap is ignored, whichever item either tap was on.
 */
package com.dratavan.selnerex.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.common.widget.CircleImageView;
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity;
import com.dratavan.selnerex.ui.widget.marqueeview.BetterMarqueeView;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.home.bean.RankInfo;
import com.dratavan.xchat_android_core.home.bean.RankUserInfo;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.List;

public class HomeRankAdapter extends BetterMarqueeView.ItemAdapter<HomeRankAdapter.RankViewHolder> {

    private Context context;
    private List<RankInfo> rankList;
    /**
     * Time in milliseconds of the last tap that opened a page. It starts at 0, so the first tap
     * always passes the 500 ms check.
     */
    private long lastClickTime;

    public HomeRankAdapter(Context context, List<RankInfo> rankList) {
        this.context = context;
        this.rankList = rankList;
    }

    @Override
    public RankViewHolder createViewHolder(ViewGroup parent) {
        return new RankViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rank, parent, false));
    }

    @Override
    public void bindViewHolder(RankViewHolder holder, int position) {
        // The list is read with no range check, so position must be below rankList.size(). A null
        // entry returns early and leaves the holder showing whatever it held before.
        RankInfo rankInfo = rankList.get(position);
        if (rankInfo == null) {
            return;
        }

        // The title is cleared explicitly because holders are reused and would otherwise keep the
        // previous item's title.
        if (TextUtils.isEmpty(rankInfo.getTitle())) { //为空，清空title
            holder.titleView.setText("");
        } else {
            holder.titleView.setText(rankInfo.getTitle());
        }

        // All three avatars are reset to the default first. This way a slot with no user, such as
        // the third slot when only two users are ranked, doesn't keep a reused holder's old
        // picture.
        holder.firstAvatar.setImageResource(R.drawable.default_avatar);
        holder.secondAvatar.setImageResource(R.drawable.default_avatar);
        holder.thirdAvatar.setImageResource(R.drawable.default_avatar);

        List<RankUserInfo> rankUserInfos = rankInfo.getRankList();
        if (CollectionUtils2.isEmpty(rankUserInfos)) {
            // With no users the click listener is cleared and the method returns.
            holder.itemView.setOnClickListener(null);
            return;
        }

        // Up to the first three users load avatars, with entry n going to slot n+1.
        if (rankUserInfos.size() == 1) {
            ImageLoadUtils.loadAvatar(rankUserInfos.get(0).getAvatar(), holder.firstAvatar, R.drawable.default_avatar);
        } else if (rankUserInfos.size() == 2) {
            ImageLoadUtils.loadAvatar(rankUserInfos.get(0).getAvatar(), holder.firstAvatar, R.drawable.default_avatar);
            ImageLoadUtils.loadAvatar(rankUserInfos.get(1).getAvatar(), holder.secondAvatar, R.drawable.default_avatar);
        } else if (rankUserInfos.size() >= 3) {
            ImageLoadUtils.loadAvatar(rankUserInfos.get(0).getAvatar(), holder.firstAvatar, R.drawable.default_avatar);
            ImageLoadUtils.loadAvatar(rankUserInfos.get(1).getAvatar(), holder.secondAvatar, R.drawable.default_avatar);
            ImageLoadUtils.loadAvatar(rankUserInfos.get(2).getAvatar(), holder.thirdAvatar, R.drawable.default_avatar);
        }

        // The listener captures this binding's rankInfo, so each rebind replaces it with a
        // listener for the new item.
        holder.itemView.setOnClickListener(v -> {
            long currentTime = System.currentTimeMillis();
            // For example, with lastClickTime at 10000, a tap at 10400 is ignored because 400 is
            // not above 500. A tap at 10600 opens the page and becomes the new lastClickTime.
            if (currentTime - lastClickTime > 500L) {
                lastClickTime = currentTime;

                // The link is concatenated onto UriProvider.H5_BASE_URL with no separator added,
                // so the link must carry any slash it needs.
                CommonWebViewActivity.launch(context, UriProvider.H5_BASE_URL + rankInfo.getLink());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is read directly, so the one given to the constructor must be non-null whenever
        // the marquee asks for a count.
        return rankList.size();
    }

    /**
     * Looks up the title view and the three avatar views once per inflated item_rank layout, so
     * binding does no view lookups.
     */
    class RankViewHolder extends BetterMarqueeView.ItemViewHolder {

        private TextView titleView;
        private CircleImageView firstAvatar;
        private CircleImageView secondAvatar;
        private CircleImageView thirdAvatar;

        public RankViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            firstAvatar = itemView.findViewById(R.id.civ_first);
            secondAvatar = itemView.findViewById(R.id.civ_second);
            thirdAvatar = itemView.findViewById(R.id.civ_third);
        }
    }
}
