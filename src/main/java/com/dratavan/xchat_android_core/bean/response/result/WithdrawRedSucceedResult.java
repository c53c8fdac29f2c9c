package com.dratavan.xchat_android_core.bean.response.result;

import com.dratavan.xchat_android_core.redPacket.bean.WithdrawRedSucceedInfo;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;

/**
 * The backend's answer carrying WithdrawRedSucceedInfo.
 */
public class WithdrawRedSucceedResult extends ServiceResult<WithdrawRedSucceedInfo> {
}
