/*
 * MVP view contract for radish record lists: the presenter delivers either a loaded list or an
 * error message.
 */
package com.dratavan.selnerex.reward.record;

import com.dratavan.xchat_android_core.bills.bean.RadishRecordListInfo;
import com.dratavan.xchat_android_library.base.IMvpBaseView;

public interface RadishRecordView extends IMvpBaseView {
    void showRecords(RadishRecordListInfo listInfo);

    void showError(String errorMsg);
}
