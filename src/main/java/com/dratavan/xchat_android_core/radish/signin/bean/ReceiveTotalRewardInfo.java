/*
 * Holds one cumulative sign-in reward entry; Lombok's @Data generates its accessors, equals,
 * hashCode and toString, while num and prizeDays are kept as strings.
 */
package com.dratavan.xchat_android_core.radish.signin.bean;

import lombok.Data;

@Data
public class ReceiveTotalRewardInfo {
    /**
     * 礼物名称
     */
    private String prizeName;
    /**
     * 礼物图片
     */
    private String prizePic;
    /**
     * 礼物数量
     */
    private String num;
    /**
     * 礼物有效天数
     */
    private String prizeDays;
    /**
     * 签到天数
     */
    private int signDays;
    /**
     * 翻牌机会字段
     */
    private String showText;
}
