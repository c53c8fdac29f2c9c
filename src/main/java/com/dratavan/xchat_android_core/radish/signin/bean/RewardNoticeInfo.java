/*
 * Describes one sign-in reward tier and its claim state.
 */
package com.dratavan.xchat_android_core.radish.signin.bean;

import lombok.Data;

@Data
public class RewardNoticeInfo {
    /**
     * 礼物配置ID
     */
    private long signRewardConfigId;
    /**
     * 礼物名字
     */
    private String signRewardName;
    /**
     * 签到天数
     */
    private int signDays;
    /**
     * 图标
     */
    private String icon;
    /**
     * -1 表示签到天数未达到，0表示未领取，1表示已领取
     */
    private int isReceive;

    /**
     * True only when isReceive is 1; both -1 and 0 give false.
     */
    public boolean getReceive() {
        return this.isReceive == 1;
    }
}
