package com.dratavan.xchat_android_library.utils.log;

import android.os.HandlerThread;

import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.LogStrategy;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats each log call as one dated line ("time LEVEL/tag: message") and hands it to a
 * HandlerLogger, which appends it to the files under MLog.getLogDirPath() on its own thread.
 */
public class LogFormatStrategy implements FormatStrategy {

    /**
     * Files of at most 500 KB and at most ten files, handed to FileLogHandler, which is what
     * enforces them.
     */
    private static final int MAX_FILE_SIZE = 500 * 1024;
    private static final int MAX_FILE_COUNT = 10;

    private final SimpleDateFormat dateFormat;
    private final LogStrategy logStrategy;

    private LogFormatStrategy(Builder builder) {
        dateFormat = builder.dateFormat;
        // The thread is named after the log folder. It must be started before getLooper, which
        // returns null for a thread that has not been started. Each built strategy starts its own
        // writer thread.
        HandlerThread thread = new HandlerThread("FileLogger." + MLog.getLogDirPath());
        thread.start();
        logStrategy = new HandlerLogger(new HandlerLogger.FileLogHandler(thread.getLooper(),
                new File(MLog.getLogDirPath()), MAX_FILE_SIZE, MAX_FILE_COUNT));
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void log(int priority, String tag, String message) {
        String time;
        // SimpleDateFormat is not thread-safe and log can be called from any thread, so formatting
        // locks on the shared instance.
        synchronized (dateFormat) {
            time = dateFormat.format(new Date());
        }
        // With tag "Net" and message "ok" this builds "<time> <level>/Net: ok" plus a newline; an
        // empty tag drops both the slash and the tag.
        StringBuilder line = new StringBuilder(time).append(' ').append(LogUtils.levelName(priority));
        if (!LogUtils.isEmpty(tag)) {
            line.append('/').append(tag);
        }
        line.append(": ").append(message).append('\n');
        // The finished line goes to the HandlerLogger, so the file write happens on the logging
        // thread, not the caller's.
        logStrategy.log(priority, tag, line.toString());
    }

    public static final class Builder {
        /**
         * The default pattern has no year and formats in the default locale.
         */
        private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");

        private Builder() {
        }

        public Builder dateFormat(SimpleDateFormat dateFormat) {
            this.dateFormat = dateFormat;
            return this;
        }

        public LogFormatStrategy build() {
            return new LogFormatStrategy(this);
        }
    }
}
