package com.dratavan.selnerex.bill.view;

import com.dratavan.xchat_android_library.base.IMvpBaseView;

/**
 * Base for the gift bill lists. showEmpty scrolls the list back to its top; the gift bill page's
 * back-to-top button calls it on the current tab.
 */
public interface BillListView extends IMvpBaseView {
    void showEmpty();
}
