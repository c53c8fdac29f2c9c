/*
 * Renders each withdrawal option as a row showing its diamond and cash amounts, and highlights the
 * row and both labels in the app colour when the option's isSelected flag is set, using the
 * secondary text colour otherwise.
 */
package com.dratavan.selnerex.ui.wallet.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.withdraw.bean.WithdrwaListInfo;

/**
 * <p> 钻石兑换的 Adapter </p>
 */
public class WithdrawJewelAdapter extends BaseQuickAdapter<WithdrwaListInfo, BaseViewHolder> {

    public WithdrawJewelAdapter() {
        super(R.layout.withdraw_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, WithdrwaListInfo item) {
        // A null entry leaves the row's views untouched.
        if (item == null) return;

        holder.setText(R.id.tv_jewel, mContext.getString(R.string.num_diamond, String.valueOf(item.diamondNum)));
        holder.setText(R.id.tv_money, "" + item.cashNum);

        LinearLayout llWithdraw = holder.getView(R.id.ll_gold_charge);
        TextView tvJewel = holder.getView(R.id.tv_jewel);
        TextView tvMoney = holder.getView(R.id.tv_money);

        // Each branch sets both labels, so a recycled row never keeps the colours of the option it
        // showed before.
        llWithdraw.setSelected(item.isSelected);
        if (item.isSelected) {
            tvJewel.setTextColor(mContext.getResources().getColor(R.color.appColor));
            tvMoney.setTextColor(mContext.getResources().getColor(R.color.appColor));
        } else {
            tvJewel.setTextColor(mContext.getResources().getColor(R.color.text_color_secondary));
            tvMoney.setTextColor(mContext.getResources().getColor(R.color.text_color_secondary));
        }
    }
}
