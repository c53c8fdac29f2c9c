/*
 * Null-safe check that a collection is null or has no elements.
 */
package com.dratavan.xchat_android_library.utils;

import java.util.Collection;

public class CollectionUtils {
    public static boolean isEmpty(Collection<?> c) {
       return (c == null || c.size() <= 0 ) ? true:false ;
    }
}
