package com.dratavan.xchat_android_core.redPacket.event;

import com.dratavan.xchat_android_core.redPacket.bean.RedPacketInfo;

/**
 * Posted on the event bus with the result of a call: its data, or the error text when it failed.
 */
public class GetRedInfoEvent {
    private RedPacketInfo data;
    private String error;
    private boolean failed;

    public GetRedInfoEvent(RedPacketInfo data) {
        this.data = data;
    }

    public GetRedInfoEvent(String error) {
        this.error = error;
        this.failed = true;
    }

    public RedPacketInfo getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public boolean isFailed() {
        return failed;
    }
}
