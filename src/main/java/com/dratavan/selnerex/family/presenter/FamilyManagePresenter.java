package com.dratavan.selnerex.family.presenter;

import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.family.view.FamilyMemberView;

/**
 * 家族管理模块
 */
public class FamilyManagePresenter extends BaseMvpPresenter<FamilyMemberView> {

}
