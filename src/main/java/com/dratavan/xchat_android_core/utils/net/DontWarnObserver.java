/*
 * Routes both outcomes of a Single into two optional hooks: accept gets a value or a message, and
 * acceptThrowable gets a value or the throwable, so a subclass overrides only the form it needs.
 */
package com.dratavan.xchat_android_core.utils.net;

import android.text.TextUtils;

import common.network.config.NetworkConfig;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.net.UnknownHostException;

/**
 * 返回 errorMessage 和实体类
 */
public abstract class DontWarnObserver<T> implements SingleObserver<T> {

    /**
     * A null throwable, an unknown host, or a null or empty message all become the default network
     * error text; both hooks then get a null value.
     */
    @Override
    public void onError(Throwable e) {
        String message = e != null ? e.getMessage() : null;
        if (e instanceof UnknownHostException) {
            message = NetworkConfig.DEFAULT_ERROR_MESSAGE;
        }
        accept(null,TextUtils.isEmpty(message) ? NetworkConfig.DEFAULT_ERROR_MESSAGE : message);

        acceptThrowable(null, e);
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(T t) {
        accept(t, null);
        acceptThrowable(t, null);
    }

    public void accept(T t, String errorMessage) {

    }

    public void acceptThrowable(T t, Throwable e) {
    }

}
