/*
 * Binds received-gift rows from mGiftInComeInfo into the same list_expend_gift_item layout as the
 * sent-gift adapter, showing diamonds instead of gold.
 */
package com.dratavan.selnerex.bills.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.IncomeInfo;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.DateUtils;

import java.util.List;

public class GiftIncomeAdapter extends BillBaseAdapter {
    public GiftIncomeAdapter(List<BillItemEntity> data) {
        super(data);
        addItemType(2, R.layout.list_expend_gift_item);
    }

    @Override
    public void convertContent(BaseViewHolder helper, BillItemEntity item) {
        // Although the local is named expendInfo, it holds the income payload, and rows without it
        // are skipped.
        IncomeInfo expendInfo = item.mGiftInComeInfo;
        if (expendInfo == null) return;
        // The diamond count fills gift_in_gold_number_format, and the gold view shows the income
        // label instead of the expend label.
        helper.setText(R.id.tv_gift_income, mContext.getString(R.string.gift_in_gold_number_format, expendInfo.getDiamondNum()))
                .setText(R.id.tv_send_name, BasicConfig.INSTANCE.getString(R.string.receiver_people, expendInfo.getTargetNick()))
                .setText(R.id.tv_user_name, expendInfo.getGiftName())
                .setText(R.id.gift_date, DateUtils.formatDateSafely(expendInfo.getRecordTime(), "HH:mm:ss"))
                .setText(R.id.gold, R.string.gift_income_gold);
        ImageView imgAvatar = helper.getView(R.id.img_avatar);
        // The gift picture goes into the img_avatar view.
        ImageLoadUtils.loadImage(mContext, expendInfo.getGiftPic(), imgAvatar);
    }
}
