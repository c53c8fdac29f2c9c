/*
 * Reports a result: onSuccess receives the value, onFail an error code and message.
 */
package com.dratavan.xchat_android_library.net.rxnet.callback;

public interface Callback<T> {

    void onSuccess(T t);
    void onFail(int errCode, String error);

}
