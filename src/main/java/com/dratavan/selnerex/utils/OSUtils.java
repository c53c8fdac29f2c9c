/*
 * Identifies the device maker by comparing Build.MANUFACTURER with fixed names, ignoring case.
 */
package com.dratavan.selnerex.utils;

import android.os.Build;

public class OSUtils {
    /**
     * 查看 ROM 或 ui 的类型
     */
    public enum ROM_TYPE {
        MIUI,
        FLYME,
        EMUI,
        OTHER
    }

    /**
     * 判断是否是华为手机
     */
    public static boolean isHuawei() {
        // A null MANUFACTURER gives false, since equalsIgnoreCase is called on the literal.
        return "huawei".equalsIgnoreCase(android.os.Build.MANUFACTURER);
    }

    /**
     * 判断是否是魅族手机
     */
    public static boolean isMeizu() {
        return "meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
