/*
 * Fills each radish record row from the entry's RadishRecordInfo: its description, creation time
 * as HH:mm:ss and amount text. Rows use the layout registered for item type 2. The amount color is
 * picked once per adapter from the recordType given to the constructor.
 */
package com.dratavan.selnerex.radish.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.bills.adapter.BillBaseAdapter;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.RadishRecordInfo;
import com.dratavan.xchat_android_library.utils.DateUtils;

import java.util.List;

/**
 * @function 花币记录列表适配器
 */
public class RadishRecordAdapter extends BillBaseAdapter {

    /**
     * Fixed for the adapter's lifetime; convertContent compares it with 2 to choose the amount
     * color.
     */
    private byte recordType;

    public RadishRecordAdapter(List<BillItemEntity> entityList, byte recordType) {
        super(entityList);
        //自定义条目
        addItemType(2, R.layout.item_radish_record);

        this.recordType = recordType;
    }

    @Override
    public void convertContent(BaseViewHolder helper, BillItemEntity entity) {
        final RadishRecordInfo mRadishRecordInfo = entity.mRadishRecordInfo;
        // Entries with no record info leave the row unbound rather than failing on null getters.
        if (mRadishRecordInfo == null) {
            return;
        }
        helper.setText(R.id.tv_record_name, mRadishRecordInfo.getDescribeStr())
                .setText(R.id.tv_record_hmd, DateUtils.formatDateSafely(mRadishRecordInfo.getCreateTime(), "HH:mm:ss"))
                .setText(R.id.tv_record_value, mRadishRecordInfo.getAmountStr())
                .setTextColor(R.id.tv_record_value, ContextCompat.getColor(mContext,
                        recordType == 2 ? R.color.color_fbb606 : R.color.color_333333));
    }
}
