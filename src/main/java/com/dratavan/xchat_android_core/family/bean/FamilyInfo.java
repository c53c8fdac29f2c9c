/*
 * Holds a family's identity, money and game-share settings, leader, members, games, groups and
 * creation thresholds (paramVo), with accessors generated by Lombok @Data. The constants name the
 * integer codes given in the field comments, for example enterStatus 1 or 3 and rewardType 0 or 1.
 */
package com.dratavan.xchat_android_core.family.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class FamilyInfo implements Serializable {
    /**
     * Kept as a String because familyId is a String, so a comparison against it must use equals
     * rather than ==.
     */
    public static final String NO_FAMILY_ID = "0";

    private String familyId;
    private String familyName;
    private String familyIcon;
    private String background;// 家族背景
    private int position;
    private boolean leaderIsHaveReward;// 族长是否存在收益，true:存在，false:不存在
    private int status;
    private int memberCount;
    private int enterStatus;// 进入状态:1在家族内 3试用期 其他待收集
    private double familyMoney;// 家族财富
    private String moneyName;// 货币名称
    private int verifyType;// 需要验证
    private boolean openMoney;// 开通个人族长
    private boolean openGame;// 开通游戏分成
    private double redPacketRate;
    private double gameRate;// 游戏分成比例
    private int rewardType;// 族长收益方式 0：金币，1：人民币
    private FamilyMemberInfo leader;
    private List<FamilyGameInfo> games;
    private List<FamilyMemberInfo> members;
    private List<FamilyGroupInfo> groups;
    private FamilyCreateCountDown paramVo;

    /**
     * STATUS_FORMALLY and STATUS_IN_FAMILY are both 1, so a value of 1 alone cannot tell the two
     * meanings apart.
     */
    public static final int STATUS_TRY_OUT = 3;
    public static final int STATUS_FORMALLY = 1;
    public static final int STATUS_NOT_IN_FAMILY = 0;
    public static final int STATUS_IN_FAMILY = 1;
    public static final int LEVEL_MEMBER = 0;
    public static final int LEVEL_PATRIARCH = 10;
    /**
     * These match the rewardType field comment: 0 for gold coins and 1 for cash.
     */
    public static final int REWARD_TYPE_GOLD = 0;
    public static final int REWARD_TYPE_CASH = 1;
    public static final int VERIFY_ON = 1;
    public static final int VERIFY_OFF = 0;
}
