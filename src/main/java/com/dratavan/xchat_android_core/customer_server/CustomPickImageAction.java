package com.dratavan.xchat_android_core.customer_server;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.api.msg.UnicornMessageBuilder;

import java.io.File;

/**
 * A customer-service panel action that picks an image: it holds the title and icon shown on the
 * panel, and hands each picked file to onPicked. buidlImageMessage turns a file into an image
 * message for the customer-service session.
 */
public abstract class CustomPickImageAction {
    private final int title;
    private final int iconResId;
    private final boolean multiSelect;
    private String sessionId;

    public CustomPickImageAction(int title, int iconResId, boolean multiSelect) {
        this.title = title;
        this.iconResId = iconResId;
        this.multiSelect = multiSelect;
    }

    protected abstract void onPicked(File file);

    protected IMMessage buidlImageMessage(File file) {
        return UnicornMessageBuilder.buildImageMessage(sessionId, file);
    }

    public int getTitle() {
        return title;
    }

    public int getIconResId() {
        return iconResId;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
