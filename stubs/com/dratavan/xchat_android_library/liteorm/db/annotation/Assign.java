// Stand-in for the LiteOrm copy the library used (packages xchat_android_library.liteorm and .orm, served by no
// registry): a small SQLite ORM over SQLCipher, one table per entity class, one column per field.
package com.dratavan.xchat_android_library.liteorm.db.annotation;

import com.dratavan.xchat_android_library.liteorm.db.enums.AssignType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks the key field of an entity and how it is assigned. */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Assign {
    AssignType value();
}
