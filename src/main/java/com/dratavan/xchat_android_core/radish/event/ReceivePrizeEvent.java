package com.dratavan.xchat_android_core.radish.event;

/**
 * Posted on the event bus.
 */
public class ReceivePrizeEvent {
}
