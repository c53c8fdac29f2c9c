package com.dratavan.xchat_android_library.base;

import android.os.Bundle;

import com.dratavan.xchat_android_library.base.presenter.PresenterFactory;
import com.dratavan.xchat_android_library.base.presenter.PresenterOwner;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * A fragment with a presenter: creates the one its @CreatePresenter names, attaches itself as the
 * presenter's view and passes it the fragment's create, resume, save and destroy.
 */
public abstract class MvpFragmentBase<V extends IMvpBaseView, P extends MvpPresenterBase<V>> extends RxFragment
        implements PresenterOwner<V, P> {

    private P mMvpPresenter;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PresenterFactory<V, P> factory = PresenterFactory.create(getClass());
        if (factory != null) {
            mMvpPresenter = factory.createPresenter();
            mMvpPresenter.attachMvpView((V) this);
            mMvpPresenter.onCreatePresenter(savedInstanceState);
        }
    }

    public P getMvpPresenter() {
        return mMvpPresenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMvpPresenter != null) {
            mMvpPresenter.onResumePresenter();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMvpPresenter != null) {
            mMvpPresenter.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMvpPresenter != null) {
            mMvpPresenter.detachMvpView();
            mMvpPresenter.onDestroyPresenter();
        }
    }
}
