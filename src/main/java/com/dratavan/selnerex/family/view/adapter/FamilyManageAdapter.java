/*
 * Binds each management item to a row with a square image, taken from a drawable resource ID, and
 * a name.
 */
package com.dratavan.selnerex.family.view.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.widget.SquareImageView;
import com.dratavan.xchat_android_core.family.bean.FamilyManageItemInfo;

import java.util.List;

public class FamilyManageAdapter extends BaseQuickAdapter<FamilyManageItemInfo, BaseViewHolder> {

    public FamilyManageAdapter(List<FamilyManageItemInfo> data) {
        super(R.layout.item_family_manage_rv, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, FamilyManageItemInfo info) {
        // A null item skips binding, leaving the recycled row with its earlier image and name.
        if (info == null) {
            return;
        }
        SquareImageView ivImg = holder.getView(R.id.iv_img);
        TextView tvName = holder.getView(R.id.tv_name);
        // getImg must return a valid drawable resource ID, since setImageResource loads it
        // directly rather than through Glide.
        ivImg.setImageResource(info.getImg());
        tvName.setText(info.getName());
    }
}
