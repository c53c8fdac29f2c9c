package com.dratavan.xchat_android_core.room.pk.event;

/**
 * Posted on the event bus.
 */
public class PKTimeFinishEvent {
}
