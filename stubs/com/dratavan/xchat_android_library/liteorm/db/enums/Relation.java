// Stand-in for the LiteOrm copy the library used (packages xchat_android_library.liteorm and .orm, served by no
// registry): a small SQLite ORM over SQLCipher, one table per entity class, one column per field.
package com.dratavan.xchat_android_library.liteorm.db.enums;

/** The relation type that RelationType names; no entity here declares one. */
public enum Relation {
}
