/*
 * Convenience layer over RxBus's type-based channel. post forwards an event. subscribe attaches a
 * consumer for one event class and adds the resulting Disposable to the caller's
 * CompositeDisposable, so the caller can dispose them together. Both public subscribe overloads
 * request main-thread handling.
 */
package com.dratavan.xchat_android_library.event;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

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
     * Nothing is subscribed when compositeDisposable is null. With onError present, errors go to
     * it. Without it, the one-argument subscribe is used, and in RxJava 2 errors then go to the
     * RxJavaPlugins global error handler.
     */
    private static <T> void subscribeInternal(Class<T> tClass, CompositeDisposable compositeDisposable, Consumer<T> onNext, Consumer<Throwable> onError, boolean handleOnMainThread) {
        if (compositeDisposable != null && onError != null) {
            compositeDisposable.add(RxBus.getInstance().toObservable(tClass)
                    .subscribeOn(handleOnMainThread ? io.reactivex.android.schedulers.AndroidSchedulers.mainThread() : Schedulers.newThread())
                    .unsubscribeOn(handleOnMainThread ? io.reactivex.android.schedulers.AndroidSchedulers.mainThread() : Schedulers.newThread())
                    .observeOn(handleOnMainThread ? io.reactivex.android.schedulers.AndroidSchedulers.mainThread() : Schedulers.newThread())
                    .subscribe(onNext, onError));
        } else if (compositeDisposable != null) {
            compositeDisposable.add(RxBus.getInstance().toObservable(tClass)
                    .subscribeOn(handleOnMainThread ? io.reactivex.android.schedulers.AndroidSchedulers.mainThread() : Schedulers.newThread())
                    .unsubscribeOn(handleOnMainThread ? io.reactivex.android.schedulers.AndroidSchedulers.mainThread() : Schedulers.newThread())
                    .observeOn(handleOnMainThread ? io.reactivex.android.schedulers.AndroidSchedulers.mainThread() : Schedulers.newThread())
                    .subscribe(onNext));
        }

    }

    public static <T> void subscribe(Class<T> tClass, CompositeDisposable compositeDisposable, Consumer<T> onNext, Consumer<Throwable> onError) {
        subscribeInternal(tClass, compositeDisposable, onNext, onError, true);
    }

    public static <T> void subscribe(Class<T> tClass, CompositeDisposable compositeDisposable, Consumer<T> onNext) {
        // Passes a null onError, which selects the second branch of subscribeInternal.
        subscribe(tClass, compositeDisposable, onNext, null);
    }


}
