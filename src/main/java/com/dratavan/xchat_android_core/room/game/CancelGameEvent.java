package com.dratavan.xchat_android_core.room.game;

/**
 * Posted on the event bus.
 */
public class CancelGameEvent {
}
