package com.dratavan.xchat_android_core.bean.response.result;

import com.dratavan.xchat_android_core.withdraw.bean.ExchangerInfo;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;

/**
 * The backend's answer carrying ExchangerInfo.
 */
public class ExchangeInfoResult extends ServiceResult<ExchangerInfo> {
}
