/*
 * Abstraction for anything that can build a presenter for a given view type, such as
 * PresenterFactory.
 */
package com.dratavan.xchat_android_library.base.presenter;

import com.dratavan.xchat_android_library.base.IMvpBaseView;
import com.dratavan.xchat_android_library.base.MvpPresenterBase;

public interface PresenterProvider<V extends IMvpBaseView, P extends MvpPresenterBase<V>> {
    /**
     * 用于创建P层
     *
     * @return P
     */
    P createPresenter();
}
