package com.dratavan.xchat_android_core.web.bean;

import com.dratavan.xchat_android_library.utils.json.JsonParser;

import lombok.Data;

/**
 * What a web page tells the app through the JS bridge (onNotifyClient): type says what changed
 * (1: the user's recommend cards).
 */
@Data
public class H5NotifyData {
    private int type;

    /** Null when the message is not this JSON object. */
    public static H5NotifyData jsonToBean(String json) {
        return JsonParser.parseJsonObject(json, H5NotifyData.class);
    }
}
