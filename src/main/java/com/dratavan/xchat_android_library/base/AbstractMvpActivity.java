package com.dratavan.xchat_android_library.base;

import android.os.Bundle;

import com.dratavan.xchat_android_library.base.presenter.PresenterFactory;
import com.dratavan.xchat_android_library.base.presenter.PresenterOwner;

/**
 * An activity with a presenter: creates the one its @CreatePresenter names, attaches itself as the
 * presenter's view and passes it the activity's create, resume, save and destroy.
 */
public abstract class AbstractMvpActivity<V extends IMvpBaseView, P extends MvpPresenterBase<V>> extends UIActivity
        implements PresenterOwner<V, P> {

    private P mMvpPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PresenterFactory<V, P> factory = PresenterFactory.create(getClass());
        if (factory != null) {
            mMvpPresenter = factory.createPresenter();
            mMvpPresenter.attachMvpView((V) this);
        }
        super.onCreate(savedInstanceState);
        if (mMvpPresenter != null) {
            mMvpPresenter.onCreatePresenter(savedInstanceState);
        }
    }

    public P getMvpPresenter() {
        return mMvpPresenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMvpPresenter != null) {
            mMvpPresenter.onResumePresenter();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMvpPresenter != null) {
            mMvpPresenter.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMvpPresenter != null) {
            mMvpPresenter.detachMvpView();
            mMvpPresenter.onDestroyPresenter();
        }
    }
}
