/*
 * Binds each family in a list to a row. The family icon is loaded over a default cover placeholder
 * and cropped with rounded corners. The name, ID and member count are then filled in through
 * format strings taken from resources.
 */
package com.dratavan.selnerex.family.view.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.widget.SquareImageView;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;

import java.util.List;

public class FamilyAdapter extends BaseQuickAdapter<FamilyInfo, BaseViewHolder> {

    private Context context;
    /**
     * Glide's RoundedCorners takes its radius in pixels, so this radius is 10 px whatever the
     * screen density.
     */
    private int cornerRadius = 10;

    public FamilyAdapter(Context context, List<FamilyInfo> data) {
        super(R.layout.item_family_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, FamilyInfo info) {
        SquareImageView floatRoundImageView = holder.getView(R.id.iv_cover);
        GlideApp.with(context)
                .load(info.getFamilyIcon()).placeholder(R.drawable.default_cover)
                .transforms(new CenterCrop(), new RoundedCorners(cornerRadius))
                .into(floatRoundImageView);
        TextView tvName = holder.getView(R.id.tv_family_name);
        TextView tvId = holder.getView(R.id.tv_family_id);
        TextView tvCount = holder.getView(R.id.tv_family_member_count);

        tvName.setText(info.getFamilyName());
        tvId.setText(String.format(context.getResources().getString(R.string.family_id), info.getFamilyId()));
        // The count is turned into a String before formatting, so the family_member_count resource
        // must use a string placeholder; a numeric placeholder such as %d would throw at format
        // time.
        tvCount.setText(String.format(context.getResources().getString(R.string.family_member_count), String.valueOf(info.getMemberCount())));
    }
}
