package com.dratavan.xchat_android_core.bean.response.result;

import com.dratavan.xchat_android_core.redPacket.bean.RedPacketInfo;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;

/**
 * The backend's answer carrying RedPacketInfo.
 */
public class RedPacketResult extends ServiceResult<RedPacketInfo> {
}
