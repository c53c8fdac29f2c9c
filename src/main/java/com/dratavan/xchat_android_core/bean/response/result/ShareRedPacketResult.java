package com.dratavan.xchat_android_core.bean.response.result;

import com.dratavan.xchat_android_core.redPacket.bean.RedPacketInfoV2;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;

/**
 * The backend's answer carrying RedPacketInfoV2.
 */
public class ShareRedPacketResult extends ServiceResult<RedPacketInfoV2> {
}
