package com.dratavan.xchat_android_library.utils;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

/**
 * 字符串常规方法类
 */

public class StringUtils2 {
    static {
        // The compiled pattern is not stored, and no method here uses it.
        Pattern.compile("(?: |\\u00A0|\\s|[\\s&&[^ ]])\\s*");
    }

    /**
     * <p>Checks if a CharSequence is whitespace, empty ("") or null.</p>
     * 检验一个字符串是否为空白，空的，或空指针
     *
     * <pre>
     * StringUtils2.isBlank(null)      = true
     * StringUtils2.isBlank("")        = true
     * StringUtils2.isBlank(" ")       = true
     * StringUtils2.isBlank("bob")     = false
     * StringUtils2.isBlank("  bob  ") = false
     * </pre>
     *
     * @param cs the CharSequence to check, may be null
     * @return {@code true} if the CharSequence is null, empty or whitespace
     */
    public static boolean isBlank(CharSequence cs) {
        int strLen;
        if (cs == null || (strLen = cs.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * <p>Checks if a CharSequence is empty ("") or null.</p>
     *
     * <pre>
     * StringUtils2.isEmpty(null)      = true
     * StringUtils2.isEmpty("")        = true
     * StringUtils2.isEmpty(" ")       = false
     * StringUtils2.isEmpty("bob")     = false
     * StringUtils2.isEmpty("  bob  ") = false
     * </pre>
     *
     * @param cs the CharSequence to check, may be null
     * @return {@code true} if the CharSequence is empty or null
     */
    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    /**
     * Unlike isAnyBlank, no arguments gives false. A null array throws NullPointerException from
     * the loop.
     */
    public static boolean isAnyNotBlank(CharSequence... css) {
        for (CharSequence cs : css) {
            if (isNotBlank(cs)) {
                return true;
            }
        }
        return false;
    }


    public static boolean isNotEmpty(CharSequence cs) {
        return !isEmpty(cs);
    }

    /**
     * True when at least one of the values is not empty.
     */
    public static boolean isAnyNotEmpty(CharSequence... css) {
        for (CharSequence cs : css) {
            if (isNotEmpty(cs)) {
                return true;
            }
        }
        return false;
    }

    /**
     * No arguments or a null array gives false, because isAnyBlank treats those as blank.
     */
    public static boolean isNoneBlank(CharSequence... css) {
        return !isAnyBlank(css);
    }

    /**
     * Both a null array and an empty array count as blank.
     */
    public static boolean isAnyBlank(CharSequence... css) {
        if (ArrayUtils.isEmpty(css)) {
            return true;
        }
        for (CharSequence cs : css) {
            if (isBlank(cs)) {
                return true;
            }
        }
        return false;
    }

    /**
     * <p>Checks if a CharSequence is not empty (""), not null and not whitespace only.</p>
     *
     * <pre>
     * StringUtils2.isNotBlank(null)      = false
     * StringUtils2.isNotBlank("")        = false
     * StringUtils2.isNotBlank(" ")       = false
     * StringUtils2.isNotBlank("bob")     = true
     * StringUtils2.isNotBlank("  bob  ") = true
     * </pre>
     *
     * @param cs the CharSequence to check, may be null
     * @return {@code true} if the CharSequence is
     *         not empty and not null and not whitespace
     */
    public static boolean isNotBlank(CharSequence cs) {
        return !isBlank(cs);
    }

    // 去除空格
    public static String trim(String str) {
        return str == null ? null : str.trim();
    }

    // 返回两个字符串之间的数据
    public static String substringBetween(String str, String open, String close) {
        if (str == null || open == null || close == null) {
            return null;
        }
        // Only the first open is used, and close is searched for after its end. Example:
        // ("a[b]c]", "[", "]") gives "b". If either delimiter is missing, the result is null.
        int start = str.indexOf(open);
        if (start != -1) {
            int end = str.indexOf(close, start + open.length());
            if (end != -1) {
                return str.substring(start + open.length(), end);
            }
        }
        return null;
    }

    // 把byte[] 转换为字符串
    public static String bytesToString(byte[] data, Charset cs) {
        // A null charset falls back to the platform default, so the result can differ between
        // devices.
        return new String(data, (cs == null) ? Charset.defaultCharset() : cs);
    }
}
