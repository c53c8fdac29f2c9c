/*
 * BillItemEntity holds this for chat, gift-income and withdraw rows; @Data generates the
 * accessors, equals, hashCode and toString.
 */
package com.dratavan.xchat_android_core.bills.bean;

import lombok.Data;

/**
 * One gift-income, chat or withdraw bill row.
 */
@Data
public class IncomeInfo {
    private long goldNum;
    private double diamondNum;
    private double money;
    private long recordTime;
    private String targetNick;
    private String targetAvatar;
    private String userNick;
    private String userAvatar;
    private String giftName;
    private String giftPic;
}
