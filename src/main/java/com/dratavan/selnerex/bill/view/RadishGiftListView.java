/*
 * Bill list view that receives radish gift list data, or an error message on failure.
 */
package com.dratavan.selnerex.bill.view;

import com.dratavan.xchat_android_core.bills.bean.RadishGiftListInfo;

public interface RadishGiftListView extends BillListView {
    void showRadishGiftList(RadishGiftListInfo info);

    void showRadishGiftError(String error);
}
