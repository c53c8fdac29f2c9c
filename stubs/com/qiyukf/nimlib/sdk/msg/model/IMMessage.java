// Stand-in for the Qiyu customer-service SDK's message (com.qiyukf.nimlib.sdk.msg.model.IMMessage).
package com.qiyukf.nimlib.sdk.msg.model;

import java.io.File;

public class IMMessage {
    private final String sessionId;
    private final File file;
    private final String text;

    public IMMessage(String sessionId, String text, File file) {
        this.sessionId = sessionId;
        this.text = text;
        this.file = file;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getText() {
        return text;
    }

    public File getFile() {
        return file;
    }
}
