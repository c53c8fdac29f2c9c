package com.dratavan.xchat_android_core.withdraw.bean;

/**
 * Posted on the EventBus after a withdraw account is bound, so the withdraw screens reload the
 * user's withdraw info.
 */
public class RefreshInfo {
}
