// Stand-in for the LiteOrm copy the library used (packages xchat_android_library.liteorm and .orm, served by no
// registry): a small SQLite ORM over SQLCipher, one table per entity class, one column per field.
package com.dratavan.xchat_android_library.liteorm.db.assit;

import com.dratavan.xchat_android_library.orm.db.TableManager;

/** A where clause on an entity's table, for deleting the rows it matches. */
public class WhereBuilder {

    private final Class<?> tableClass;
    private String where;
    private Object[] whereArgs;

    public WhereBuilder(Class<?> tableClass) {
        this.tableClass = tableClass;
    }

    public static WhereBuilder create(Class<?> tableClass) {
        return new WhereBuilder(tableClass);
    }

    public WhereBuilder where(String where, Object[] whereArgs) {
        this.where = where;
        this.whereArgs = whereArgs;
        return this;
    }

    public Class<?> getTableClass() {
        return tableClass;
    }

    public SQLStatement createDeleteStatement() {
        String sql = "DELETE FROM " + TableManager.getTable(tableClass, false).name;
        return new SQLStatement(where == null ? sql : sql + " WHERE " + where, whereArgs);
    }
}
