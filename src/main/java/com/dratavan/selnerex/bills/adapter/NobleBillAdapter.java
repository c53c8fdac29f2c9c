/*
 * Binds noble bill rows from nobleBillInfo into list_charge_bills_item, reusing the recharge row's
 * views for the operation text, the payment text and the time of day.
 */
package com.dratavan.selnerex.bills.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.NobleBillListInfo;
import com.dratavan.xchat_android_library.utils.DateUtils;

import java.util.List;

public class NobleBillAdapter extends BillBaseAdapter {

    public NobleBillAdapter(List<BillItemEntity> data) {
        super(data);
        addItemType(2, R.layout.list_charge_bills_item);
    }

    @Override
    public void convertContent(BaseViewHolder helper, BillItemEntity item) {
        NobleBillListInfo.NobleBillInfo noblebillInfo = item.nobleBillInfo;
        if (noblebillInfo == null) return;
        // The text fields come preformatted from the payload, so no number formatting happens
        // here.
        helper.setText(R.id.tv_gold, noblebillInfo.getOptStr())
                .setText(R.id.tv_money, noblebillInfo.getPayStr())
                .setText(R.id.tv_charge_time, DateUtils.formatTimeOfDay(noblebillInfo.getRecordTime()));

    }
}
