// Stand-in for the LiteOrm copy the library used (packages xchat_android_library.liteorm and .orm, served by no
// registry): a small SQLite ORM over SQLCipher, one table per entity class, one column per field.
package com.dratavan.xchat_android_library.liteorm;

import com.dratavan.xchat_android_library.db.DbManager;

/** The app-wide ORM handle: saves entities and reads one back by its key, in DbManager's database. */
public class LiteOrmManager {

    private static final LiteOrmManager instance = new LiteOrmManager();

    public static LiteOrmManager getInstance() {
        return instance;
    }

    /** Inserts the entity or replaces the stored one with the same key. */
    public long save(Object entity) {
        return DbManager.getDatabase().save(entity);
    }

    public <T> T query(String key, Class<T> claxx) {
        return DbManager.getDatabase().queryByKey(key, claxx);
    }
}
