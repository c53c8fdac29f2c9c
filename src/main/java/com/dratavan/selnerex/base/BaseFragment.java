package com.dratavan.selnerex.base;

import com.dratavan.xchat_android_library.base.IMvpBaseView;
import com.dratavan.xchat_android_library.base.MvpPresenterBase;

/**
 * The base of the fragments without a presenter: the page steps, status views and dialogs of
 * BaseMvpFragment.
 */
public abstract class BaseFragment extends BaseMvpFragment<IMvpBaseView, MvpPresenterBase<IMvpBaseView>>
        implements IMvpBaseView {
}
