/*
 * Data bean for one task, holding progress (current against target), claim status, routing and
 * prize display fields; Lombok generates its accessors.
 */
package com.dratavan.xchat_android_core.radish.task.bean;

import lombok.Data;

@Data
public class TaskInfo {

    /**
     * Values for status: not finished, finished but prize not claimed, and prize already claimed.
     */
    public static final int STATUS_UN_FINISH = 0; //未完成
    public static final int STATUS_FINISHED_NOT_RECEIVE = 1; //已完成，未领取
    public static final int STATUS_HAS_RECEIVED = 2; //已经领取奖品

    public static final int SHIP_TYPE_APP = 1; //跳转app内
    public static final int SHIP_TYPE_TASK = 2; //任务跳转

    private long configId;
    private String name;
    private int current;
    private int target;
    private String description;
    private int status;
    private int skipType;
    private int routerType;
    private String prizeName;
    private String prizeNum;
    private String routerValue;
    private String prizeIcon;
    private String prizePic;
    private String tips;
    private int support;
    private int prizeType;
    private String prizeStr;
    private String stepPic;
    private String descriptionStr;

    /**
     * Only a support value of exactly 1 counts as supported; 0 or any other value gives false.
     */
    public boolean isSupport() {
        return support == 1;
    }

}
