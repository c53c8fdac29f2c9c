/*
 * View interface that adds nothing to IMvpBaseView.
 */
package com.dratavan.selnerex.bill.view;

import com.dratavan.xchat_android_library.base.IMvpBaseView;

public interface BillBaseView extends IMvpBaseView {
}
