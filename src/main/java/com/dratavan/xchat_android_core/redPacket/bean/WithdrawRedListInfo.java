package com.dratavan.xchat_android_core.redPacket.bean;

import lombok.Data;

/**
 * Data the backend sends, as the app reads it.
 */
@Data
public class WithdrawRedListInfo {
    private long packetNum;
    private int packetId;
    /** Picked in the withdraw screen's list; not sent by the server. */
    public transient boolean isSelected;
}
