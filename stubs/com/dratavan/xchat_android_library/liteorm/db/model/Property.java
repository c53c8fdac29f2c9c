// Stand-in for the LiteOrm copy the library used (packages xchat_android_library.liteorm and .orm, served by no
// registry): a small SQLite ORM over SQLCipher, one table per entity class, one column per field.
package com.dratavan.xchat_android_library.liteorm.db.model;

import com.dratavan.xchat_android_library.liteorm.db.enums.AssignType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;

/**
 * One field of an entity and its column. Numbers and booleans are INTEGER or REAL columns, strings
 * and enums TEXT, byte arrays BLOB, and any other Serializable value a BLOB of its serialized form.
 */
public class Property {
    public final String column;
    public final Field field;
    /** Null unless this is the key. */
    public final AssignType assign;

    public Property(String column, Field field, AssignType assign) {
        this.column = column;
        this.field = field;
        this.assign = assign;
        field.setAccessible(true);
    }

    public String sqlType() {
        Class<?> t = field.getType();
        if (t == long.class || t == int.class || t == short.class || t == byte.class || t == boolean.class
                || t == Long.class || t == Integer.class || t == Short.class || t == Byte.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == double.class || t == float.class || t == Double.class || t == Float.class) {
            return "REAL";
        }
        if (t == String.class || t == char.class || t == Character.class || t.isEnum()) {
            return "TEXT";
        }
        return "BLOB";
    }

    /** The field's value as SQLite stores it: Long, Double, String, byte[] or null. */
    public Object read(Object entity) throws Exception {
        Object v = field.get(entity);
        if (v == null) {
            return null;
        }
        if (v instanceof Boolean) {
            return ((Boolean) v) ? 1L : 0L;
        }
        if (v instanceof Float || v instanceof Double) {
            return ((Number) v).doubleValue();
        }
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        if (v instanceof String || v instanceof byte[]) {
            return v;
        }
        if (v instanceof Character || v instanceof Enum) {
            return v instanceof Enum ? ((Enum<?>) v).name() : v.toString();
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(v);
        out.close();
        return bytes.toByteArray();
    }

    /** Sets the field from a cursor column. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void write(Object entity, android.database.Cursor cursor, int index) throws Exception {
        Class<?> t = field.getType();
        if (cursor.isNull(index)) {
            if (!t.isPrimitive()) {
                field.set(entity, null);
            }
            return;
        }
        Object v;
        if (t == long.class || t == Long.class) v = cursor.getLong(index);
        else if (t == int.class || t == Integer.class) v = cursor.getInt(index);
        else if (t == short.class || t == Short.class) v = cursor.getShort(index);
        else if (t == byte.class || t == Byte.class) v = (byte) cursor.getInt(index);
        else if (t == boolean.class || t == Boolean.class) v = cursor.getLong(index) != 0;
        else if (t == double.class || t == Double.class) v = cursor.getDouble(index);
        else if (t == float.class || t == Float.class) v = cursor.getFloat(index);
        else if (t == String.class) v = cursor.getString(index);
        else if (t == char.class || t == Character.class) v = cursor.getString(index).charAt(0);
        else if (t.isEnum()) v = Enum.valueOf((Class) t, cursor.getString(index));
        else if (t == byte[].class) v = cursor.getBlob(index);
        else {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(cursor.getBlob(index)));
            v = in.readObject();
            in.close();
        }
        field.set(entity, v);
    }
}
