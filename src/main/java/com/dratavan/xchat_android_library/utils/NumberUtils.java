package com.dratavan.xchat_android_library.utils;

public class NumberUtils {

    /** The text as a long, or 0 when it is not one. */
    public static long parseLong(String text) {
        try {
            return Long.parseLong(text);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
