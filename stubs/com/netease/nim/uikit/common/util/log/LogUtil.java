// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.common.util.log.LogUtil): writes to
// the Android log.
package com.netease.nim.uikit.common.util.log;

import android.util.Log;

public final class LogUtil {
    private static final String TAG = "NIM";

    private LogUtil() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
