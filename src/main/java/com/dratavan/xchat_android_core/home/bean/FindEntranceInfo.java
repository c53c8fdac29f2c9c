/*
 * Entrance tile data whose type field, matched against the TYPE_ constants, picks the jump target,
 * with routerType and routerValue used for type 5.
 */
package com.dratavan.xchat_android_core.home.bean;

import lombok.Data;

@Data
public class FindEntranceInfo {

    public static final int TYPE_H5 = 1;
    public static final int TYPE_ROOM = 2;
    public static final int TYPE_GAME = 3;
    public static final int TYPE_DECORATION = 4;
    public static final int TYPE_TO_ROUTERTYPE = 5;

    /**
     * Values for activityType, kept separate from the entrance type codes above.
     */
    public static final int ACTIVITYTYPE_SIGN_IN = 1;
    public static final int ACTIVITYTYPE_TASK = 2;

    private int id;
    private String pic;
    //入口1  h5页 2 房间 3 游戏 4 装扮 5直接使用routerType跳转
    private int type;
    private String param;
    private int routerType;
    private String routerValue;
    private int missionNum;
    private int activityType;
    private boolean signStatus;
    private String minPic;
    private String name;

}
