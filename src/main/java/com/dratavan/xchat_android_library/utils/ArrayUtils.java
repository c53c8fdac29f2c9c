/*
 * Null-safe check that an object array is null or has no elements.
 */
package com.dratavan.xchat_android_library.utils;

/**
 * 数组常规方法类
 */

public class ArrayUtils {
    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
