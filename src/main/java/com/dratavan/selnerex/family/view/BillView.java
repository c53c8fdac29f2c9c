/*
 * MVP view callbacks for displaying a page of bill items with its page and size, a load error, and
 * refresh completion.
 */
package com.dratavan.selnerex.family.view;

import com.dratavan.xchat_android_core.family.bean.VMBillItemInfo;
import com.dratavan.xchat_android_library.base.IMvpBaseView;

import java.util.List;

public interface BillView extends IMvpBaseView {
    void showBills(List<VMBillItemInfo> billItemInfoList, int page, int pageSize);

    void showBillError(String error);

    void onRefreshComplete();
}
