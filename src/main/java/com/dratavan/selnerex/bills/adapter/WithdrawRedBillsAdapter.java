/*
 * Fills withdrawal red-packet bill rows by showing the packet count and the formatted creation
 * time taken from each item's RedBagInfo.
 */
package com.dratavan.selnerex.bills.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.RedBagInfo;
import com.dratavan.xchat_android_library.utils.TimeUtil;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

public class WithdrawRedBillsAdapter extends BillBaseAdapter{
    @Override
    public void convertContent(BaseViewHolder helper, BillItemEntity item) {
        RedBagInfo bean = item.mRedBagInfo;
        // Items without RedBagInfo are not bound.
        if (null == bean) return;
        helper.setText(R.id.tv_diamondNum,
                BasicConfig.INSTANCE.getString(R.string.cash_withdrawal_gold_num,bean.getPacketNum()))
                .setText(R.id.tv_date, TimeUtil.formatDateTime(bean.getCreateTime())) ;
    }

    protected WithdrawRedBillsAdapter() {
        // Passes null to the BillBaseAdapter constructor.
        super(null);
    }

}
