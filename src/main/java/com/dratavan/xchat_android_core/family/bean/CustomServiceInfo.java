package com.dratavan.xchat_android_core.family.bean;

import lombok.Data;

/**
 * One customer-service contact: its kind, the text shown for it and the account to chat with.
 */
@Data
public class CustomServiceInfo {
    private int type;
    private String content;
    private String uid;
}
