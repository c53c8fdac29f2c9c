/*
 * Presenter for a HomeView that adds nothing beyond the base presenter.
 */
package com.dratavan.selnerex.home.presenter;

import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.home.view.HomeView;

public class FindTabFragmentPresenter extends BaseMvpPresenter<HomeView> {
}
