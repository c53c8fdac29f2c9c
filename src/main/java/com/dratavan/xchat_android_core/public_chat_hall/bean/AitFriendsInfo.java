package com.dratavan.xchat_android_core.public_chat_hall.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Describe  艾特通知的 模型 OutInfo
 */
@Data
public class AitFriendsInfo implements Serializable {

    private String roomId;// 房间id
    private String messageId;// 艾特消息发送者的消息id
    private List<String> atNames;// 艾特的人的昵称
    private List<String> atUids;// 艾特的人的Uid
    private int routerType;// 点击艾特消息跳转的目标类型
    private String routerValue;// 点击艾特消息跳转的目标value
    private String content;// 艾特消息内容

}
