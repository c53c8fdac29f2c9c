/*
 * Binds radish gift rows from mRadishGiftInfo into list_expend_gift_item. The display mode chosen
 * at construction decides whether the row shows a gift count or an amount with its currency.
 */
package com.dratavan.selnerex.bills.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.RadishGiftInfo;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.utils.DateUtils;

import java.util.List;

public class RadishGiftAdapter extends BillBaseAdapter {
    /**
     * Fixed for the adapter's lifetime; 2 selects the count display, and any other value selects
     * the amount display.
     */
    private byte displayMode;

    public RadishGiftAdapter(List<BillItemEntity> data, byte displayMode) {
        super(data);
        this.displayMode = displayMode;
        addItemType(2, R.layout.list_expend_gift_item);
    }

    @Override
    public void convertContent(BaseViewHolder helper, BillItemEntity item) {
        RadishGiftInfo radishGiftInfo = item.mRadishGiftInfo;
        if (radishGiftInfo == null) return;
        // The describe string fills the sender line, and the time comes from the creation time
        // rather than a record time.
        helper.setText(R.id.tv_send_name, radishGiftInfo.getDescribeStr())
                .setText(R.id.tv_user_name, radishGiftInfo.getGiftName())
                .setText(R.id.gift_date, DateUtils.formatDateSafely(radishGiftInfo.getCreateTime(), "HH:mm:ss"));
        // Both colors are resolved on every bind, because each bind sets the income text color
        // explicitly for recycled rows.
        int colorGift = ContextCompat.getColor(mContext, R.color.color_FFB606);
        int colorRadishBalance = ContextCompat.getColor(mContext, R.color.color_333333);
        // mode 2 shows the gift count instead of an amount with currency
        helper.setTextColor(R.id.tv_gift_income, displayMode == 2 ? colorGift : colorRadishBalance)
                .setText(R.id.tv_gift_income, displayMode == 2 ? ("x" + radishGiftInfo.getGiftNum()) : radishGiftInfo.getAmountStr())
                .setText(R.id.gold, displayMode == 2 ? ("") : radishGiftInfo.getCurrencyStr());
        ImageView imgAvatar = helper.getView(R.id.img_avatar);
        // The gift picture URL is loaded into the img_avatar view.
        ImageLoadUtils.loadImage(mContext, radishGiftInfo.getGiftPicUrl(), imgAvatar);
    }
}
