/*
 * Reads a named field of a RongExtension by reflection, returning null and printing the stack
 * trace if lookup or access fails.
 */
package com.dratavan.xchat_android_core.module_im.utils;

import io.rong.imkit.RongExtension;

import java.lang.reflect.Field;

public class FieldUtils {

    public static Object get(Object obj, String name) {
        Class<?> clazz = obj.getClass();
        RongExtension rext = (RongExtension) clazz.cast(obj);
        Field field = null;
        Object value = null;
        try {
            // Only fields declared by the runtime class itself are found, not inherited ones.
            field = clazz.getDeclaredField(name);
            field.setAccessible(true);
            value = field.get(rext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
}
