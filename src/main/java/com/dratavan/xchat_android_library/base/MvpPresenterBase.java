package com.dratavan.xchat_android_library.base;

import android.os.Bundle;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.OutsideLifecycleException;
import com.trello.rxlifecycle2.RxLifecycle;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Base of the presenters: holds the view between attach and detach, is told of its owner's
 * create, resume, save and destroy, and ends Rx work bound to it when it is destroyed.
 */
public class MvpPresenterBase<V extends IMvpBaseView> implements LifecycleProvider<PresenterEvent> {

    private final BehaviorSubject<PresenterEvent> lifecycleSubject = BehaviorSubject.create();

    protected V mMvpView;

    public void attachMvpView(V view) {
        mMvpView = view;
    }

    public void detachMvpView() {
        mMvpView = null;
    }

    public V getMvpView() {
        return mMvpView;
    }

    public void onCreatePresenter(Bundle savedState) {
        lifecycleSubject.onNext(PresenterEvent.CREATE);
    }

    public void onResumePresenter() {
        lifecycleSubject.onNext(PresenterEvent.RESUME);
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroyPresenter() {
        lifecycleSubject.onNext(PresenterEvent.DESTROY);
    }

    @Override
    public Observable<PresenterEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(PresenterEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    /** Work started before DESTROY ends at DESTROY. */
    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycle.bind(lifecycleSubject, event -> {
            if (event == PresenterEvent.DESTROY) {
                throw new OutsideLifecycleException("presenter already destroyed");
            }
            return PresenterEvent.DESTROY;
        });
    }
}
