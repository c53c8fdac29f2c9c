package com.dratavan.xchat_android_core.room.queuing_mic.event;

/**
 * Posted on the event bus.
 */
public class QueuingMicEmptyEvent {
}
