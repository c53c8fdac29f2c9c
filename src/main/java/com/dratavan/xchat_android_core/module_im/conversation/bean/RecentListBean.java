/*
 * Plain data for one recent conversation; Lombok @Data generates the accessors and an equals and
 * hashCode over every field, latestMessage included.
 */
package com.dratavan.xchat_android_core.module_im.conversation.bean;

import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;

import lombok.Data;

/**
 * One entry of the recent-conversation list, built by the message converter from the IM SDK's
 * conversation.
 */
@Data
public class RecentListBean {

    private IMMessage.SessionType sessionType;

    private String targetId;

    private String title;

    private boolean top;

    private long time;

    private String avatar;

    private String recentTitle;

    private boolean disturb;

    private long receivedTime;

    private String draft;

    private String senderName;

    private String senderUid;

    private int unreadMessageCount;

    private IMMessage.SentStatus senderStatus;

    private IMMessage latestMessage;

    /**
     * Fills only session type, target id and title; the flags stay false, the numbers 0 and the
     * other fields null until set.
     */
    public static RecentListBean create(IMMessage.SessionType sessionType, String targetId, String title) {
        RecentListBean bean = new RecentListBean();
        bean.sessionType = sessionType;
        bean.targetId = targetId;
        bean.title = title;
        return bean;
    }
}
