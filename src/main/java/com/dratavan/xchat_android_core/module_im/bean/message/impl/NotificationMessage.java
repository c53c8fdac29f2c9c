package com.dratavan.xchat_android_core.module_im.bean.message.impl;

/**
 * A system notification carried as a custom message.
 */
public class NotificationMessage extends CustomMessage {

    public NotificationMessage() {
    }
}
