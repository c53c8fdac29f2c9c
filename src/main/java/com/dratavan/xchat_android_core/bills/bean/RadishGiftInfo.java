/*
 * Plain data holder for one gift record; Lombok @Data generates its getters, setters, equals,
 * hashCode and toString from these fields.
 */
package com.dratavan.xchat_android_core.bills.bean;

import lombok.Data;

@Data
public class RadishGiftInfo {

    private long recordId;
    private String describeStr;
    private String currencyStr;
    private long date;
    private long createTime;
    private String giftPicUrl;
    private String giftName;
    private int giftNum;
    private int giftId;
    private String amountStr;

}
