/*
 * Binds each badge to a grid cell with its name and default picture. Names of badges with a level
 * above 0 are coloured gold, and the rest are drawn in translucent white.
 */
package com.dratavan.selnerex.ui.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.badge.model.BadgeList;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.util.List;

public class UserBadgeWallAdapter extends BaseQuickAdapter<BadgeList, BaseViewHolder> {
    public UserBadgeWallAdapter(Context context, List<BadgeList> data) {
        super(R.layout.item_badge_wear_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BadgeList item) {
        TextView textView = helper.getView(R.id.tv_name);
        textView.setText(item.getBadgeName());
        // Level 0 or below is treated as not yet earned, and only the text colour changes between
        // the two cases.
        if (item.getBadgeLevel() > 0) {
            textView.setTextColor(Color.parseColor("#EDC687"));
        } else {
            // The colour resource is read from the application context, not from the item view's
            // context.
            textView.setTextColor(BasicConfig.INSTANCE.getAppContext().getResources().getColor(R.color
                    .white_transparent_20));
        }
        // The default badge picture is loaded whatever the level, so earned and unearned badges
        // differ only by text colour.
        ImageLoadUtils.loadImage(helper.itemView.getContext(), item.getBadgeDefPic(), (SimpleDraweeView) helper
                .getView(R.id.iv_img));
    }
}
