/*
 * Binds each magic item to a row with a circular icon, its name and its amount. A shared grayed
 * flag switches every name to grey instead of black.
 */
package com.dratavan.selnerex.ui.user.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;

public class MyMagicWallAdapter extends BaseQuickAdapter<MagicInfo, BaseViewHolder> {

    private boolean grayed;

    public MyMagicWallAdapter() {
        super(R.layout.user_info_my_magic_item);
    }

    /**
     * Only stores the flag; rows already on screen change colour the next time they are bound.
     */
    public void setGrayed(boolean grayed) {
        this.grayed = grayed;
    }

    @Override
    protected void convert(BaseViewHolder helper, MagicInfo item) {
        ImageView imageView = helper.getView(R.id.iv_user_info_magic_pic);
        ImageLoadUtils.loadCircleImage(mContext, item.getIcon(), imageView);

        TextView tvContent = helper.getView(R.id.tv_magic_item_name);
        tvContent.setText(item.getName());
        tvContent.setTextColor(grayed ? Color.parseColor("#999999") : Color.BLACK);

        TextView tvNumber = helper.getView(R.id.tv_magic_item_number);
        // The amount is converted to a String because setText(int) would look it up as a string
        // resource id.
        tvNumber.setText(String.valueOf(item.getAmount()));
    }
}
