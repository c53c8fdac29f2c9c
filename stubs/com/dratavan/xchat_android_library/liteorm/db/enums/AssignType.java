// Stand-in for the LiteOrm copy the library used (packages xchat_android_library.liteorm and .orm, served by no
// registry): a small SQLite ORM over SQLCipher, one table per entity class, one column per field.
package com.dratavan.xchat_android_library.liteorm.db.enums;

/** How the key of an entity gets its value: set by the caller, or given by the table on insert. */
public enum AssignType {
    BY_MYSELF,
    AUTO_INCREMENT
}
