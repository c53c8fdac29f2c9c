/*
 * Marker annotation for methods, retained at runtime so reflection can read it; it has no
 * elements.
 */
package com.dratavan.xchat_android_library.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = {ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface DontProguardMethod {
}
