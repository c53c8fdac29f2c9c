/*
 * Shows received gifts by reusing the magic-item row layout: a circular gift picture, the gift
 * name, and how many times it was received.
 */
package com.dratavan.selnerex.ui.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.user.bean.RadishWallInfo;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;

public class RadishWallAdapter extends BaseQuickAdapter<RadishWallInfo, BaseViewHolder> {
    public RadishWallAdapter() {
        super(R.layout.user_info_my_magic_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, RadishWallInfo item) {
        // Null items are skipped and keep the recycled row's previous content.
        if (item == null) {
            return;
        }
        ImageView imageView = helper.getView(R.id.iv_user_info_magic_pic);
        ImageLoadUtils.loadCircleImage(mContext, item.getPicUrl(), imageView);
        // The receive count is concatenated with an empty string, so setText gets text rather than
        // a resource id.
        helper.setText(R.id.tv_magic_item_name, item.getGiftName())
                .setText(R.id.tv_magic_item_number, item.getReceiveCount() + "");
    }
}
