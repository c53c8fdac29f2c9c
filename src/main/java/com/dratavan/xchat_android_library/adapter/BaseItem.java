/*
 * Wraps one data value as a Typed list item and leaves getType to subclasses.
 */
package com.dratavan.xchat_android_library.adapter;

import android.content.Context;

public abstract class BaseItem<T> implements Typed {

    public T data;

    public BaseItem(Context context, T data) {
        // Delegates with a span size of 1.
        this(context, data, 1);
    }

    public BaseItem(Context context, T data, int spanSize) {
        super();
        this.data = data;
    }


    public T getData() {
        return data;
    }
}
