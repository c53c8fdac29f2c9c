package com.dratavan.selnerex.bill.view;

import com.dratavan.xchat_android_core.bills.bean.ExpendListInfo;
import com.dratavan.xchat_android_library.base.IMvpBaseView;

/**
 * Extends IMvpBaseView directly, so unlike income and radish gift views it has no showEmpty.
 */
public interface ExpendListView extends IMvpBaseView {
    void showExpendList(ExpendListInfo info);

    void showExpendError(String error);
}
