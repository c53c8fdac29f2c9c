/*
 * Binds sent-gift rows from mGiftExpendInfo into list_expend_gift_item: the gold spent, the
 * receiver, the gift name, the time and the gift picture.
 */
package com.dratavan.selnerex.bills.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.ExpendInfo;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.DateUtils;

import java.util.List;

public class GiftExpendAdapter extends BillBaseAdapter {

    public GiftExpendAdapter(List<BillItemEntity> data) {
        super(data);
        addItemType(2, R.layout.list_expend_gift_item);
    }

    @Override
    public void convertContent(BaseViewHolder helper, BillItemEntity item) {
        ExpendInfo expendInfo = item.mGiftExpendInfo;
        if (expendInfo == null) return;
        // The gold count is passed as the argument of gift_out_gold_number_format, and the time
        // uses an explicit "HH:mm:ss" pattern rather than formatTimeOfDay.
        helper.setText(R.id.tv_gift_income, mContext.getString(R.string.gift_out_gold_number_format, expendInfo.getGoldNum()))
                .setText(R.id.tv_send_name, BasicConfig.INSTANCE.getString(R.string.receiver_people, expendInfo.getTargetNick()))
                .setText(R.id.tv_user_name, expendInfo.getGiftName())
                .setText(R.id.gift_date, DateUtils.formatDateSafely(expendInfo.getRecordTime(), "HH:mm:ss"))
                .setText(R.id.gold, R.string.gift_expend_gold);
        ImageView imgAvatar = helper.getView(R.id.img_avatar);
        // The gift picture, not a user avatar, is loaded into the img_avatar view.
        ImageLoadUtils.loadImage(mContext, expendInfo.getGiftPic(), imgAvatar);
    }
}
