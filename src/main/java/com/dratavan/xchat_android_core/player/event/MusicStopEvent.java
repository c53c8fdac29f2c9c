package com.dratavan.xchat_android_core.player.event;

/**
 * Posted on the event bus.
 */
public class MusicStopEvent {
}
