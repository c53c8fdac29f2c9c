// Stand-in for the LiteOrm copy the library used (packages xchat_android_library.liteorm and .orm, served by no
// registry): a small SQLite ORM over SQLCipher, one table per entity class, one column per field.
package com.dratavan.xchat_android_library.liteorm.db.assit;

import android.database.Cursor;

import com.dratavan.xchat_android_library.liteorm.db.enums.AssignType;
import com.dratavan.xchat_android_library.liteorm.db.model.EntityTable;
import com.dratavan.xchat_android_library.liteorm.db.model.Property;
import com.dratavan.xchat_android_library.orm.db.HostSqlite;
import com.dratavan.xchat_android_library.orm.db.TableManager;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteStatement;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * One statement on an entity table: an insert (or replace) of entities, a delete, or a select
 * whose rows become entities. Where arguments are bound as parameters; a Boolean binds as 1 or 0. Handed
 * no database, it runs on HostSqlite's.
 */
public class SQLStatement {

    private final String sql;
    private final Object[] args;
    private final String insertVerb;

    SQLStatement(String sql, Object[] args) {
        this.sql = sql;
        this.args = args;
        this.insertVerb = null;
    }

    private SQLStatement(String insertVerb) {
        this.sql = null;
        this.args = null;
        this.insertVerb = insertVerb;
    }

    static SQLStatement insert(String verb) {
        return new SQLStatement(verb);
    }

    /** Returns the row id; an auto-increment key left at 0 or null is filled from it. */
    public long execInsert(SQLiteDatabase db, Object entity) throws Exception {
        EntityTable table = TableManager.getTable(entity.getClass(), true);
        boolean autoKey = table.key.assign == AssignType.AUTO_INCREMENT && isUnset(table.key.read(entity));
        List<Property> columns = new ArrayList<>();
        if (!autoKey) {
            columns.add(table.key);
        }
        columns.addAll(table.properties);
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (Property p : columns) {
            names.append(names.length() == 0 ? "" : ", ").append(p.column);
            marks.append(marks.length() == 0 ? "?" : ", ?");
        }
        String insert = insertVerb + " INTO " + table.name + " (" + names + ") VALUES (" + marks + ")";
        Object[] values = new Object[columns.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = columns.get(i).read(entity);
        }
        long rowId;
        if (db == null) {
            rowId = HostSqlite.execute(insert, values, true);
        } else {
            SQLiteStatement statement = db.compileStatement(insert);
            try {
                for (int i = 0; i < values.length; i++) {
                    bind(statement, i + 1, values[i]);
                }
                rowId = statement.executeInsert();
            } finally {
                statement.close();
            }
        }
        if (autoKey && rowId != -1) {
            Class<?> type = table.key.field.getType();
            table.key.field.set(entity, type == int.class || type == Integer.class ? (Object) (int) rowId : (Object) rowId);
        }
        return rowId;
    }

    /** Inserts all in one transaction; returns how many were written. */
    public int execInsertCollection(SQLiteDatabase db, Collection<?> list) throws Exception {
        int count = 0;
        android.database.sqlite.SQLiteDatabase host = db == null ? HostSqlite.db() : null;
        if (host != null) {
            host.beginTransaction();
        } else {
            db.beginTransaction();
        }
        try {
            for (Object entity : list) {
                if (execInsert(db, entity) != -1) {
                    count++;
                }
            }
            if (host != null) {
                host.setTransactionSuccessful();
            } else {
                db.setTransactionSuccessful();
            }
        } finally {
            if (host != null) {
                host.endTransaction();
            } else {
                db.endTransaction();
            }
        }
        return count;
    }

    /** Returns the number of rows deleted. */
    public int execDelete(SQLiteDatabase db) {
        if (db == null) {
            Object[] bound = new Object[args == null ? 0 : args.length];
            for (int i = 0; i < bound.length; i++) {
                bound[i] = toSql(args[i]);
            }
            return (int) HostSqlite.execute(sql, bound, false);
        }
        SQLiteStatement statement = db.compileStatement(sql);
        try {
            if (args != null) {
                for (int i = 0; i < args.length; i++) {
                    bind(statement, i + 1, toSql(args[i]));
                }
            }
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    public <T> ArrayList<T> query(SQLiteDatabase db, Class<T> claxx) {
        ArrayList<T> list = new ArrayList<>();
        EntityTable table = TableManager.getTable(claxx, false);
        Object[] bound = new Object[args == null ? 0 : args.length];
        for (int i = 0; i < bound.length; i++) {
            bound[i] = toSql(args[i]);
        }
        Cursor cursor;
        if (db == null) {
            String[] text = new String[bound.length];
            for (int i = 0; i < bound.length; i++) {
                text[i] = bound[i] == null ? null : bound[i].toString();
            }
            cursor = HostSqlite.db().rawQuery(sql, text);
        } else {
            cursor = db.rawQuery(sql, bound);
        }
        try {
            // This stub builds each entity only through a no-argument constructor, so a class
            // without one makes the query throw; LiteOrm instead creates entities through a
            // declared constructor of any shape, passing default argument values.
            Constructor<T> constructor = claxx.getDeclaredConstructor();
            constructor.setAccessible(true);
            List<Property> columns = new ArrayList<>(table.properties);
            if (table.key != null) {
                columns.add(table.key);
            }
            while (cursor.moveToNext()) {
                T entity = constructor.newInstance();
                for (Property p : columns) {
                    int index = cursor.getColumnIndex(p.column);
                    if (index != -1) {
                        p.write(entity, cursor, index);
                    }
                }
                list.add(entity);
            }
        } catch (Exception e) {
            throw new RuntimeException("can't read " + claxx.getName() + " rows", e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private static boolean isUnset(Object keyValue) {
        return keyValue == null || (keyValue instanceof Long && (Long) keyValue == 0L);
    }

    private static Object toSql(Object arg) {
        if (arg instanceof Boolean) {
            return ((Boolean) arg) ? 1L : 0L;
        }
        return arg;
    }

    private static void bind(SQLiteStatement statement, int index, Object value) {
        if (value == null) {
            statement.bindNull(index);
        } else if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte) {
            statement.bindLong(index, ((Number) value).longValue());
        } else if (value instanceof Number) {
            statement.bindDouble(index, ((Number) value).doubleValue());
        } else if (value instanceof byte[]) {
            statement.bindBlob(index, (byte[]) value);
        } else {
            statement.bindString(index, value.toString());
        }
    }
}
