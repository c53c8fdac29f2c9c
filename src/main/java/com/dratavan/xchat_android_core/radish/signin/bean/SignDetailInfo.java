/*
 * Carries today's sign-in state, the streak and the coin card-flip state; the int flags isSign,
 * isSignRemind and isDrawGold are read as booleans through the getters below.
 */
package com.dratavan.xchat_android_core.radish.signin.bean;

import lombok.Data;

@Data
public class SignDetailInfo {

    /**
     * 第二天提醒
     */
    private int isSignRemind;
    /**
     * 今天是否签过
     */
    private int isSign;
    /**
     * 是否出现金币翻牌栏
     */
    private int isDrawGold;
    /**
     * 翻牌金币数量(当前已翻的价格)
     */
    private int drawGoldNum;
    /**
     * 排队完成时金币
     */
    private int showGoldNum;
    private int totalDay;
    /**
     * 翻牌日期
     */
    private String drawGoldDate;
    /**
     * 本次签到奖励礼物名称
     */
    private String signPrizeName;
    /**
     * 本次签到奖励礼物数量
     */
    private int signPrizeNum;
    /**
     * 连续签到天数
     */
    private int todaySignDay;
    /**
     * 是否需要进了更新签到天数的dialog
     */
    private boolean needSignDialog;
    /**
     * 礼物展示有效天数(0:不显示无限制显示)
     */
    private String prizeDays;
    /**
     * 签到提示
     */
    private String showText;

    /**
     * 当前是否需要翻牌
     */
    public boolean getDrawGold() {
        // True only for FLAG_DRAW_GOLD_OPEN_UN_DRAW (1); an unopened (0) or already flipped (2)
        // flip bar gives false.
        return this.isDrawGold == FLAG_DRAW_GOLD_OPEN_UN_DRAW;
    }

    /**
     * 是否签到了
     */
    public boolean isSign() {
        // Any value other than 1, including 0, reads as not signed.
        return this.isSign == 1;
    }

    /**
     * 第二天是否提醒签到
     */
    public boolean getSignRemind() {
        return this.isSignRemind == 1;
    }

    /**
     * Values of isDrawGold: 0 is not opened, 1 is opened but not flipped, 2 is flipped.
     */
    public static final int FLAG_DRAW_GOLD_UN_OPEN = 0;
    public static final int FLAG_DRAW_GOLD_OPEN_UN_DRAW = 1;
    public static final int FLAG_DRAW_GOLD_OPEN_DRAW = 2;

}
