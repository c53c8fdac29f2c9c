package com.dratavan.xchat_android_core.bills.bean;

import lombok.Data;

/**
 * One gift-expend or charge bill row.
 */
@Data
public class ExpendInfo {
    private long goldNum;
    private String showStr;
    private long recordTime;
    private String targetNick;
    private String giftName;
    private String giftPic;
}
