/*
 * Formats numbers for display with grouping separators. Doubles keep up to two decimals, longs
 * none, and formatAmount for doubles always shows two. The String overload parses through
 * BigDecimal and falls back to the input text. maskRange hides part of a string with asterisks.
 * The score and amount names forward to these.
 */
package com.dratavan.xchat_android_library.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Formats scores and amounts for display: thousands separators, up to two decimals.
 */
public final class ScoreFormatUtils {

    private ScoreFormatUtils() {
    }

    public static String format(double value) {
        // For example, 1234.5 gives "1,234.5" and 1234.567 gives "1,234.57" under DecimalFormat's
        // default half-even rounding. Separators follow the default locale.
        return new DecimalFormat("#,##0.##").format(value);
    }

    public static String format(long value) {
        return new DecimalFormat("#,##0").format(value);
    }

    public static String format(String value) {
        try {
            // A null or non-numeric value throws here and is handed back unchanged, so "abc" stays
            // "abc" and null stays null.
            return format(new BigDecimal(value.trim()).doubleValue());
        } catch (RuntimeException e) {
            return value;
        }
    }

    public static String formatScore(double value) {
        return format(value);
    }

    public static String formatScore(long value) {
        return format(value);
    }

    public static String formatAmount(double value) {
        // Always two decimals: 5.0 gives "5.00".
        return new DecimalFormat("#,##0.00").format(value);
    }

    public static String formatAmount(long value) {
        return format(value);
    }

    /** Replaces the characters from start (inclusive) to end (exclusive) with '*'. */
    public static String maskRange(String text, int start, int end) {
        // If start is at or past the text length, or the range is empty, the text comes back
        // unchanged. End is clipped to the length, so ("abcdef", 2, 10) gives "ab****".
        if (text == null || start >= text.length() || start >= end) {
            return text;
        }
        int stop = Math.min(end, text.length());
        StringBuilder sb = new StringBuilder(text);
        for (int i = start; i < stop; i++) {
            sb.setCharAt(i, '*');
        }
        return sb.toString();
    }
}
