// Stand-in for the LiteOrm copy the library used (packages xchat_android_library.liteorm and .orm, served by no
// registry): a small SQLite ORM over SQLCipher, one table per entity class, one column per field.
package com.dratavan.xchat_android_library.orm.db;

import android.content.Context;

/** Where the database lives and the passphrase SQLCipher opens it with. */
public class DatabaseConfig {
    public final Context context;
    public final String dbName;
    public final String password;
    public int dbVersion = 1;

    public DatabaseConfig(Context context, String dbName, String password) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.dbName = dbName;
        this.password = password;
    }
}
