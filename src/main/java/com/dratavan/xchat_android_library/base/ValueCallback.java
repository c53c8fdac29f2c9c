/*
 * A single-method callback that receives one value of type T.
 */
package com.dratavan.xchat_android_library.base;

public interface ValueCallback<T> {
    void onValue(T t);
}
