/*
 * Binds family ranking entries to a rounded picture and a name. The picture is resized to itemSize
 * by itemSize on each bind, and the icon is center-cropped with the default avatar as both
 * placeholder and error image.
 */
package com.dratavan.selnerex.home.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.family.bean.response.RankingFamilyInfo;

public class FindStarFamilyAdapter extends BaseQuickAdapter<RankingFamilyInfo, BaseViewHolder> {

    private Context context;
    private int itemSize;

    protected FindStarFamilyAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankingFamilyInfo item) {
        RoundedImageView riv = helper.getView(R.id.riv_pic);
        // LinearLayout params are created here, so the picture's parent must be a LinearLayout for
        // them to take effect.
        riv.setLayoutParams(new LinearLayout.LayoutParams(itemSize, itemSize));
        GlideApp.with(riv.getContext()).load(item.getIcon())
                .transforms(new CenterCrop())
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar)
                .dontAnimate()
                .into(riv);
        TextView tv = helper.getView(R.id.tv_name);
        tv.setText(item.getName());
    }
}
