/*
 * Subclasses the rong EventBus without changes, so the app has its own bus type.
 */
package com.dratavan.selnerex.bus;

import io.rong.eventbus.EventBus;

public class AppEventBus extends EventBus {
}
