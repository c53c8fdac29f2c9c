/*
 * Base for every bill list adapter, with two row kinds: type 1 is a date header bound here, and
 * type 2 is a content row whose layout each subclass registers and whose binding it supplies
 * through convertContent.
 */
package com.dratavan.selnerex.bills.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_library.utils.DateUtils;

import java.util.List;

public abstract class BillBaseAdapter extends BaseMultiItemQuickAdapter<BillItemEntity, BaseViewHolder> {

    public BillBaseAdapter(List<BillItemEntity> data) {
        super(data);
        addItemType(1, R.layout.list_income_gift_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillItemEntity item) {
        if (item == null) {
            return;
        }

        // 1: date header row, 2: bill content row
        switch (item.getItemType()) {
            case 1:
                // item.time holds epoch milliseconds as a decimal string; a non-numeric value
                // makes Long.parseLong throw NumberFormatException.
                helper.setText(R.id.tv_date, DateUtils.formatDateSafely(Long.parseLong(item.time), "yyyy-MM-dd"));
                break;
            case 2:
                convertContent(helper, item);
                break;

        }
    }

    /**
     * Called only for type 2 rows; each subclass reads its own payload field from the item.
     */
    public abstract void convertContent(BaseViewHolder helper, BillItemEntity item);

}
