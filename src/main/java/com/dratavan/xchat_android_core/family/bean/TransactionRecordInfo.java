package com.dratavan.xchat_android_core.family.bean;

import lombok.Data;

/**
 * One family currency transaction row, as shown in the bill list.
 */
@Data
public class TransactionRecordInfo {
    private String avatar;
    private String title;
    private double data;
    private String date;
    private String desc;
    private String moneyName;
    private int type;
    private long uid;
}
