package com.dratavan.xchat_android_library.utils;

import java.util.Collection;
import java.util.Map;

/**
 * EmptyUtils
 */

public class EmptyUtils {
    /**
     * 集合是否为空
     *
     * @param l 传入要校验的集合
     * @return 集合是否为空
     */
    public static boolean isEmpty(Collection<?> l) {
        // Null counts as empty.
        return l == null || l.isEmpty();
    }

    /**
     * 字符串是否为空,依据CharSequence接口，判断所有实现其接口的是否为空，包括字符串和Buffer相关子类
     *
     * @param s 传入要校验的字符序列
     * @return 字符串是否为空
     */
    public static boolean isEmpty(CharSequence s) {
        // Null counts as empty, but whitespace does not.
        return s == null || s.length() == 0;
    }

    /**
     * 键值对是否为空
     *
     * @param m 要校验的键值对
     * @return 键值对是否为空
     */
    public static boolean isEmpty(Map<?, ?> m) {
        // Null counts as empty.
        return m == null || m.isEmpty();
    }

}
