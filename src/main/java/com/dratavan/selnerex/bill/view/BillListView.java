package com.dratavan.selnerex.bill.view;

import com.dratavan.xchat_android_library.base.IMvpBaseView;

/**
 * Base for bill lists that need an empty state separate from the error callback.
 */
public interface BillListView extends IMvpBaseView {
    void showEmpty();
}
