/*
 * Lays out function banners as equal-width columns, each showing an image and an optional name. A
 * row holds at most five columns per screen width. The column width is computed once in the
 * constructor from the initial list, or on the first bind if that list was empty. Every bound item
 * then gets that width and a 96dp height.
 */
package com.dratavan.selnerex.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_core.home.bean.BannerInfo;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.List;

public class HomeFunctionAdapter extends BaseQuickAdapter<BannerInfo, BaseViewHolder> {

    private Context context;
    private int columnWidth;

    public HomeFunctionAdapter(Context context, List<BannerInfo> data) {
        super(R.layout.item_home_function, data);
        this.context = context;
        int width = DensityUtils.getScreenWidth(context);
        // With no data the method returns early and columnWidth is set later in convert.
        if (CollectionUtils2.isEmpty(data)) {
            return;
        }
        // On a 1080px screen, 3 items give 360px columns and 7 items give 216px columns, so lists
        // longer than five never shrink columns below a fifth of the width.
        if (data.size() >= 5) {
            columnWidth = width / 5;
        } else {
            columnWidth = width / data.size();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, BannerInfo item) {
        // Once set, the width is never recomputed, so later changes in data size keep the first
        // width.
        if (columnWidth == 0) {
            columnWidth = DensityUtils.getScreenWidth(context) / Math.min(getData().size(), 5);
        }
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(columnWidth, DensityUtils.dip2px(context,96d));
        helper.itemView.setLayoutParams(params);
        ImageView ivImage = helper.getView(R.id.iv_image);
        TextView tvName = helper.getView(R.id.tv_name);
        // A missing picture falls back to the default avatar, and a missing name hides the text
        // view entirely instead of leaving an empty gap.
        if (!TextUtils.isEmpty(item.getBannerPic())) {
            ImageLoadUtils.loadImage(context, item.getBannerPic(), ivImage);
        } else {
            ivImage.setImageResource(R.drawable.default_avatar);
        }
        if (!TextUtils.isEmpty(item.getBannerName())) {
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(item.getBannerName());
        } else {
            tvName.setVisibility(View.GONE);
        }
    }
}
