package com.dratavan.xchat_android_core.market_verify.event;

/**
 * Posted on the event bus.
 */
public class MarketVerifyUpdateEvent {
}
