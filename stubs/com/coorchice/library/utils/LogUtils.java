// Stand-in for SuperTextView's log helper (com.coorchice.library.utils.LogUtils): writes to the
// Android log under the tag "SuperTextView".
package com.coorchice.library.utils;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "SuperTextView";

    private LogUtils() {
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String msg, Throwable e) {
        Log.d(TAG, String.valueOf(msg), e);
    }
}
