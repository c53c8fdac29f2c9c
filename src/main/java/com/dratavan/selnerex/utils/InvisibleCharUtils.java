/*
 * Replaces every occurrence of one invisible character, written as the regex escape for U+2063,
 * with "?". Null or empty input yields an empty string.
 */
package com.dratavan.selnerex.utils;

import android.text.TextUtils;

/**
 * 不可见字符工具类
 */

public class InvisibleCharUtils {

    private static String INVISIBLE_CHAR = "\\u2063";
    private static String INVISIBLE_CHAR_REGEX;

    static {
        INVISIBLE_CHAR_REGEX = "^[" + INVISIBLE_CHAR + "]";
        // Only this last assignment takes effect, so matches are not limited to the start of the
        // message.
        INVISIBLE_CHAR_REGEX = "[" + INVISIBLE_CHAR + "]";
    }

    public static String getInvisibleCharRegex() {
        return TextUtils.isEmpty(INVISIBLE_CHAR_REGEX) ? "" : INVISIBLE_CHAR_REGEX;
    }

    public static String replaceInvisibleChars(String srcMsg) {
        return TextUtils.isEmpty(srcMsg) ? "" : srcMsg.replaceAll(InvisibleCharUtils.getInvisibleCharRegex(), "?");
    }

}
