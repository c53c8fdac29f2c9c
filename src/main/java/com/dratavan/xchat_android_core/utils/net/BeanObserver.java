/*
 * Base SingleObserver that turns any error into one user-facing string and hands it to the
 * subclass's onErrorMsg; subclasses still write onSuccess, and onSubscribe ignores the Disposable.
 */
package com.dratavan.xchat_android_core.utils.net;

import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.net.UnknownHostException;

/**
 * 网络请求回调
 */
public abstract class BeanObserver<T> implements SingleObserver<T> {
    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * An unresolved host and a null message both map to the network_failed string; any other
     * throwable passes its own message through unchanged.
     */
    @Override
    public void onError(Throwable e) {
        if (e instanceof UnknownHostException) {//网络错误
            onErrorMsg(BasicConfig.INSTANCE.getString(R.string.network_failed));
        } else if (e.getMessage() == null) {//内容为空
            onErrorMsg(BasicConfig.INSTANCE.getString(R.string.network_failed));
        } else {
            onErrorMsg(e.getMessage());
        }
    }

    public abstract void onErrorMsg(String msg);
}
