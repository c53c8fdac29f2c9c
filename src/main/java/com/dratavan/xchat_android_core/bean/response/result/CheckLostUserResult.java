package com.dratavan.xchat_android_core.bean.response.result;

import com.dratavan.xchat_android_core.recall.bean.CheckLostUserInfo;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;

/**
 * The backend's answer carrying CheckLostUserInfo.
 */
public class CheckLostUserResult extends ServiceResult<CheckLostUserInfo> {
}
