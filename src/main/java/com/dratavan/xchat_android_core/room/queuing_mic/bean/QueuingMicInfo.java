package com.dratavan.xchat_android_core.room.queuing_mic.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * @title 排麦消息
 */
@Data
public class QueuingMicInfo implements Serializable{

    private String operatorUid; //执行者uid
    private String operatorNick; //执行者昵称
    private String targetUid; //目标uid
    private String targetNick; //目标昵称
    /**
     * The mic position is a string, so compare it as text rather than as a number.
     */
    private String micPos; //所在的麦位


    private int queueCount; //排麦人数
    private long updateTime; //操作时间

}
