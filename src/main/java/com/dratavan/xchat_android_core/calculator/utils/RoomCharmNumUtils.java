/*
 * Shortens a count for display, using k for thousands and m for millions, and shows 0 for zero or
 * negative values.
 */
package com.dratavan.xchat_android_core.calculator.utils;

public class RoomCharmNumUtils {
    private static int k_1 = 1000;
    private static int k_100 = k_1 * 1000;
    public static String numFormat(double num) {
        if (num <= 0) {
            return "0";
        }
        long result = Double.valueOf(num).longValue();
        // Fractions are dropped first, then integer division truncates, so 1999.9 gives 1k and
        // 2500000 gives 2m.
        if (result >= k_100) {
            return (result / k_100) + "m";
        }else if (result >= k_1) {
            return (result/k_1) + "k";
        }
        return String.valueOf(result);
    }
}
