/*
 * Logcat logger under the tag RxNet_LOG that formats messages with String.format and writes
 * nothing unless the static enabled flag is set.
 */
package com.dratavan.xchat_android_library.storage;

import android.util.Log;

/**
 * <p>
 * 打印log
 */

public class RxNetLogger {

    /**
     * Off by default. It is checked on every call, so switching it takes effect at once.
     */
    public static boolean enabled = false;

    public static void debug(String text, Object... arg) {
        if (enabled) {
            Log.d("RxNet_LOG", String.format(text, arg));
        }
    }

    public static void error(String text, Object... arg) {
        if (enabled) {
            Log.e("RxNet_LOG", String.format(text, arg));
        }
    }

}
