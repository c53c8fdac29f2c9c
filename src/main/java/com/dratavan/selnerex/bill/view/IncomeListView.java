/*
 * Bill list view that receives income list data or an error message.
 */
package com.dratavan.selnerex.bill.view;

import com.dratavan.xchat_android_core.bills.bean.IncomeListInfo;

public interface IncomeListView extends BillListView {
    void showIncomeList(IncomeListInfo info);

    void showIncomeError(String error);
}
