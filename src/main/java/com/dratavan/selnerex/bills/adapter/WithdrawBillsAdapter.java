/*
 * Binds withdrawal rows from mWithdrawInfo into list_withdraw_bills_item: the time of day, the
 * diamonds withdrawn and the money received.
 */
package com.dratavan.selnerex.bills.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.IncomeInfo;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.DateUtils;

import java.util.List;

public class WithdrawBillsAdapter extends BillBaseAdapter {

    public WithdrawBillsAdapter(List<BillItemEntity> data) {
        super(data);
        addItemType(2, R.layout.list_withdraw_bills_item);
    }

    @Override
    public void convertContent(BaseViewHolder helper, BillItemEntity item) {
        IncomeInfo chatInComeInfo = item.mWithdrawInfo;
        // The payload is an IncomeInfo despite being a withdrawal, and items without it are
        // skipped.
        if (chatInComeInfo == null) return;

        // The diamond count fills cash_withdrawal_num and the money fills price_num, both resolved
        // through the app-wide context rather than mContext.
        helper.setText(R.id.tv_date, DateUtils.formatTimeOfDay(chatInComeInfo.getRecordTime()))
                .setText(R.id.tv_diamondNum, BasicConfig.INSTANCE.getString(R.string.cash_withdrawal_num, chatInComeInfo.getDiamondNum()))
                .setText(R.id.tv_money, BasicConfig.INSTANCE.getString(R.string.price_num, chatInComeInfo.getMoney()));
    }
}
