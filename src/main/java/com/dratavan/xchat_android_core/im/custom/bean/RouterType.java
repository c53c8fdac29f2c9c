/*
 * Holds the int codes that name destination screens, each a public static final constant with its
 * destination in the Chinese comment above it. The class has no methods or state; callers compare
 * or send these numbers. The codes run from 1 to 34 but skip 19, 21 and 23 to 25, so not every
 * number in that range is a defined code.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

public class RouterType {
    /** 房间界面 **/
    public static final int ROOM = 1;
    /** H5页面 **/
    public static final int H5 = 2;
    /** 钱包 **/
    public static final int WALLET = 3;
    /** 红包页面 **/
    public static final int RED = 4;
    /** 充值页面 **/
    public static final int RECHARGE = 5;
    /** 个人中心 **/
    public static final int PERSON = 6;
    /** 坐骑 **/
    public static final int CAR = 7;
    /** 装饰 **/
    public static final int DECORATION = 8;
    /** 消息 **/
    public static final int SYS_MSG = 9;
    /** 家族 **/
    public static final int FAMILY = 10;
    /** 团队 **/
    public static final int TEAM = 11;
    /** 背包 **/
    public static final int BG = 12;
    /** 新人页 **/
    public static final int NEW_USER = 13;
    /** 邀请 **/
    public static final int INVITATION = 14;
    /** 公聊大厅列表 **/
    public static final int PUBLIC_CHAT_HALL = 15;
    /** 绑定支付宝账号 **/
    public static final int BINDING_ALI_PAY_ACCOUNT = 16;
    /** 绑定手机号 **/
    public static final int BINDING_PHONE = 17;
    /** 设置支付密码 **/
    public static final int SETTING_PAY_PWD = 18;
    /** 我的推荐 **/
    public static final int MY_RECOMMEND = 20;
    /** 大厅模块 **/
    public static final int MODULE_HALL_HOME = 22;
    /** 签到 **/
    public static final int SIGN_IN = 26;
    /** 做任务 **/
    public static final int DO_TASK = 27;
    /** 师徒 **/
    public static final int MENTORING_RELATIONSHIP_HOME  = 28;
    /** 游戏大厅 **/
    public static final int GAME_LIST = 29;
    /** 贵族 **/
    public static final int ARISTOCRACY = 30;
    /** 靓号 **/
    public static final int UNIQUE_ID = 31;
    /** 家族广场  **/
    public static final int FAMILY_SQUARE = 32;
    /** pk小游戏 **/
    public static final int PK_CENTER = 33;
    /**
     * At 34 this is the highest code; the gaps below it remain unused numbers in this class.
     */
    public static final int RACE_CAMEL = 34;

}
