/*
 * Emptiness checks for collections, maps and arrays that treat null as empty, so callers need no
 * separate null test.
 */
package com.dratavan.xchat_android_library.utils;

import java.util.Collection;
import java.util.Map;

public final class CollectionUtils2 {

    private CollectionUtils2() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
