package com.dratavan.xchat_android_core.redPacket.bean;

import lombok.Data;

/**
 * Data the backend sends, as the app reads it.
 */
@Data
public class RedPacketInfo {
    private double packetNum;
    private String registerCout;
    private String chargeBonus;
}
