/*
 * Loads one page of gift income bills from the bill model and reports the outcome to the attached
 * income list view. The request is bound to the presenter's lifecycle and cut down to a single
 * result. Any failure goes to the view's error callback, whether it was thrown or returned as an
 * unsuccessful response.
 */
package com.dratavan.selnerex.bills.presenter;

import android.annotation.SuppressLint;

import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.bill.view.IncomeListView;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bills.IBillModel;

/**
 * Description: 礼物收益列表
 */
public class GiftIncomePresenter extends BaseMvpPresenter<IncomeListView> {

    @SuppressLint("CheckResult")
    public void loadGiftIncome(int start, int limit, long time) {
        ModelHelper.getModel(IBillModel.class).getGiftIncomeBills(start, limit, time)
                .compose(bindToLifecycle())
                .firstOrError().subscribe((result, throwable) -> {
                    if (throwable != null) {
                        if (mMvpView != null) {
                            mMvpView.showIncomeError(throwable.getMessage());
                        }
                        return;
                    }

                    if (result != null && result.isSuccess()) {
                        if (mMvpView != null) {
                            mMvpView.showIncomeList(result.getData());
                        }
                    } else {
                        if (result != null && mMvpView != null) {
                            mMvpView.showIncomeError(result.getError());
                        }
                    }
                });
    }



}
