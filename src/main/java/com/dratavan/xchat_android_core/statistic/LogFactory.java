/*
 * Builds a LogWrapper that already holds the common level, topic and event-id keys, so a caller
 * only appends its own pairs to the returned wrapper.
 */
package com.dratavan.xchat_android_core.statistic;

import com.dratavan.xchat_android_core.statistic.protocol.LogProtocol;

/**
 * Starts a log record with its level, topic and event.
 */
public final class LogFactory {

    private LogFactory() {
    }

    public static LogWrapper create(LogProtocol.LogLevel level, LogProtocol.Topic topic, LogProtocol.Event event) {
        // The level is stored as its numeric text.
        return new LogWrapper()
                .append(LogProtocol.CommonKey.KEY_LOG_LEVEL.getName(), String.valueOf(level.getLevel()))
                .append(LogProtocol.CommonKey.KEY_TOPIC.getName(), topic.getName())
                .append(LogProtocol.CommonKey.KEY_EVENT_ID.getName(), event.getName());
    }
}
