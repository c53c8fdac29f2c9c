package com.dratavan.selnerex.family.presenter;

import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.family.view.FamilyRankView;

/**
 * 家族广场
 */
public class FamilyPlazaPresenter extends BaseMvpPresenter<FamilyRankView> {

}
