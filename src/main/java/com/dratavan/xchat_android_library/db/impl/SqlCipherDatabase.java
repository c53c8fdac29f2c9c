/*
 * Runs the ORM's insert, delete and query operations on an SQLCipher database, opening it writable
 * or readable with config.password on each call. Every database access sits between
 * acquireReference and releaseReference, with the release in a finally block. Inserts check or
 * create the entity's table first. Deletes and queries first check that the table was created, and
 * return -1, an empty list or null when it was not. Insert and delete exceptions are printed and
 * turned into -1, while query exceptions propagate to the caller.
 */
package com.dratavan.xchat_android_library.db.impl;

import com.dratavan.xchat_android_library.liteorm.db.assit.Checker;
import com.dratavan.xchat_android_library.liteorm.db.assit.QueryBuilder;
import com.dratavan.xchat_android_library.liteorm.db.assit.SqlBuilder;
import com.dratavan.xchat_android_library.liteorm.db.assit.WhereBuilder;
import com.dratavan.xchat_android_library.liteorm.db.model.EntityTable;
import com.dratavan.xchat_android_library.orm.OrmDatabase;
import com.dratavan.xchat_android_library.orm.db.DatabaseConfig;
import com.dratavan.xchat_android_library.orm.db.TableManager;

import java.util.ArrayList;
import java.util.Collection;

import net.sqlcipher.database.SQLiteDatabase;

public final class SqlCipherDatabase extends OrmDatabase {

    private SqlCipherDatabase(DatabaseConfig builder) {
        super(builder);
    }

    public static synchronized OrmDatabase create(DatabaseConfig builder) {
        return new SqlCipherDatabase(builder);
    }

    @Override
    public long insert(Object entity) {
        acquireReference();
        try {
            SQLiteDatabase db = helper.getWritableDatabase(config.password);
            tableManager.checkOrCreateTable(db, entity);
            // The table is checked or created before the insert SQL runs against it, and any
            // failure falls through to the -1 below.
            return SqlBuilder.buildInsertSql(entity).execInsert(db, entity);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            releaseReference();
        }

        return -1;
    }

    @Override
    public <T> int insertAll(Collection<T> list) {
        acquireReference();
        try {

            // An empty list returns -1 from inside the try, so the finally block still releases
            // the reference acquired above.
            if (Checker.isEmpty(list))
                return -1;

            SQLiteDatabase db = helper.getWritableDatabase(config.password);
            // The first element alone picks the table and builds the insert SQL for the whole
            // collection, so the other elements are expected to be of the same class.
            T head = list.iterator().next();

            tableManager.checkOrCreateTable(db, head);
            return SqlBuilder.buildInsertAllSql(head).execInsertCollection(db, list);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            releaseReference();
        }

        return -1;
    }

    public <T> int deleteAll(Class<T> claxx) {

        // The table is looked up before a reference is acquired, so a missing table never touches
        // the database.
        EntityTable table = TableManager.getTable(claxx, false);
        // A table that was never created gives -1, the same value an exception gives, so callers
        // cannot tell the two apart.
        if (tableManager.isTableCreated(table.name)) {

            acquireReference();
            try {
                SQLiteDatabase db = helper.getWritableDatabase(config.password);
                return SqlBuilder.buildDeleteAllSql(claxx).execDelete(db);

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                releaseReference();
            }
        }
        return -1;
    }

    @Override
    public <T> int delete(Class<T> claxx) {
        // Deleting by class delegates to deleteAll, which removes every row of that table.
        return deleteAll(claxx);
    }

    @Override
    public int deleteWhere(WhereBuilder where) {

        EntityTable table = TableManager.getTable(where.getTableClass(), false);
        if (tableManager.isTableCreated(table.name)) {

            acquireReference();
            try {
                SQLiteDatabase db = helper.getWritableDatabase(config.password);
                return where.createDeleteStatement().execDelete(db);

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                releaseReference();
            }
        }
        return -1;
    }

    @Override
    public <T> ArrayList<T> queryAll(Class<T> claxx) {
        return query(new QueryBuilder<T>(claxx));
    }

    @Override
    public <T> ArrayList<T> query(QueryBuilder<T> qb) {

        EntityTable table = TableManager.getTable(qb.getQueryClass(), false);
        // A table that was not created yields a new empty list rather than null.
        if (tableManager.isTableCreated(table.name)) {

            acquireReference();

            // There is no catch here, so statement or query failures reach the caller after the
            // reference is released.
            try {

                SQLiteDatabase db = helper.getReadableDatabase(config.password);
                return qb.createStatement().query(db, qb.getQueryClass());

            } finally {
                releaseReference();
            }
        }

        return new ArrayList<T>();
    }

    @Override
    public <T> T queryById(long id, Class<T> claxx) {
        // The numeric id becomes its decimal string, for example 42 becomes "42", and is bound as
        // the key value.
        return queryByKey(String.valueOf(id), claxx);
    }

    public <T> T queryByKey(String id, Class<T> claxx) {

        EntityTable table = TableManager.getTable(claxx, false);
        if (tableManager.isTableCreated(table.name)) {

            acquireReference();
            try {

                QueryBuilder<T> qb = new QueryBuilder<T>(claxx);
                // This builds "<keyColumn>=?" with the id as the bind argument, then returns the
                // first matching row, or null when none match.
                qb.where(table.key.column + "=?", new String[]{id});

                ArrayList<T> list = qb.createStatement().query(helper.getReadableDatabase(config.password), claxx);
                return Checker.isEmpty(list) ? null : list.get(0);

            } finally {
                releaseReference();
            }
        }
        return null;
    }
}
