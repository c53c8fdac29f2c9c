/*
 * Debounces clicks app-wide with one static timestamp shared by every caller.
 */
package com.dratavan.xchat_android_library.utils;

public class ClickUtils {
    private static long lastClickTime;

    /**
     * 判断duration（毫秒）时长内是否发生了快速点击行为
     */

    public static boolean isFastDoubleClick(long duration) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Only accepted clicks update lastClickTime, and a zero or negative gap is not treated as
        // fast.
        if (0 < timeD && timeD < duration) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
