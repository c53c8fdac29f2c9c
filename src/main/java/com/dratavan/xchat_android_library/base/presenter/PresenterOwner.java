/*
 * Marker type parameterized by view and presenter types; it declares no methods.
 */
package com.dratavan.xchat_android_library.base.presenter;

import com.dratavan.xchat_android_library.base.IMvpBaseView;
import com.dratavan.xchat_android_library.base.MvpPresenterBase;

public interface PresenterOwner<V extends IMvpBaseView, P extends MvpPresenterBase<V>> {
}
