/*
 * Presenter for a FamilyBannerView that adds nothing to BaseMvpPresenter.
 */
package com.dratavan.selnerex.family.presenter;

import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.family.view.FamilyBannerView;

public class FamilySelectFriendPresenter extends BaseMvpPresenter<FamilyBannerView> {
}
