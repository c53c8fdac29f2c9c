/*
 * Base for deprecated models that turns ServiceResult responses and request failures into
 * callbacks or Rx streams. execute subscribes to an Observable, converting a Single first, and
 * reports either the success data or a failure with code -1 to a Callback. The Function factories
 * fit flatMap and onErrorResumeNext: they unwrap a ServiceResult into its data or an error, or
 * swap a thrown error for one whose message comes from a ServiceResult built with code 50010 or
 * 50011. Localized strings come from the application Context held by BasicConfig.
 */
package com.dratavan.xchat_android_core.base;

import com.dratavan.xchat_android_library.coremanager.BaseCoreManager;
import android.content.Context;

import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_library.net.rxnet.callback.Callback;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

@Deprecated
public abstract class BaseModel extends BaseCoreManager implements IModel {

    /**
     * Subscribes at once and keeps no handle to the subscription. Every failure is reported with
     * code -1, whether it comes from the stream or from the result.
     */
    public <T> void execute(Observable<? extends ServiceResult<T>> observable, final Callback<T> callBack) {
        observable.subscribe(new io.reactivex.observers.DisposableObserver<ServiceResult<T>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();

                // Unknown-host and timeout errors get localized text; any other error passes on
                // its own message, which may be null.
                if (callBack != null) {
                    String errorDesc = e.getMessage();
                    if (e instanceof UnknownHostException) {
                        errorDesc = getContext().getString(R.string.netword_error);
                    } else if (e instanceof TimeoutException) {
                        errorDesc = getContext().getString(R.string.request_time_out);
                    }

                    callBack.onFail(-1, errorDesc);
                }
            }

            @Override
            public void onNext(ServiceResult<T> t) {
                // A null result, an unsuccessful result and a stream error all end in onFail; only
                // a successful result calls onSuccess, passing getData() as it is.
                if (t != null) {
                    if (t.isSuccess()) {
                        if (callBack != null) {
                            callBack.onSuccess(t.getData());
                        }
                    } else {
                        if (callBack != null) {
                            callBack.onFail(-1, t.getError());
                        }
                    }
                } else {
                    if (callBack != null) {
                        callBack.onFail(-1, getContext().getString(R.string.unknown_error));
                    }
                }
            }
        });
    }

    /**
     * Converts the Single to an Observable so both overloads share one result and error mapping.
     */
    public <T> void execute(Single<? extends ServiceResult<T>> single, final Callback<T> callBack) {
        execute(single.toObservable(), callBack);
    }

    /**
     * The original throwable is dropped. Only whether it was an UnknownHostException survives, as
     * code 50010, against 50011 for any other error, and the new error's message is whatever
     * ServiceResult reports for that code.
     */
    protected <T> Function<Throwable, ObservableSource<? extends ServiceResult<T>>> getCommonExceptionFunction() {
        return new Function<Throwable, ObservableSource<? extends ServiceResult<T>>>() {

            @Override
            public ObservableSource<? extends ServiceResult<T>> apply(Throwable throwable) throws Exception {
                ServiceResult<T> serviceResult = new ServiceResult<>();

                if (throwable instanceof UnknownHostException) {
                    serviceResult.setCode(50010);
                } else {
                    serviceResult.setCode(50011);
                }

                return Observable.error(new Throwable(serviceResult.getErrorMessage()));
            }
        };
    }

    protected Context getContext() {
        return BasicConfig.INSTANCE.getAppContext();
    }

    /**
     * Unwraps a ServiceResult for flatMap. Success emits getData(). A failed result errors with
     * its code and message joined by a dash, so code 500 with message "busy" gives "500-busy". A
     * null result errors with a fixed text.
     */
    protected <T> Function<ServiceResult<T>, ObservableSource<T>> getFunction() {
        return new Function<ServiceResult<T>, ObservableSource<T>>() {

            @Override
            public ObservableSource<T> apply(ServiceResult<T> roomInfoServiceResult) throws Exception {
                if (roomInfoServiceResult == null) {
                    return Observable.error(new Throwable("roomInfoServiceResult == null"));
                }

                if (roomInfoServiceResult.isSuccess()) {
                    return Observable.just(roomInfoServiceResult.getData());
                }

                return Observable.error(new Throwable(roomInfoServiceResult.getCode() + "-"
                        + roomInfoServiceResult.getErrorMessage()));
            }
        };
    }

    /**
     * Single counterpart of getCommonExceptionFunction, with the same 50010/50011 split.
     */
    protected <T> Function<Throwable, SingleSource<? extends T>> getSingleCommonExceptionFunction() {
        return new Function<Throwable, SingleSource<? extends T>>() {

            @Override
            public SingleSource<? extends T> apply(Throwable throwable) throws Exception {
                ServiceResult<T> serviceResult = new ServiceResult<>();

                if (throwable instanceof UnknownHostException) {
                    serviceResult.setCode(50010);
                } else {
                    serviceResult.setCode(50011);
                }

                return Single.error(new Throwable(serviceResult.getErrorMessage()));
            }
        };
    }

    /**
     * Same as getFunction but for Single, except that the failure message carries only
     * getErrorMessage(), with no code prefix.
     */
    protected <T> Function<ServiceResult<T>, SingleSource<T>> getSingleFunction() {
        return new Function<ServiceResult<T>, SingleSource<T>>() {
            @Override
            public SingleSource<T> apply(ServiceResult<T> roomInfoServiceResult) throws Exception {
                if (roomInfoServiceResult == null) {
                    return Single.error(new Throwable("roomInfoServiceResult == null"));
                }

                if (roomInfoServiceResult.isSuccess()) {
                    return Single.just(roomInfoServiceResult.getData());
                }

                return Single.error(new Throwable(roomInfoServiceResult.getErrorMessage()));
            }
        };
    }

    /**
     * Formats the resource id with args, and returns an empty string when no Context is available.
     */
    public String getString(int id, Object... args) {
        if (getContext() != null) {
            return getContext().getString(id, args);
        }
        return "";
    }

    /**
     * Subscribes upstream on the io scheduler and delivers results on the Android main thread. As
     * a non-static inner class, it can only be created through an enclosing BaseModel instance.
     */
    public class Transformer<T> implements SingleTransformer<T, T> {
        @Override
        public SingleSource<T> apply(Single<T> upstream) {
            return upstream
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }
}
