package com.dratavan.xchat_android_core.utils;

/**
 * String checks of the core layer.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True for null, "" and text of whitespace only.
     */
    public static boolean isBlank(CharSequence cs) {
        if (cs == null) {
            return true;
        }
        for (int i = 0; i < cs.length(); i++) {
            if (!Character.isWhitespace(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * A balance as plain text: no exponent and no trailing zeros, so 1200.0 reads "1200" and 0.50 "0.5".
     */
    public static String valueOf(double value) {
        return java.math.BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }
}
