// Stand-in for the LiteOrm copy the library used (packages xchat_android_library.liteorm and .orm, served by no
// registry): a small SQLite ORM over SQLCipher, one table per entity class, one column per field.
package com.dratavan.xchat_android_library.liteorm.db.assit;

import java.util.Collection;

public class Checker {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
