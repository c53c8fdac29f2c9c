/*
 * One record's description, currency, amount and two timestamps, with accessors generated by
 * Lombok @Data.
 */
package com.dratavan.xchat_android_core.bills.bean;

import lombok.Data;

@Data
public class RadishRecordInfo {
    private String describeStr;
    private String currencyStr;
    private long date;
    private long createTime;
    private String amountStr;
}
