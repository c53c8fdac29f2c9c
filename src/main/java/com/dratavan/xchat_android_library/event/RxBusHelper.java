package com.dratavan.xchat_android_library.event;

import io.reactivex.disposables.a;
import io.reactivex.i0.g_2;
import io.reactivex.m0.b;

/**
 * <p>
 * rxBus处理工具
 * <p>
 */
public class RxBusHelper {

    public static void post(Object event) {
        RxBus.getInstance().post(event);
    }

    /**
     * The subscription is added to compositeDisposable so that it is disposed along with it. A
     * null compositeDisposable means nothing subscribes. A null onError selects the onNext-only
     * subscribe call. handleOnMainThread switches all three scheduler arguments together.
     */
    private static <T> void subscribeInternal(Class<T> tClass, a compositeDisposable, g_2<T> onNext, g_2<Throwable> onError, boolean handleOnMainThread) {
        if (compositeDisposable != null && onError != null) {
            compositeDisposable.b(RxBus.getInstance().toObservable(tClass)
                    .b(handleOnMainThread ? io.reactivex.android.b.a.a() : b.c())
                    .c(handleOnMainThread ? io.reactivex.android.b.a.a() : b.c())
                    .a(handleOnMainThread ? io.reactivex.android.b.a.a() : b.c())
                    .a(onNext, onError));
        } else if (compositeDisposable != null) {
            compositeDisposable.b(RxBus.getInstance().toObservable(tClass)
                    .b(handleOnMainThread ? io.reactivex.android.b.a.a() : b.c())
                    .c(handleOnMainThread ? io.reactivex.android.b.a.a() : b.c())
                    .a(handleOnMainThread ? io.reactivex.android.b.a.a() : b.c())
                    .b(onNext));
        }

    }

    /**
     * Always passes true for handleOnMainThread.
     */
    public static <T> void subscribe(Class<T> tClass, a compositeDisposable, g_2<T> onNext, g_2<Throwable> onError) {
        subscribeInternal(tClass, compositeDisposable, onNext, onError, true);
    }

    public static <T> void subscribe(Class<T> tClass, a compositeDisposable, g_2<T> onNext) {
        subscribe(tClass, compositeDisposable, onNext, null);
    }


}
