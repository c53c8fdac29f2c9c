package com.dratavan.xchat_android_core.redPacket.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * Data the backend sends, as the app reads it.
 */
@Data
public class RedPacketInfoV2 implements Serializable {
    private String packetName;
    private String packetNum;
    private boolean needAlert;
}
