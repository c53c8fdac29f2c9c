/*
 * Bill list view that receives expend list data or an error message.
 */
package com.dratavan.selnerex.bill.view;

import com.dratavan.xchat_android_core.bills.bean.ExpendListInfo;

public interface ExpendListView extends BillListView {
    void showExpendList(ExpendListInfo info);

    void showExpendError(String error);
}
