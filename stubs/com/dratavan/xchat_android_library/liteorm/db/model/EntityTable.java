// Stand-in for the LiteOrm copy the library used (packages xchat_android_library.liteorm and .orm, served by no
// registry): a small SQLite ORM over SQLCipher, one table per entity class, one column per field.
package com.dratavan.xchat_android_library.liteorm.db.model;

import java.util.ArrayList;
import java.util.List;

/** The table of one entity class: its name, its key and its other columns. */
public class EntityTable {
    public final Class<?> claxx;
    public final String name;
    public final Property key;
    public final List<Property> properties = new ArrayList<>();

    public EntityTable(Class<?> claxx, String name, Property key) {
        this.claxx = claxx;
        this.name = name;
        this.key = key;
    }
}
