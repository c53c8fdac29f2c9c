/*
 * Formats timestamps and dates for display and reads calendar fields, mostly in the device's
 * default time zone and locale. formatSmartTime is the main path: getDayTag sorts a time into
 * today, yesterday or other. formatClockTime, getWeekdayName, formatDate and app string resources
 * then build a label shaped by the 12/24-hour setting and by whether the locale country is CN.
 * Each call creates its own SimpleDateFormat, so no formatter is shared between calls.
 * TimeConverter separately breaks a millisecond duration into truncated units.
 */
package com.dratavan.xchat_android_library.utils;

import android.content.Context;
import android.provider.Settings;

import com.dratavan.xchat_android_library.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static String getCurrentDate() {
        // 2006-06-30
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return dateFormat.format(new Date());
    }

    public static String getCurrentDateTime() {
        // 2006-06-30 15:22:34
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return dateFormat.format(new Date());
    }

    /**
     * Calendar.getInstance uses the default time zone, so the same millisecond value can give
     * different fields on devices in different zones.
     */
    public static int getMinute(long millisecond) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millisecond);
        return calendar.get(Calendar.MINUTE);
    }

    public static int getMonth(long millisecond) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millisecond);
        int month = calendar.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based, so January, which is 0, is returned as 1.
        return month + 1;
    }

    public static int getYear(long millisecond) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millisecond);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * 格式化当天的时间
     *
     * @param time 毫秒为单位
     * @return 格式化时刻, 格式 HH:mm:ss
     */
    public static String formatTimeOfDay(long time) {
        int second = 0;
        int min = 0;
        int hour = 0;
        int day = 0;
        int year = 0;
        int month = 0;
        // Example: time 0 becomes 0 seconds, and the fixed eight-hour shift makes it 28800. That
        // gives hour 8, minute 0 and second 0, and the result is 08:00:00; the device time zone is
        // not consulted.
        time = time / 1000;
        // 时差,北京为东八区
        time += 8 * 60 * 60;
        // Second, minute and hour are taken off by successive remainders and divisions, which
        // leaves whole days since the epoch.
        second = (int) (time % 60);

        time = time / 60;
        min = (int) (time % 60);

        time = time / 60;
        hour = (int) (time % 24);

        time = time / 24;
        day = (int) time;

        year = (day / 366) + 1970;
        while (true) {
            int tempYear = day - ((year - 1970) * 365 + ((year - 1) / 4 - 492) - ((year - 1) / 100 - 19) + ((year - 1) / 400 - 4));
            boolean isRun = ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0);
            if ((isRun == false && tempYear < 365) || (isRun && tempYear < 366)) {
                int[] dinMonth;
                if (tempYear >= 59 && isRun) {
                    dinMonth = new int[]{-1, 0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335};
                } else {
                    dinMonth = new int[]{-1, 0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
                }
                for (int i = dinMonth.length - 1; i >= 1; i--) {
                    if (tempYear >= dinMonth[i]) {
                        month = i;
                        break;
                    }//if
                }//for

                break;
            } else {
                year++;
            }//if
        }//while

        // Each field is padded to two digits, e.g. hour 7 becomes 07.
        String timeStr = "";
        if (hour >= 10) {
            timeStr += hour + ":";
        } else {
            timeStr += "0" + hour + ":";
        }

        if (min >= 10) {
            timeStr += min + ":";
        } else {
            timeStr += "0" + min + ":";
        }

        if (second >= 10) {
            timeStr += second;
        } else {
            timeStr += "0" + second;
        }
        return timeStr;
    }

    public static int getDayOfMonth(long millisecond) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millisecond);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Unlike formatDateSafely, an invalid or null pattern makes SimpleDateFormat throw to the
     * caller.
     */
    public static String formatDate(long milliseconds, String format) {
        //日期格式化完整
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        return dateFormat.format(new Date(milliseconds));
    }

    public static int getHourOfDay(long millisecond) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millisecond);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Any exception from building the formatter or formatting, such as one from an invalid
     * pattern, is caught and printed, and an empty string is returned instead of null.
     */
    public static String formatDateSafely(long timestamp, String format) {
        String formatted = null;
        try {
            SimpleDateFormat formatter =
                    new SimpleDateFormat(format, Locale.getDefault());

            Date date = new Date(timestamp);
            formatted = formatter.format(date);
        } catch (Exception tr) {
            tr.printStackTrace();
        }
        return formatted == null ? "" : formatted;
    }

    /**
     * Non-positive times give an empty string. With the 24-hour setting the result is HH:mm;
     * otherwise the 12-hour clock is labelled with a day-period string from resources.
     */
    private static String formatClockTime(long time, Context ctx) {
        if (time <= 0) {
            return "";
        }

        Date date = new Date(time);
        String s = null;
        // need format clock time to a day period.
        if (isTimeFormat24h(ctx)) {
            s = formatDate(date, "HH:mm");
        } else {
            Calendar calc = Calendar.getInstance();
            calc.setTimeInMillis(time);
            // below is for 12h format
            int hour = calc.get(Calendar.HOUR);
            int ap = calc.get(Calendar.AM_PM);
            String ampm = null;
            if (ap == 0) {
                if (hour < 6) {
                    if (hour == 0) {
                        hour = 12;
                    }
                    ampm = ctx.getResources().getString(R.string.dc_daybreak_format);
                } else {
                    ampm = ctx.getResources().getString(R.string.dc_morning_format);
                }
            } else if (hour == 0) {
                ampm = ctx.getResources().getString(R.string.dc_noon_format);
                hour = 12;
            } else if (hour <= 5) {
                ampm = ctx.getResources().getString(R.string.dc_afternoon_format);
            } else {
                ampm = ctx.getResources().getString(R.string.dc_night_format);
            }

            // Example: 14:05 gives HOUR 2 with PM, so the result is afternoon and 2:05; minutes
            // below 10 get a leading zero.
            int minutes = calc.get(Calendar.MINUTE);
            String strMinute = Integer.toString(minutes);
            if (minutes < 10) {
                strMinute = "0" + strMinute;
            }

            String formatTime = hour + ":" + strMinute;

            // For locale country CN the period comes first with no space; otherwise it follows
            // after a space.
            if (ctx.getResources().getConfiguration().locale.getCountry().equals("CN")) {
                formatTime = ampm + formatTime;
            } else {
                formatTime = formatTime + " " + ampm;
            }
            s = formatTime;
        }
        return s;
    }

    public static String formatDateSafely(long timestamp, String format, Locale locale) {
        String formatted = null;
        try {
            SimpleDateFormat formatter =
                    new SimpleDateFormat(format, locale);
            Date date = new Date(timestamp);
            formatted = formatter.format(date);
        } catch (Exception tr) {
            tr.printStackTrace();
        }
        return formatted == null ? "" : formatted;
    }

    /**
     * Returns 6 for a date on the current local day and 15 for the previous day. Anything earlier,
     * or from tomorrow's midnight on, returns 2014. formatSmartTime switches on these codes.
     */
    public static int getDayTag(Date today) {
        Calendar calendarToday = Calendar.getInstance();
        // Each boundary is truncated to midnight, so yesterday at 23:59 is before today but not
        // before yesterday and gives 15.
        calendarToday.set(Calendar.HOUR_OF_DAY, 0);
        calendarToday.set(Calendar.MINUTE, 0);
        calendarToday.set(Calendar.SECOND, 0);
        calendarToday.set(Calendar.MILLISECOND, 0);
        Calendar calendarYesterday = Calendar.getInstance();
        calendarYesterday.add(Calendar.DAY_OF_MONTH, -1);
        calendarYesterday.set(Calendar.HOUR_OF_DAY, 0);
        calendarYesterday.set(Calendar.MINUTE, 0);
        calendarYesterday.set(Calendar.SECOND, 0);
        calendarYesterday.set(Calendar.MILLISECOND, 0);
        Calendar calendarTomorrow = Calendar.getInstance();
        calendarTomorrow.add(Calendar.DAY_OF_MONTH, 1);
        calendarTomorrow.set(Calendar.HOUR_OF_DAY, 0);
        calendarTomorrow.set(Calendar.MINUTE, 0);
        calendarTomorrow.set(Calendar.SECOND, 0);
        calendarTomorrow.set(Calendar.MILLISECOND, 0);
        Calendar calendarArg = Calendar.getInstance();
        calendarArg.setTime(today);

        if (calendarArg.before(calendarYesterday)) {
            return 2014;
        } else if (calendarArg.before(calendarToday)) {
            return 15;
        } else if (calendarArg.before(calendarTomorrow)) {
            return 6;
        } else {
            return 2014;
        }
    }
    /**
     * Maps a Calendar.DAY_OF_WEEK value to its resource string; any value outside SUNDAY to
     * SATURDAY gives an empty string.
     */
    private static String getWeekdayName(Context ctx, int weekday) {
        String weekdayName = null;
        switch (weekday) {
            case Calendar.MONDAY:
                weekdayName = ctx.getResources().getString(R.string.dc_monday_format);
                break;
            case Calendar.TUESDAY:
                weekdayName = ctx.getResources().getString(R.string.dc_tuesday_format);
                break;
            case Calendar.WEDNESDAY:
                weekdayName = ctx.getResources().getString(R.string.dc_wednesday_format);
                break;
            case Calendar.THURSDAY:
                weekdayName = ctx.getResources().getString(R.string.dc_thuresday_format);
                break;
            case Calendar.FRIDAY:
                weekdayName = ctx.getResources().getString(R.string.dc_friday_format);
                break;
            case Calendar.SATURDAY:
                weekdayName = ctx.getResources().getString(R.string.dc_saturday_format);
                break;
            case Calendar.SUNDAY:
                weekdayName = ctx.getResources().getString(R.string.dc_sunsay_format);
                break;
            default:
                weekdayName = "";
                break;
        }
        return weekdayName;
    }

    /**
     * Reads Settings.System.TIME_12_24. When the setting is unset (null) or is not "24", the
     * 12-hour format is assumed.
     */
    public static boolean isTimeFormat24h(Context context) {
        // 判断系统时间格式是否为24小时
        String tmpTimeFormat = Settings.System.getString(context
                .getContentResolver(), Settings.System.TIME_12_24);
        if (tmpTimeFormat != null && tmpTimeFormat.equals("24")) {
            return true;
        }
        return false;
    }

    /**
     * Non-positive times give an empty string. Today shows only the clock time, yesterday shows a
     * resource label and other days show a date. When isCaption is true, the clock time is
     * appended for yesterday and for other days.
     */
    private static String formatSmartTime(long time, boolean isCaption, Context ctx) {
        if (time <= 0) {
            return "";
        }
        int dayTag;
        Date date = null;
        String dateStr = null;
        date = new Date(time);
        dayTag = DateUtils.getDayTag(date);
        long now = System.currentTimeMillis();
        Calendar calendarNow = Calendar.getInstance();
        Calendar calendarTime = Calendar.getInstance();
        calendarTime.setTimeInMillis(time);
        calendarNow.setTimeInMillis(now);
        int timeMonth = calendarTime.get(Calendar.MONTH);
        int timeYear = calendarTime.get(Calendar.YEAR);
        int timeWeek = calendarTime.get(Calendar.WEEK_OF_YEAR);
        int nowMonth = calendarNow.get(Calendar.MONTH);
        int nowYear = calendarNow.get(Calendar.YEAR);
        int nowWeek = calendarNow.get(Calendar.WEEK_OF_YEAR);
        switch (dayTag) {
            case 6://今天
                dateStr = formatClockTime(time, ctx);
                break;
            case 15://昨天
                dateStr = ctx.getResources().getString(R.string.dc_yesterday_format);

                if (isCaption) {
                    dateStr += " " + DateUtils.formatClockTime(time, ctx);
                }
                break;
            case 2014:
                if (timeYear == nowYear) {//同年
                    // The weekday name is used only when the time shares the current year, month
                    // and WEEK_OF_YEAR, and WEEK_OF_YEAR follows the default locale's first day of
                    // the week. Dates after tomorrow also reach this case, so a later day in the
                    // same week shows its weekday too.
                    if (timeMonth != nowMonth || timeWeek != nowWeek) {//不同周，显示日期
                        if (ctx.getResources().getConfiguration().locale.getCountry().equals("CN")) {
                            dateStr = formatDate(date, "MM"
                                    + ctx.getResources().getString(R.string.dc_month_format)
                                    + "dd" + ctx.getResources().getString(R.string.dc_day_format));
                        } else {
                            dateStr = formatDate(date, "MM/dd");
                        }
                    } else {
                        //同周， 显示星期
                        dateStr = getWeekdayName(ctx, calendarTime.get(Calendar.DAY_OF_WEEK));

                    }
                } else {//不同年
                    // Different years show the full date: with year, month and day unit strings
                    // from resources for CN, and as MM/dd/yy otherwise.
                    if (ctx.getResources().getConfiguration().locale.getCountry().equals("CN")) {
                        dateStr = formatDate(date, "yyyy"
                                + ctx.getResources().getString(R.string.dc_year_format)
                                + "MM" + ctx.getResources().getString(R.string.dc_month_format)
                                + "dd" + ctx.getResources().getString(R.string.dc_day_format));
                    } else {
                        dateStr = formatDate(date, "MM/dd/yy");
                    }
                }

                if (isCaption) {
                    dateStr += " " + DateUtils.formatClockTime(time, ctx);
                }
        }


        return dateStr;
    }


    /**
     * Public entry point that always asks for the clock time to be appended for the yesterday and
     * other-day labels.
     */
    public static String formatSmartTime(long time, Context ctx) {
        return formatSmartTime(time, true, ctx);
    }

    /**
     * Uses the default locale through the one-argument SimpleDateFormat constructor, and an
     * invalid pattern throws.
     */
    public static String formatDate(Date date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    /**
     * Every method takes milliseconds, since toSeconds divides by 1000, and each step truncates.
     * Example: 90,061,000 ms gives 90061 s, 1501 min, 25 h and 1 day.
     */
    public static class TimeConverter {

        public static long toDays(long second) {
            return toHours(second) / 24;
        }

        // 365天
        public static long toYears(long second) {
            return toDays(second) / 365;
        }

        public static long toHours(long second) {
            return toMinutes(second) / 60;
        }

        public static long toMinutes(long second) {
            return toSeconds(second) / 60;
        }

        public static long toSeconds(long second) {
            return second / 1000L;
        }
    }
}
