package com.dratavan.xchat_android_core.bean.response.result;

import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;

/**
 * The backend's answer carrying WalletInfo.
 */
public class WalletInfoResult extends ServiceResult<WalletInfo> {
}
