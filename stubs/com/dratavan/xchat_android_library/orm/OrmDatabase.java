// Stand-in for the LiteOrm copy the library used (packages xchat_android_library.liteorm and .orm, served by no
// registry): a small SQLite ORM over SQLCipher, one table per entity class, one column per field.
package com.dratavan.xchat_android_library.orm;

import android.database.sqlite.SQLiteClosable;

import com.dratavan.xchat_android_library.liteorm.db.assit.QueryBuilder;
import com.dratavan.xchat_android_library.liteorm.db.assit.SqlBuilder;
import com.dratavan.xchat_android_library.liteorm.db.assit.WhereBuilder;
import com.dratavan.xchat_android_library.orm.db.DatabaseConfig;
import com.dratavan.xchat_android_library.orm.db.HostSqlite;
import com.dratavan.xchat_android_library.orm.db.TableManager;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The ORM's database: opens the configured SQLCipher file (where SQLCipher's native library can't load, the
 * platform's SQLite file of HostSqlite, and the helper hands out no database); subclasses do the reads and writes.
 * Closing it (all references released) closes the file.
 */
public abstract class OrmDatabase extends SQLiteClosable {

    protected final DatabaseConfig config;
    protected final SQLiteOpenHelper helper;
    protected final TableManager tableManager;

    protected OrmDatabase(DatabaseConfig config) {
        this.config = config;
        boolean onHost = false;
        try {
            SQLiteDatabase.loadLibs(config.context);
        } catch (UnsatisfiedLinkError e) {
            HostSqlite.open(config);
            onHost = true;
        }
        final boolean host = onHost;
        helper = new SQLiteOpenHelper(config.context, config.dbName, null, config.dbVersion) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }

            @Override
            public synchronized SQLiteDatabase getWritableDatabase(String password) {
                return host ? null : super.getWritableDatabase(password);
            }

            @Override
            public synchronized SQLiteDatabase getReadableDatabase(String password) {
                return host ? null : super.getReadableDatabase(password);
            }
        };
        tableManager = new TableManager(helper, config.password);
    }

    public abstract long insert(Object entity);

    public abstract <T> int insertAll(Collection<T> list);

    public abstract <T> int delete(Class<T> claxx);

    public abstract <T> int deleteAll(Class<T> claxx);

    public abstract int deleteWhere(WhereBuilder where);

    public abstract <T> ArrayList<T> queryAll(Class<T> claxx);

    public abstract <T> ArrayList<T> query(QueryBuilder<T> qb);

    public abstract <T> T queryById(long id, Class<T> claxx);

    public abstract <T> T queryByKey(String id, Class<T> claxx);

    /** Inserts the entity, or replaces the stored row with the same key; -1 on failure. */
    public long save(Object entity) {
        acquireReference();
        try {
            SQLiteDatabase db = helper.getWritableDatabase(config.password);
            tableManager.checkOrCreateTable(db, entity);
            return SqlBuilder.buildReplaceSql(entity).execInsert(db, entity);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            releaseReference();
        }
        return -1;
    }

    public int delete(WhereBuilder where) {
        return deleteWhere(where);
    }

    @Override
    protected void onAllReferencesReleased() {
        helper.close();
    }
}
