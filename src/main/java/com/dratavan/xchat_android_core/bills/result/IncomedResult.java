package com.dratavan.xchat_android_core.bills.result;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.bills.bean.IncomeListInfo;

/**
 * The backend's envelope around one page of bills.
 */
public class IncomedResult extends ServiceResult<IncomeListInfo> {
}
