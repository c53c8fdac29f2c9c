// Stand-in for the LiteOrm copy the library used (packages xchat_android_library.liteorm and .orm, served by no
// registry): a small SQLite ORM over SQLCipher, one table per entity class, one column per field.
package com.dratavan.xchat_android_library.orm.db;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

/**
 * The platform's SQLite, where SQLCipher's native library can't load (a host such as Robolectric): the
 * configured database file opens here, unencrypted; SQLCipher's helper then hands out no database, and every
 * statement handed none runs on this one.
 */
public final class HostSqlite {

    private static SQLiteOpenHelper helper;

    private HostSqlite() {
    }

    public static synchronized void open(DatabaseConfig config) {
        if (helper == null) {
            helper = new SQLiteOpenHelper(config.context, config.dbName, null, config.dbVersion) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
    }

    public static SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    /** Runs an insert or a delete with its values bound; returns the row id or the rows deleted. */
    public static long execute(String sql, Object[] values, boolean insert) {
        SQLiteStatement statement = db().compileStatement(sql);
        try {
            for (int i = 0; values != null && i < values.length; i++) {
                DatabaseUtils.bindObjectToProgram(statement, i + 1, values[i]);
            }
            return insert ? statement.executeInsert() : statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }
}
