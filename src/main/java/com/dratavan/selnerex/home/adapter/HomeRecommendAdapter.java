/*
 * Binds recommended rooms into cards, each with an optional tag badge, a title, a description
 * line, an online count and a rounded cover. The sound-wave animation starts on every bind. The
 * badge colour comes from the room's own font colour string, with a fixed teal used whenever that
 * string cannot be parsed.
 */
package com.dratavan.selnerex.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.widget.SoundWaveView;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;

public class HomeRecommendAdapter extends BaseQuickAdapter<HomeRoom, BaseViewHolder> {

    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, HomeRoom item) {
        helper.setText(R.id.tv_tip, item.getRoomTag());
        // The tag badge is shown only when the tag text is non-empty.
        helper.setGone(R.id.tv_tip, !TextUtils.isEmpty(item.getRoomTag()));
        SuperTextView topTip = helper.getView(R.id.tv_tip);
        int color;
        try {
            color = Color.parseColor(item.getFontColor());
        } catch (Exception e) {
            color = Color.parseColor("#36D5C4");
        }
        topTip.setSolid(color);
        helper.setText(R.id.tv_name, item.getTitle());
        // Rooms without a description show the nick field in the description line instead.
        if (TextUtils.isEmpty(item.getRoomDesc())) {
            helper.setText(R.id.tv_desc, item.getNick());
        } else {
            helper.setText(R.id.tv_desc, item.getRoomDesc());
        }
        helper.setText(R.id.tv_num, String.valueOf(item.getOnlineNum()));
        ImageLoadUtils.loadRectImage(helper.itemView.getContext(), item.getAvatar(), helper.getView(R.id.iv_bg), R.drawable.default_cover, DensityUtils.dip2px(helper.itemView.getContext(),10d));
        SoundWaveView ivNote = helper.getView(R.id.iv_note);
        ivNote.startWave();
    }

    protected HomeRecommendAdapter() {
        super(0);
    }
}
