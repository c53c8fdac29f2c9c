package com.dratavan.xchat_android_core.manager.event;

/**
 * Posted on the event bus.
 */
public class HallInfoChangeEvent {
}
