package com.dratavan.xchat_android_core.statistic;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One log record: key-value pairs, the level, topic and event first.
 */
public class LogWrapper {
    private final Map<String, String> content = new LinkedHashMap<>();

    public LogWrapper append(String key, String value) {
        content.put(key, value);
        return this;
    }

    public Map<String, String> GetContent() {
        return content;
    }
}
