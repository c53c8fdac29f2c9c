// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.common.util.sys.TimeUtil).
package com.netease.nim.uikit.common.util.sys;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeUtil {
    private TimeUtil() {
    }

    public static String getDateTimeString(long milliseconds, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(milliseconds));
    }

    /** An activity date as month/day hour:minute. */
    public static String getActivityDateString(long milliseconds) {
        return getDateTimeString(milliseconds, "MM/dd HH:mm");
    }

    /**
     * A message time: the time of day for today, "Yesterday" and the time for yesterday, else the
     * date (with the time when showDetail).
     */
    public static String getTimeShowString(long milliseconds, boolean abbreviate) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(milliseconds);
        String time = getDateTimeString(milliseconds, "HH:mm");
        boolean sameYear = now.get(Calendar.YEAR) == then.get(Calendar.YEAR);
        int dayDiff = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (sameYear && dayDiff == 0) {
            return time;
        }
        if (sameYear && dayDiff == 1) {
            return abbreviate ? "Yesterday" : "Yesterday " + time;
        }
        String date = getDateTimeString(milliseconds, sameYear ? "MM-dd" : "yyyy-MM-dd");
        return abbreviate ? date : date + " " + time;
    }
}
