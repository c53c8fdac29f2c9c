/*
 * Builds reusable RxJava transformers for network calls that return a ServiceResult wrapper. They
 * move work to the IO pool and deliver results on the main thread, unwrap the wrapper into its
 * data or an error, and replace IO failures with a localized message. They also tie subscriptions
 * to activity or fragment lifecycles. Most are built from smaller ones here; handleCommon, for
 * example, chains an unwrap step, then handleSchedulers, then handleException. The
 * singleMainResult family also posts show and hide strings on RxBus and reports errors through
 * ErrorConsumer.
 */
package com.dratavan.xchat_android_core.utils.net;

import android.content.Context;
import android.text.TextUtils;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.RxActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_library.event.RxBus;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.log.MLog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

public class RxHelper {

    /**
     * Resolved once, when the class loads, from BasicConfig's string resources.
     */
    public static final String DEFAULT_MSG = BasicConfig.INSTANCE.getString(R.string.network_failed);

    /**
     * A transformer that the models compose onto a Single and, in the same way, onto an Observable.
     */
    public interface SingleObservableTransformer<U, D> extends SingleTransformer<U, D>, ObservableTransformer<U, D> {
    }

    /**
     * Joins a Single and an Observable transformer into one object, so a factory's result can go
     * to either Single.compose or Observable.compose; each apply overload just delegates to its
     * matching half.
     */
    private static <U, D> SingleObservableTransformer<U, D> both(SingleTransformer<U, D> single, ObservableTransformer<U, D> observable) {
        return new SingleObservableTransformer<U, D>() {
            @Override
            public SingleSource<D> apply(Single<U> upstream) {
                return single.apply(upstream);
            }

            @Override
            public ObservableSource<D> apply(Observable<U> upstream) {
                return observable.apply(upstream);
            }
        };
    }

    /**
     * subscribeOn(io) runs the upstream subscription, and so the network call, on the IO pool;
     * observeOn(mainThread) delivers results and errors on the main thread, where any later
     * operators also run.
     */
    public static <T> SingleObservableTransformer<T, T> handleSchedulers() {
        return both(upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()),
                upstream -> upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }


    /**
     * With no NullHandle, a successful result whose data is null ends in an error, not a value.
     */
    public static <T> SingleTransformer<ServiceResult<T>, T> handleCommon() {
        return handleCommon(null);
    }

    public static <T> SingleTransformer<ServiceResult<T>, T> handleCommonNotNull() {
        return handleCommonNotNull(null);
    }

    /**
     * Supplies a replacement value for a successful result whose data field is null.
     */
    public interface NullHandle<T> {
        T createT();
    }

    public static Throwable createThrowable(ServiceResult data) {
        return new Throwable(getValidMessage(data));
    }

    /**
     * Falls back to DEFAULT_MSG when the result itself is null or its message is null or empty.
     */
    public static String getValidMessage(ServiceResult data) {
        if (data == null || TextUtils.isEmpty(data.getMessage())) return DEFAULT_MSG;
        return data.getMessage();
    }

    /**
     * 正常情况，返回 真实数据.
     *
     * @param nullHandle ，当 业务层 定义到 data 字段，但是这个字段可以空时使用. 避免data字段为空时让他脱掉外层的DATA.
     */
    public static <T> SingleObservableTransformer<ServiceResult<T>, T> handleCommon(final NullHandle<T> nullHandle) {
        Function<ServiceResult<T>, Single<T>> unwrap = new Function<ServiceResult<T>, Single<T>>() {
            @Override
            public Single<T> apply(ServiceResult<T> data) {
                if (data.isSuccess()) {
                    if (data.getData() != null) {
                        return Single.just(data.getData());
                    } else {
                        // When createT yields a value it is called twice, once to test for null
                        // and once to emit, so the emitted object is the second call's result.
                        if (nullHandle != null && nullHandle.createT() != null) {
                            return Single.just(nullHandle.createT());
                        } else {
                            MLog.errorDefaultTag("成功情况下接口返回data字段可以为空，不适合使用此方法脱掉外层。");
                            // A success with null data and no usable NullHandle logs an error and
                            // fails with the network_failed text.
                            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.network_failed)));
                        }
                    }
                } else {
                    // A non-success result fails with its server message, or with DEFAULT_MSG when
                    // that message is empty.
                    return Single.error(createThrowable(data));
                }
            }
        };
        // The Observable side uses flatMapSingle because unwrap returns a Single; errors made by
        // unwrap are not IOExceptions, so handleException passes them through unchanged.
        return both(upstream -> upstream.flatMap(unwrap).compose(RxHelper.<T>handleSchedulers())
                        .compose(handleException()),
                upstream -> upstream.flatMapSingle(unwrap).compose(RxHelper.<T>handleSchedulers())
                        .compose(handleException()));
    }

    /**
     * 当 data 为空时，将这个 业务 message 处理成 真实数据，返回成功。
     */
    public static <T> SingleTransformer<ServiceResult<T>, T> handleCommonNotNull(final NullHandle<T> nullHandle) {
        // On success with null data, the business message is emitted as the value instead of an
        // error.
        return upstream -> upstream.flatMap(new Function<ServiceResult<T>, Single<T>>() {
            @Override
            public Single<T> apply(ServiceResult<T> data) {
                if (data.isSuccess()) {
                    if (data.getData() != null) {
                        return Single.just(data.getData());
                    } else {
                        return Single.just((T) data.getMessage());
                    }
                } else {
                    return Single.error(createThrowable(data));
                }
            }
        }).compose(handleSchedulers())
                .compose(handleException());
    }

    public static SingleTransformer<ServiceResult<String>, String> handleStringData() {
        // Threading and IO-error mapping are applied before unwrapping, so the unwrap runs on the
        // main thread and its own errors are not remapped; a success with null data yields the
        // localized success string.
        return upstream -> upstream.compose(handleSchAndExce())
                .flatMap(new Function<ServiceResult<String>, Single<String>>() {
                    @Override
                    public Single<String> apply(ServiceResult<String> data) {
                        if (data.isSuccess()) {
                            return Single.just(data.getData() == null ? BasicConfig.INSTANCE.getString(R.string.success) : data.getData());
                        } else {
                            return Single.error(new Throwable(data.getMessage()));
                        }
                    }
                });
    }

    /**
     * Unwraps like handleCommon without a NullHandle, but adds no thread switch or IO-error
     * mapping, and a failure carries the raw server message, which may be null.
     */
    public static <T> SingleObservableTransformer<ServiceResult<T>, T> handleBeanData() {
        Function<ServiceResult<T>, Single<T>> unwrap = new Function<ServiceResult<T>, Single<T>>() {
            @Override
            public Single<T> apply(ServiceResult<T> data) {
                if (data.isSuccess()) {
                    if (data.getData() != null) {
                        return Single.just(data.getData());
                    } else {
                        MLog.errorDefaultTag("成功情况下接口返回data字段可以为空，不适合使用此方法脱掉外层。");
                        return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.network_failed)));
                    }
                } else {
                    return Single.error(new Throwable(data.getMessage()));
                }
            }
        };
        return both(upstream -> upstream.flatMap(unwrap), upstream -> upstream.flatMapSingle(unwrap));
    }

    /**
     * Threading plus error mapping with no unwrapping, for streams whose items are already the
     * final type.
     */
    public static <T> SingleObservableTransformer<T, T> handleSchAndExce() {
        return both(upstream -> upstream.compose(RxHelper.<T>handleSchedulers())
                .compose(handleException()),
                upstream -> upstream.compose(RxHelper.<T>handleSchedulers())
                        .compose(handleException()));


    }

    /**
     * Any IOException, UnknownHostException included, is replaced by a plain Throwable carrying
     * the network_failed text; other errors pass through as they are.
     */
    public static <T> SingleObservableTransformer<T, T> handleException() {
        Function<Throwable, Throwable> map = new Function<Throwable, Throwable>() {
            @Override
            public Throwable apply(final Throwable t) {
                if (t instanceof IOException) {
                    return new Throwable(BasicConfig.INSTANCE.getString(R.string.network_failed));
                } else {
                    return t;
                }
            }
        };
        // The Observable lambda names its parameter type to pick the Function overload of
        // onErrorResumeNext, since a one-argument lambda would also fit the ObservableSource
        // overload.
        return both(upstream -> upstream.onErrorResumeNext(t -> Single.error(map.apply(t))),
                upstream -> upstream.onErrorResumeNext((Throwable t) -> Observable.error(map.apply(t))));
    }

    /**
     * 绑定Activity生命周期.
     */
    public static <T> SingleTransformer<T, T> bindActivity(final LifecycleProvider<ActivityEvent> lifecycle) {
        // Ends the Single when the activity emits DESTROY.
        return observable -> observable.compose(lifecycle.bindUntilEvent(ActivityEvent.DESTROY));
    }

    //  bind context.
    public static <T> SingleTransformer<T, T> bindContext(final Context context) {
        return observable -> {
            // A null context, or one that is neither RxAppCompatActivity nor RxActivity, leaves
            // the Single unbound to any lifecycle.
            if (context == null) return observable;

            LifecycleProvider composeObject = null;
            if (context instanceof RxAppCompatActivity) {
                composeObject = ((RxAppCompatActivity) context);
            } else if (context instanceof RxActivity) {
                composeObject = ((RxActivity) context);
            }

            if (composeObject != null)
                return observable.compose(composeObject.bindUntilEvent(ActivityEvent.DESTROY));
            return observable;
        };
    }

    // 跟fragment 绑定下.
    public static <T> SingleTransformer<T, T> bindFragment(final LifecycleProvider<FragmentEvent> lifecycle) {
        // Binds to DESTROY_VIEW rather than DESTROY, so the Single ends when the fragment's view
        // is torn down even if the fragment stays.
        return observable -> observable.compose(lifecycle.bindUntilEvent(FragmentEvent.DESTROY_VIEW));
    }

    // 提供外部调用，进度条 打开和关闭.
    public static <T> SingleTransformer<ServiceResult<T>, T> singleMainResult(final boolean show) {
        // The show event is posted when the transformer is built, not when the Single is
        // subscribed, so building it without subscribing still posts show.
        if (show) {

            RxBus.getInstance().post("show");

        }

        // The show flag is passed on as hide, so singleResult posts the matching hide event and
        // toasts errors.
        return singleObservable -> singleObservable.compose(handleSchedulers()).compose(singleResult(show));
    }

    public static <T> SingleTransformer<ServiceResult<T>, T> singleMainResult() {
        return singleObservable -> singleObservable.compose(handleSchedulers()).compose(singleResult(false));
    }

    public static <T> SingleTransformer<ServiceResult<T>, T> singleMainResultNoToast() {

        // Show is posted at build time; hide is posted in doFinally and, on error, also in
        // doOnError, so a failure posts hide twice.
        RxBus.getInstance().post("show");

        return singleObservable -> singleObservable.compose(handleSchedulers()).compose(singleResult(false))
                .doFinally(() -> RxBus.getInstance().post("hide"))
                .doOnError(throwable -> RxBus.getInstance().post("hide"));
    }

    /**
     * Inside Single.create, the hide event is posted at subscription, before the outcome is known.
     * A success with null data emits an empty string as the value. A failure becomes a
     * ServerException with the server message and code. doOnError then runs ErrorConsumer with the
     * same flag, for these errors and for upstream ones.
     */
    private static <T> SingleTransformer<ServiceResult<T>, T> singleResult(final boolean hide) {
        return observable -> observable.flatMap(new Function<ServiceResult<T>, Single<T>>() {
            @Override
            public Single<T> apply(final ServiceResult<T> data) {
                return Single.create(new SingleOnSubscribe<T>() {
                    @Override
                    public void subscribe(SingleEmitter<T> e) throws Exception {
                        if (hide) {

                            RxBus.getInstance().post("hide");

                        }
                        if (data.isSuccess()) {
                            if (data.getData() == null) {
                                e.onSuccess((T) "");
                            } else {
                                e.onSuccess(data.getData());
                            }
                        } else {
                            e.onError(new ServerException(data.getMessage(), data.getCode()));
                        }
                    }
                });
            }
        }).doOnError(new ErrorConsumer(hide));
    }

    // 提供外部调用 商品余额不足时.
    public static <T> SingleTransformer<ServiceResult<T>, ServiceResult<T>> handleGoods() {
        // Code 2103 becomes a BalanceNotEnoughExeption and 881201 a RadishNotEnoughException, both
        // carrying the server message; every other result, failed or not, passes through unchanged
        // for a later unwrap step.
        return upstream -> upstream.flatMap(data -> {
            if (2103 == data.getCode()) {
                return Single.error(new BalanceNotEnoughExeption(data.getMessage()));
            } else if (881201 == data.getCode()) { // 余额不足的业务code
                return Single.error(new RadishNotEnoughException(data.getMessage()));
            } else {
                return Single.just(data);
            }

        });
    }
}
