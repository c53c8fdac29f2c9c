/*
 * Binds a weekly family ranking row: a cropped, rounded cover, the name, a formatted id, a rank
 * badge and a charm figure. The row's place is found by id in the adapter's current data rather
 * than taken from the holder position, and that index drives both the charm text and the badge.
 * The first entry shows "No.1"; every other entry shows how much charm it trails the entry just
 * above it.
 */
package com.dratavan.selnerex.family.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.widget.SquareImageView;
import com.dratavan.xchat_android_core.family.bean.response.RankingFamilyInfo;
import com.dratavan.xchat_android_library.utils.ScoreFormatUtils;

import java.util.List;

public class FamilyWeeklyRankBoardAdapter extends BaseQuickAdapter<RankingFamilyInfo, BaseViewHolder> {

    private Context context;
    /**
     * Passed to Glide's RoundedCorners, which reads it as a radius in pixels.
     */
    private int cornerRadius = 10;

    public FamilyWeeklyRankBoardAdapter(Context context, List<RankingFamilyInfo> data) {
        super(R.layout.item_family_weekly_rank_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final RankingFamilyInfo item) {
        SquareImageView iv = helper.getView(R.id.iv_cover);
        // CenterCrop runs before RoundedCorners, so the corners are cut on the already cropped
        // image.
        GlideApp.with(context)
                .load(item.getIcon())
                .placeholder(R.drawable.default_cover)
                .transforms(new CenterCrop(), new RoundedCorners(cornerRadius))
                .into(iv);

        TextView rankIcon = helper.getView(R.id.tv_ranking);
        TextView tvCharm = helper.getView(R.id.tv_charm);
        TextView tvCharmTitle = helper.getView(R.id.tv_charm_label);
        TextView tvName = helper.getView(R.id.tv_family_name);
        TextView tvId = helper.getView(R.id.tv_family_id);

        tvName.setText(item.getName());
        tvId.setText(String.format(context.getResources().getString(R.string.family_id), item.getId()));

        int index = findRankIndex(getData(), item);
        if (index == 0) {
            tvCharmTitle.setVisibility(View.GONE);
            tvCharm.setVisibility(View.VISIBLE);
            tvCharm.setText("No.1");
        } else {
            tvCharmTitle.setVisibility(View.VISIBLE);
            tvCharm.setVisibility(View.VISIBLE);
            // Example: if the entry above has charm 1500 and this one has 1200, the gap of 300 is
            // passed to ScoreFormatUtils.format. This reads index - 1, so the item must be found
            // in getData().
            String num = ScoreFormatUtils.format(getData().get(index - 1).getFamilyCharm() - item.getFamilyCharm());
            tvCharm.setText(num);
        }

        // Indexes 0 to 2 use medal backgrounds with the text cleared, since a recycled row may
        // still hold a number; later rows show the 1-based rank, so index 3 displays 4.
        if (index == 0) {
            rankIcon.setBackgroundResource(R.mipmap.ic_family_weekly_ranking_1);
            rankIcon.setText("");
        }else if (index == 1) {
            rankIcon.setBackgroundResource(R.mipmap.ic_family_weekly_ranking_2);
            rankIcon.setText("");
        }else if (index == 2) {
            rankIcon.setBackgroundResource(R.mipmap.ic_family_weekly_ranking_3);
            rankIcon.setText("");
        }else {
            rankIcon.setText(String.valueOf(index + 1));
            rankIcon.setBackgroundResource(R.drawable.shape_circle_gray_small);
        }
    }

    /**
     * 获取家族在列表中的索引，未找到时返回 -1
     */
    private int findRankIndex(List<RankingFamilyInfo> objs, RankingFamilyInfo obj) {
        // Linear scan on each bind; if ids repeat, the first match wins.
        for (int i = 0; i < objs.size(); i++) {
            if (obj.getId().equals(objs.get(i).getId())) return i;
        }

        return -1;
    }
}
