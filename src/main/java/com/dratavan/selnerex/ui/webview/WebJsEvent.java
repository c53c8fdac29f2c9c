package com.dratavan.selnerex.ui.webview;

import com.dratavan.xchat_android_core.web.bean.WebJsBeanInfo;

/**
 * Posted on RxBus by WebViewJsBridge.initNav with the page's title-bar setup; CommonWebViewActivity
 * shows it in its title bar.
 */
public class WebJsEvent {
    private WebJsBeanInfo info;

    public WebJsBeanInfo getWebJsBeanInfo() {
        return info;
    }

    public void setInfo(WebJsBeanInfo info) {
        this.info = info;
    }
}
