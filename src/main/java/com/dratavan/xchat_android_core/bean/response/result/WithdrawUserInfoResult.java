package com.dratavan.xchat_android_core.bean.response.result;

import com.dratavan.xchat_android_core.withdraw.bean.WithdrawInfo;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;

/**
 * The backend's answer carrying WithdrawInfo.
 */
public class WithdrawUserInfoResult extends ServiceResult<WithdrawInfo> {
}
