package com.dratavan.xchat_android_core.bills.bean;

import lombok.Data;

/**
 * One red packet bill row.
 */
@Data
public class RedBagInfo {
    private double packetNum;
    private String typeStr;
    private long createTime;
}
