package com.dratavan.selnerex.bills.presenter;

import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.bill.view.BillBaseView;

/**
 * 礼物收益
 */
public class BillGiftIncomeGroupPresenter extends BaseMvpPresenter<BillBaseView> {




}
