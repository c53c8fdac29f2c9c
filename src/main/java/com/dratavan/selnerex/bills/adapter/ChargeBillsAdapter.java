/*
 * Binds recharge rows from the item's mChargeExpendInfo into list_charge_bills_item: the gold
 * amount, the display string and the time of day.
 */
package com.dratavan.selnerex.bills.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.ExpendInfo;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.DateUtils;

import java.util.List;

public class ChargeBillsAdapter extends BillBaseAdapter {


    public ChargeBillsAdapter(List<BillItemEntity> data) {
        super(data);
        addItemType(2, R.layout.list_charge_bills_item);
    }

    @Override
    public void convertContent(BaseViewHolder helper, BillItemEntity item) {
        ExpendInfo expendInfo = item.mChargeExpendInfo;
        // Items without a charge payload are left unbound by this method.
        if (expendInfo == null) return;
        // The gold count is turned into a string and inserted into the charge_num_gold format
        // through the app-wide context, not the adapter's.
        helper.setText(R.id.tv_gold, BasicConfig.INSTANCE.getString(R.string.charge_num_gold, String.valueOf(expendInfo.getGoldNum())))
                .setText(R.id.tv_money, expendInfo.getShowStr())
                .setText(R.id.tv_charge_time, DateUtils.formatTimeOfDay(expendInfo.getRecordTime()));

    }
}
