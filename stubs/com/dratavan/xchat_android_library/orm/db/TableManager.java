// Stand-in for the LiteOrm copy the library used (packages xchat_android_library.liteorm and .orm, served by no
// registry): a small SQLite ORM over SQLCipher, one table per entity class, one column per field.
package com.dratavan.xchat_android_library.orm.db;

import android.database.Cursor;

import com.dratavan.xchat_android_library.db.annotation.AssignStrategy;
import com.dratavan.xchat_android_library.db.annotation.ColumnName;
import com.dratavan.xchat_android_library.db.annotation.Ignore;
import com.dratavan.xchat_android_library.db.annotation.TableName;
import com.dratavan.xchat_android_library.liteorm.db.annotation.Assign;
import com.dratavan.xchat_android_library.liteorm.db.enums.AssignType;
import com.dratavan.xchat_android_library.liteorm.db.model.EntityTable;
import com.dratavan.xchat_android_library.liteorm.db.model.Property;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Maps entity classes to tables (the key is the field marked AssignStrategy or Assign) and keeps
 * which tables the database holds, creating a table on the first write of its class. A statement handed no
 * database runs on HostSqlite's.
 */
public class TableManager {

    private static final Map<Class<?>, EntityTable> tables = new HashMap<>();

    private final SQLiteOpenHelper helper;
    private final String password;
    private Set<String> createdTables;

    public TableManager(SQLiteOpenHelper helper, String password) {
        this.helper = helper;
        this.password = password;
    }

    /** needPK: throw when the class has no key field. */
    public static synchronized EntityTable getTable(Class<?> claxx, boolean needPK) {
        EntityTable table = tables.get(claxx);
        if (table == null) {
            TableName tableName = claxx.getAnnotation(TableName.class);
            String name = tableName != null ? tableName.value() : claxx.getName().replace('.', '_').replace('$', '_');
            Property key = null;
            Map<String, Property> properties = new java.util.LinkedHashMap<>();
            for (Class<?> c = claxx; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                            || f.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    ColumnName columnName = f.getAnnotation(ColumnName.class);
                    String column = columnName != null ? columnName.value() : f.getName();
                    AssignType assign = f.isAnnotationPresent(AssignStrategy.class) ? f.getAnnotation(AssignStrategy.class).value()
                            : f.isAnnotationPresent(Assign.class) ? f.getAnnotation(Assign.class).value() : null;
                    if (assign != null && key == null) {
                        key = new Property(column, f, assign);
                    } else if (!properties.containsKey(column)) {
                        properties.put(column, new Property(column, f, null));
                    }
                }
            }
            if (key == null && needPK) {
                throw new IllegalArgumentException(claxx.getName() + " has no key field (AssignStrategy)");
            }
            table = new EntityTable(claxx, name, key);
            table.properties.addAll(properties.values());
            tables.put(claxx, table);
        }
        return table;
    }

    public synchronized boolean isTableCreated(String name) {
        if (createdTables == null) {
            createdTables = new HashSet<>();
            SQLiteDatabase db = helper.getReadableDatabase(password);
            String sql = "SELECT name FROM sqlite_master WHERE type = ?";
            Cursor cursor = db == null ? HostSqlite.db().rawQuery(sql, new String[]{"table"})
                    : db.rawQuery(sql, new String[]{"table"});
            try {
                while (cursor.moveToNext()) {
                    createdTables.add(cursor.getString(0));
                }
            } finally {
                cursor.close();
            }
        }
        return createdTables.contains(name);
    }

    public synchronized void checkOrCreateTable(SQLiteDatabase db, Object entity) {
        EntityTable table = getTable(entity.getClass(), true);
        // Once the table is known to exist, this returns at once, so a field added to the class
        // later never gets a column. LiteOrm's own checkOrCreateTable instead adds the new columns
        // to the existing table.
        if (isTableCreated(table.name)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table.name).append(" (")
                .append(table.key.column).append(' ').append(table.key.sqlType()).append(" PRIMARY KEY");
        if (table.key.assign == AssignType.AUTO_INCREMENT) {
            sql.append(" AUTOINCREMENT");
        }
        for (Property p : table.properties) {
            sql.append(", ").append(p.column).append(' ').append(p.sqlType());
        }
        if (db == null) {
            HostSqlite.db().execSQL(sql.append(')').toString());
        } else {
            db.execSQL(sql.append(')').toString());
        }
        createdTables.add(table.name);
    }
}
