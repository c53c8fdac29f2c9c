// Stand-in for the LiteOrm copy the library used (packages xchat_android_library.liteorm and .orm, served by no
// registry): a small SQLite ORM over SQLCipher, one table per entity class, one column per field.
package com.dratavan.xchat_android_library.liteorm.db.assit;

import com.dratavan.xchat_android_library.orm.db.TableManager;

/** A select of all columns of an entity's table, with an optional where clause. */
public class QueryBuilder<T> {

    private final Class<T> claxx;
    private String where;
    private Object[] whereArgs;

    public QueryBuilder(Class<T> claxx) {
        this.claxx = claxx;
    }

    public Class<T> getQueryClass() {
        return claxx;
    }

    public QueryBuilder<T> where(String where, Object[] whereArgs) {
        this.where = where;
        this.whereArgs = whereArgs;
        return this;
    }

    public SQLStatement createStatement() {
        String sql = "SELECT * FROM " + TableManager.getTable(claxx, false).name;
        return new SQLStatement(where == null ? sql : sql + " WHERE " + where, whereArgs);
    }
}
