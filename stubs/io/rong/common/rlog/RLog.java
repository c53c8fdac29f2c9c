// Stand-in for RongCloud's file log (io.rong.common.rlog.RLog): keeps its settings; the log itself
// goes to the Android log through io.rong.common.RLog.
package io.rong.common.rlog;

import android.content.Context;

public final class RLog {
    private static int logLevel = 4;
    private static long fileMaxSize;

    private RLog() {
    }

    public static void init(Context context, String appKey, String sdkVersion) {
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static int getLogLevel() {
        return logLevel;
    }

    public static void setFileMaxSize(long size) {
        fileMaxSize = size;
    }
}
