package com.dratavan.xchat_android_core.user.event;

/**
 * Posted on the event bus.
 */
public class LoginFinishEvent {
}
