/*
 * Presenter base whose create and destroy hooks only call the MvpPresenterBase versions, giving
 * app presenters one shared superclass.
 */
package com.dratavan.selnerex.base;

import android.os.Bundle;

import com.dratavan.xchat_android_library.base.IMvpBaseView;
import com.dratavan.xchat_android_library.base.MvpPresenterBase;

public class BaseMvpPresenter<V extends IMvpBaseView> extends MvpPresenterBase<V> {
    @Override
    public void onCreatePresenter(Bundle savedState) {
        super.onCreatePresenter(savedState);
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
    }
}
