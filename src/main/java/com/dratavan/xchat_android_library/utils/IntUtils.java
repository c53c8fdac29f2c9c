/*
 * Turns text into a long or an int after trimming surrounding whitespace. Each other method is an
 * alias that forwards to parseLong or parseInt, so they share the same fallback rules.
 */
package com.dratavan.xchat_android_library.utils;

/**
 * Lenient number parsing: null, blank or malformed text gives 0.
 */
public final class IntUtils {

    private IntUtils() {
    }

    public static long parseLong(String value) {
        try {
            // Trimming lets " 42 " parse as 42. Text beyond the type's range, such as
            // "99999999999" for parseInt below, also throws NumberFormatException and gives 0.
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long toLong(String value) {
        return parseLong(value);
    }

    public static long parse(String value) {
        return parseLong(value);
    }

    public static int parseInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int parseInteger(String value) {
        return parseInt(value);
    }

    public static int toInt(String value) {
        return parseInt(value);
    }

    public static int toInteger(String value) {
        return parseInt(value);
    }
}
