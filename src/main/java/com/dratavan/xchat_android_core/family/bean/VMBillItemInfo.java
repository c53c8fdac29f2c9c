package com.dratavan.xchat_android_core.family.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the family currency bill list: item type 1 holds a BillDateDivInfo, 2 a
 * TransactionRecordInfo, 3 is the empty row.
 */
public class VMBillItemInfo implements MultiItemEntity {
    private final int itemType;
    private Object data;

    public VMBillItemInfo(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
