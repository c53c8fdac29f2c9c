/*
 * Binds red packet rows from mRedBagInfo into list_charge_bills_item: the type text, the packet
 * amount and the creation time of day.
 */
package com.dratavan.selnerex.bills.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.RedBagInfo;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.DateUtils;

import java.util.List;

public class RedBagBillsAdapter extends BillBaseAdapter {

    public RedBagBillsAdapter(List<BillItemEntity> data) {
        super(data);
        addItemType(2, R.layout.list_charge_bills_item);
    }

    @Override
    public void convertContent(BaseViewHolder helper, BillItemEntity item) {
        RedBagInfo redBagInfo = item.mRedBagInfo;
        if (redBagInfo == null) return;
        // The packet number fills the price_num format through the app-wide context, and rows
        // without a payload are skipped.
        helper.setText(R.id.tv_gold, redBagInfo.getTypeStr())
                .setText(R.id.tv_money, BasicConfig.INSTANCE.getString(R.string.price_num, redBagInfo.getPacketNum()))
                .setText(R.id.tv_charge_time, DateUtils.formatTimeOfDay(redBagInfo.getCreateTime()));
    }
}
