package com.dratavan.xchat_android_core.utils;

import java.math.BigDecimal;

/**
 * Text helpers for amounts and input fields.
 */
public class StringUtils {

    /** Null, empty or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** An amount as shown: whole numbers without decimals, others with at most two, e.g. 12 or 12.5. */
    public static String valueOf(double amount) {
        return formatBigDecimal(amount);
    }

    /** The number without trailing zeros and without exponent, rounded to two decimals. */
    public static String formatBigDecimal(double number) {
        BigDecimal value = new BigDecimal(String.valueOf(number)).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        return value.toPlainString();
    }

    /** The text as an int, or defaultValue when it is not a number. */
    public static int toInt(String text, int defaultValue) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}
