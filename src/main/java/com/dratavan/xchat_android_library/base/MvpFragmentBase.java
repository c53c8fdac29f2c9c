/*
 * Ties a presenter to a fragment's lifecycle. The presenter comes from the provider built for the
 * fragment's runtime class and is created lazily by getMvpPresenter. onCreate attaches the
 * fragment as its view and passes it the saved Bundle, onResume and onDestroy forward to it, and
 * onSaveInstanceState nests its state under one key. A fragment whose provider yields nothing runs
 * with no presenter, because each hook checks for null.
 */
package com.dratavan.xchat_android_library.base;

import android.os.Bundle;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.dratavan.xchat_android_library.base.presenter.PresenterFactory;
import com.dratavan.xchat_android_library.base.presenter.PresenterOwner;
import com.dratavan.xchat_android_library.base.presenter.PresenterProvider;

/**
 * A fragment that owns the presenter named by its {@code @CreatePresenter}, as AbstractMvpActivity does
 * for activities.
 */
public abstract class MvpFragmentBase<V extends IMvpBaseView, P extends MvpPresenterBase<V>>
        extends BaseLazyFragment implements PresenterOwner<V, P> {

    private static final String PRESENTER_SAVE_KEY = "presenter_save_key";

    /**
     * Built from getClass() when the field is initialized, so the subclass's annotation is what
     * counts; it may be null, which getMvpPresenter tolerates.
     */
    private final PresenterProvider<V, P> presenterProvider = PresenterFactory.create(getClass());
    private P mvpPresenter;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        P presenter = getMvpPresenter();
        if (presenter != null) {
            presenter.attachMvpView((V) this);
            // Passes the Bundle that onSaveInstanceState stored under PRESENTER_SAVE_KEY, or null
            // on a fresh start.
            presenter.onCreatePresenter(savedInstanceState == null ? null : savedInstanceState.getBundle(PRESENTER_SAVE_KEY));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mvpPresenter != null) {
            mvpPresenter.onResumePresenter();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mvpPresenter != null) {
            Bundle presenterState = new Bundle();
            mvpPresenter.onSaveInstanceState(presenterState);
            outState.putBundle(PRESENTER_SAVE_KEY, presenterState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mvpPresenter != null) {
            // Detaching first means anything reacting to DESTROY already sees a null view.
            mvpPresenter.detachMvpView();
            mvpPresenter.onDestroyPresenter();
        }
    }

    public P getMvpPresenter() {
        if (mvpPresenter == null && presenterProvider != null) {
            mvpPresenter = presenterProvider.createPresenter();
        }
        return mvpPresenter;
    }
}
