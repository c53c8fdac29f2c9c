/*
 * Wraps the message string from onNotifyClient so it can travel on EventBus.
 */
package com.dratavan.selnerex.ui.webview.event;

import com.dratavan.xchat_android_core.base.BaseBusEvent;

public class NotifyClientEvent extends BaseBusEvent<String> {
    public NotifyClientEvent(String value) {
        super(value);
    }
}
