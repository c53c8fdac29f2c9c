package com.dratavan.xchat_android_core.bean.response.result;

import com.dratavan.xchat_android_core.redPacket.bean.NewRedPacketInfo;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;

/**
 * The backend's answer carrying NewRedPacketInfo.
 */
public class ShareRedPacketResult extends ServiceResult<NewRedPacketInfo> {
}
