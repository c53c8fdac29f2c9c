package com.dratavan.xchat_android_core.auth.event;

/**
 * Posted on the EventBus by the auth model.
 */
public class LoginEvent {
}
