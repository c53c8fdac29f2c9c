/*
 * Checks whether a collection is empty without null checks at the call site; isEmpty is an alias
 * of isListEmpty, and a null collection counts as empty.
 */
package com.dratavan.xchat_android_library.utils;

import java.util.Collection;

public final class ListUtils {

    private ListUtils() {
    }

    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(Collection<?> list) {
        return isListEmpty(list);
    }
}
