/*
 * Contract for loading one page of a bill category for the logged-in user, each call returning an
 * Observable that emits the page result.
 */
package com.dratavan.xchat_android_core.bills;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bills.bean.NobleBillListInfo;
import com.dratavan.xchat_android_core.bills.result.ChargeResult;
import com.dratavan.xchat_android_core.bills.result.ExpendResult;
import com.dratavan.xchat_android_core.bills.result.IncomedResult;
import com.dratavan.xchat_android_core.bills.result.RedBagResult;

import io.reactivex.Observable;

public interface IBillModel extends IModel {

    /**
     * BillModel sends pageNo, pageSize and date to the server as strings.
     */
    Observable<RedBagResult> getRedBagBills(int pageNo, int pageSize, long date);

    Observable<RedBagResult> getWithdrawRedBills(int pageNo, int pageSize, long date);

    Observable<IncomedResult> getWithdrawBills(int pageNo, int pageSize, long date);

    Observable<IncomedResult> getGiftIncomeBills(int pageNo, int pageSize, long date);

    Observable<ExpendResult> getGiftExpendBills(int pageNo, int pageSize, long date);

    /**
     * 充值记录
     */
    Observable<ChargeResult> getChargeBills(int pageNo, int pageSize, long date);

    /**
     * 聊天记录
     */
    Observable<IncomedResult> getChatBills(int pageNo, int pageSize, long date);

    /**
     * Unlike the other calls, no page size is passed for noble records.
     */
    Observable<NobleBillListInfo> loadNobleBillRecords(long date, int pageNo);
}
