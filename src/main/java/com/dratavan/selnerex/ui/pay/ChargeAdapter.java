/*
 * Shows each ChargeBean as a grid cell with its product name and money amount, hiding a side
 * spacer by position so a three-column grid gets no outer left or right view.
 */
package com.dratavan.selnerex.ui.pay;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.pay.bean.ChargeBean;

public class ChargeAdapter extends BaseQuickAdapter<ChargeBean, BaseViewHolder> {

    ChargeAdapter() {
        super(R.layout.list_item_charge);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeBean item) {
        if (item == null) {
            return;
        }

        // Columns come from position+1 modulo 3: position 0 gives 1 and hides the left view,
        // position 2 gives 0 and hides the right, and position 1 gives 2 and keeps both.
        helper.setGone(R.id.left, (helper.getAdapterPosition() + 1) % 3 == 1);
        helper.setGone(R.id.right, (helper.getAdapterPosition() + 1) % 3 == 0);
        helper.setText(R.id.tv_title, item.prodName);
        helper.setText(R.id.tv_num_show,
                mContext.getString(R.string.charge_number, String.valueOf(item.getMoney())));
    }
}
