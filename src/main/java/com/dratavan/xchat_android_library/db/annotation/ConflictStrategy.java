package com.dratavan.xchat_android_library.db.annotation;

import com.dratavan.xchat_android_library.liteorm.db.enums.Strategy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * LiteOrm中的注解使用规范
 *
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ConflictStrategy {
    /**
     * Conflict handling strategy
     *
     * @see Strategy
     */
    Strategy value();
}
