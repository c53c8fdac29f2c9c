package com.dratavan.xchat_android_core.web.event;

/**
 * Posted on the event bus.
 */
public class WebViewRefreshEvent {
}
