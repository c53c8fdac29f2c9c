package com.dratavan.xchat_android_library.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times shown in lists.
 */
public class TimeUtil {

    /** Epoch milliseconds as "yyyy-MM-dd HH:mm". */
    public static String formatDateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(millis));
    }
}
