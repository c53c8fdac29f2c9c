/*
 * Binds each WithdrawRedListInfo to a withdraw_item cell that shows its packet number. The item's
 * isSelected flag marks the cell selected and sets the number's colour.
 */
package com.dratavan.selnerex.ui.wallet.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.redPacket.bean.WithdrawRedListInfo;

/**
 * <p> 红包提现的 Adapter: one cell per red packet amount that can be withdrawn, the selected one
 * highlighted </p>
 */
public class WithdrawRedListAdapter extends BaseQuickAdapter<WithdrawRedListInfo, BaseViewHolder> {

    public WithdrawRedListAdapter() {
        super(R.layout.withdraw_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, WithdrawRedListInfo item) {
        // A null entry leaves the recycled cell as it was.
        if (item == null) return;

        holder.setText(R.id.tv_money, String.valueOf(item.getPacketNum()));

        LinearLayout llWithdraw = holder.getView(R.id.ll_gold_charge);
        TextView tvMoney = holder.getView(R.id.tv_money);

        // The selection state and the text colour are both set on every bind, so a recycled cell
        // drops the previous item's highlight.
        llWithdraw.setSelected(item.isSelected);
        tvMoney.setTextColor(mContext.getResources().getColor(item.isSelected
                ? R.color.appColor : R.color.text_color_secondary));
    }
}
