/*
 * A base RxJava observer that turns every error into a RequestError for the subclass's onFail.
 * onSubscribe does nothing, and onNext and onComplete are left to subclasses. For an HTTP error
 * with a non-empty error body, the body bytes are parsed into ResponseData. Every other case uses
 * the exception's message.
 */
package com.dratavan.xchat_android_core;

import com.dratavan.xchat_android_core.bean.response.RequestError;
import com.dratavan.xchat_android_core.bean.response.ResponseData;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 直接接收返回数据的监听器
 *
 */
public abstract class OldHttpObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    /**
     * 错误信息
     */
    @Override
    public void onError(Throwable e) {
        try {
            if (e instanceof HttpException) {
                Response<?> response = ((HttpException) e).response();
                // With no error body, this falls back to the exception message.
                if (response.errorBody() == null) {
                    onFail(new RequestError(e.getMessage()));
                    return;
                }
                // Reading the body can throw IOException; the catch below turns it into a
                // RequestError.
                byte[] bytes = response.errorBody().bytes();
                if (bytes.length <= 0) {
                    onFail(new RequestError(e.getMessage()));
                    return;
                }
                ResponseData responseData = new ResponseData(bytes);
                onFail(new RequestError(responseData));
            } else {
                onFail(new RequestError(e.getMessage()));
            }
        } catch (Exception e1) {
            // Uses the message of the exception raised while handling the error, not the original
            // error's message.
            onFail(new RequestError(e1.getMessage()));
        }
    }

    public abstract void onFail(RequestError error);

}
