// Stand-in for the LiteOrm copy the library used (packages xchat_android_library.liteorm and .orm, served by no
// registry): a small SQLite ORM over SQLCipher, one table per entity class, one column per field.
package com.dratavan.xchat_android_library.liteorm.db.assit;

import com.dratavan.xchat_android_library.orm.db.TableManager;

/** Builds the insert, replace and delete-all statements of an entity's table. */
public class SqlBuilder {

    public static SQLStatement buildInsertSql(Object entity) {
        return SQLStatement.insert("INSERT");
    }

    public static SQLStatement buildInsertAllSql(Object head) {
        return SQLStatement.insert("INSERT");
    }

    /** An insert that replaces the stored row with the same key. */
    public static SQLStatement buildReplaceSql(Object entity) {
        return SQLStatement.insert("REPLACE");
    }

    public static SQLStatement buildDeleteAllSql(Class<?> claxx) {
        return new SQLStatement("DELETE FROM " + TableManager.getTable(claxx, false).name, null);
    }
}
