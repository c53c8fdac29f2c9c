/*
 * Event object that carries a RedPacketInfoV2 in a public mutable field set by its constructor.
 */
package com.dratavan.xchat_android_core.redPacket.event;

import com.dratavan.xchat_android_core.redPacket.bean.RedPacketInfoV2;

public class AllowShowRedPacketDialog {

    public RedPacketInfoV2 redPacketInfoV2;

    public AllowShowRedPacketDialog(RedPacketInfoV2 redPacketInfoV2) {
        this.redPacketInfoV2 = redPacketInfoV2;
    }
}
