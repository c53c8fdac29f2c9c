package com.dratavan.xchat_android_core.redPacket.event;

import com.dratavan.xchat_android_core.redPacket.bean.NewRedPacketInfo;

/**
 * Event wrapping a NewRedPacketInfo in a public field that can be reassigned.
 */
public class AllowShowRedPacketDialog {

    public NewRedPacketInfo newRedPacketInfo;

    public AllowShowRedPacketDialog(NewRedPacketInfo newRedPacketInfo) {
        this.newRedPacketInfo = newRedPacketInfo;
    }
}
