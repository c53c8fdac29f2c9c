/*
 * Lazily opens the single app database and reuses it for every later call.
 */
package com.dratavan.xchat_android_library.db;

import com.dratavan.xchat_android_library.db.impl.SqlCipherDatabase;
import com.dratavan.xchat_android_library.orm.OrmDatabase;
import com.dratavan.xchat_android_library.orm.db.DatabaseConfig;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

/**
 * The app's local database (SqlCipherDatabase), opened on first use in the app context.
 */
public class DbManager {

    private static final String DB_NAME = "allo.db";

    private static OrmDatabase database;

    /**
     * Synchronized, so threads racing on the first call still open only one database instance.
     */
    public static synchronized OrmDatabase getDatabase() {
        if (database == null) {
            database = SqlCipherDatabase.create(new DatabaseConfig(BasicConfig.INSTANCE.getAppContext(), DB_NAME, ""));
        }
        return database;
    }
}
