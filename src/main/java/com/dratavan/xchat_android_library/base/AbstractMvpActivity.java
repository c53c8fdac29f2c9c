package com.dratavan.xchat_android_library.base;

import android.os.Bundle;

import com.dratavan.xchat_android_library.base.presenter.PresenterFactory;
import com.dratavan.xchat_android_library.base.presenter.PresenterOwner;
import com.dratavan.xchat_android_library.base.presenter.PresenterProvider;

/**
 * An activity that owns the presenter named by its {@code @CreatePresenter}: the presenter is created on
 * first use, attached to this view from onCreate to onDestroy and given the activity's lifecycle and saved
 * state.
 */
public abstract class AbstractMvpActivity<V extends IMvpBaseView, P extends MvpPresenterBase<V>>
        extends UIActivity implements PresenterOwner<V, P> {

    private static final String PRESENTER_SAVE_KEY = "presenter_save_key";

    private final PresenterProvider<V, P> presenterProvider = PresenterFactory.create(getClass());
    private P mvpPresenter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        P presenter = getMvpPresenter();
        if (presenter != null) {
            presenter.attachMvpView((V) this);
            presenter.onCreatePresenter(savedInstanceState == null ? null : savedInstanceState.getBundle(PRESENTER_SAVE_KEY));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mvpPresenter != null) {
            mvpPresenter.onResumePresenter();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mvpPresenter != null) {
            Bundle presenterState = new Bundle();
            mvpPresenter.onSaveInstanceState(presenterState);
            outState.putBundle(PRESENTER_SAVE_KEY, presenterState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mvpPresenter != null) {
            mvpPresenter.detachMvpView();
            mvpPresenter.onDestroyPresenter();
        }
    }

    /**
     * The presenter named by {@code @CreatePresenter}, or null when the class names none.
     */
    public P getMvpPresenter() {
        if (mvpPresenter == null && presenterProvider != null) {
            mvpPresenter = presenterProvider.createPresenter();
        }
        return mvpPresenter;
    }
}
