/*
 * Throws NullPointerException with the given message for a null reference, otherwise returns it
 * unchanged so the check can wrap an assignment.
 */
package com.dratavan.xchat_android_library.utils;

public final class CheckUtils {

    private CheckUtils() {
    }

    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
