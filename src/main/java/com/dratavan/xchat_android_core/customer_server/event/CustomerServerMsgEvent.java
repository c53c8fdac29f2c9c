/*
 * Event that carries the count of new customer-service messages to its subscribers.
 */
package com.dratavan.xchat_android_core.customer_server.event;

/**
 * 客服消息事件
 */
public class CustomerServerMsgEvent {

    // 新信息数量
    public int unreadCount = 0;

    public CustomerServerMsgEvent(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
