package com.dratavan.xchat_android_core.pay.event;

/**
 * Posted on the event bus.
 */
public class UpdateWalletInfoEvent {
}
