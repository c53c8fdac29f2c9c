// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn.api.msg.UnicornMessageBuilder).
package com.qiyukf.unicorn.api.msg;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public final class UnicornMessageBuilder {
    private UnicornMessageBuilder() {
    }

    public static IMMessage buildImageMessage(String sessionId, File file) {
        return new IMMessage(sessionId, null, file);
    }

    public static IMMessage buildTextMessage(String sessionId, String text) {
        return new IMMessage(sessionId, text, null);
    }
}
