package com.dratavan.xchat_android_library.log;

import android.util.Log;

/**
 * 日志工具
 *
 */
public final class SwitchableLogger {

    /**
     * Defaults to false, so nothing is logged until a caller sets it.
     */
    public static boolean enabled;

    /**
     * Send a {@link android.util.Log#VERBOSE} log message.
     *
     * @param tag Used to identify the source of a log message.  It usually identifies
     *            the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static int verbose(String tag, String msg) {
        // Returns -1 when logging is disabled or msg is null. Otherwise it returns what Log
        // returns. The same rule applies to every level below.
        return enabled && msg != null ? Log.v(tag, msg) : -1;
    }

    /**
     * Send a {@link android.util.Log#DEBUG} log message.
     *
     * @param tag Used to identify the source of a log message.  It usually identifies
     *            the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static int debug(String tag, String msg) {
        return enabled && msg != null ? Log.d(tag, msg) : -1;
    }

    /**
     * Send an {@link android.util.Log#INFO} log message.
     *
     * @param tag Used to identify the source of a log message.  It usually identifies
     *            the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static int info(String tag, String msg) {
        return enabled && msg != null ? Log.i(tag, msg) : -1;
    }

    /**
     * Send a {@link android.util.Log#WARN} log message.
     *
     * @param tag Used to identify the source of a log message.  It usually identifies
     *            the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static int warn(String tag, String msg) {
        return enabled && msg != null ? Log.w(tag, msg) : -1;
    }

    /**
     * Send an {@link android.util.Log#ERROR} log message.
     *
     * @param tag Used to identify the source of a log message.  It usually identifies
     *            the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static int error(String tag, String msg) {
        return enabled && msg != null ? Log.e(tag, msg) : -1;
    }
}
