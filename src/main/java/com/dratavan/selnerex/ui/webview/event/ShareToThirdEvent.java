/*
 * Carries the share type code and url parsed by shareToThird to EventBus subscribers.
 */
package com.dratavan.selnerex.ui.webview.event;

public class ShareToThirdEvent {

    int type;
    String url;

    public ShareToThirdEvent(int type, String url) {
        this.type = type;
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
