package com.dratavan.xchat_android_core.bills.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of a bill list: item type 1 is a date header, 2 a bill of the kind set in its field.
 */
public class BillItemEntity implements MultiItemEntity {
    private final int itemType;
    public String time;
    public ExpendInfo mChargeExpendInfo;
    public ExpendInfo mGiftExpendInfo;
    public IncomeInfo mChatInComeInfo;
    public IncomeInfo mGiftInComeInfo;
    public IncomeInfo mWithdrawInfo;
    public RedBagInfo mRedBagInfo;
    public RadishGiftInfo mRadishGiftInfo;
    public RadishRecordInfo mRadishRecordInfo;
    public NobleBillListInfo.NobleBillInfo nobleBillInfo;

    public BillItemEntity(int itemType) {
        this.itemType = itemType;
    }

    public BillItemEntity(int itemType, String time) {
        this.itemType = itemType;
        this.time = time;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
