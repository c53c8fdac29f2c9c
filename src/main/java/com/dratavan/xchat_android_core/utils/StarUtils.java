/*
 * Finds the sign from the month and from the day on which that month's second sign starts.
 */
package com.dratavan.xchat_android_core.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * The western star sign of a birth date.
 */
public final class StarUtils {

    private static final int[] START_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    private static final String[] SIGNS = {"Capricorn", "Aquarius", "Pisces", "Aries", "Taurus", "Gemini",
            "Cancer", "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius", "Capricorn"};

    private StarUtils() {
    }

    public static String getConstellation(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // SIGNS lists Capricorn twice so that December past its cut-off wraps: Dec 25 gives
        // SIGNS[12], Capricorn, while Mar 15 stays at SIGNS[2], Pisces.
        return day < START_DAYS[month] ? SIGNS[month] : SIGNS[month + 1];
    }
}
