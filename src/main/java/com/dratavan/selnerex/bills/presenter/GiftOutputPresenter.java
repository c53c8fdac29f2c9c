/*
 * Loads one page of gift expense bills from the bill model and hands either the returned list or
 * an error message to the attached expense view. The stream is bound to the presenter lifecycle
 * and cut to its first emission, so each call causes at most one view update.
 */
package com.dratavan.selnerex.bills.presenter;

import android.annotation.SuppressLint;

import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.bill.view.ExpendListView;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bills.IBillModel;

/**
 * Description: 礼物支出列表
 */
public class GiftOutputPresenter extends BaseMvpPresenter<ExpendListView> {

    @SuppressLint("CheckResult")
    public void loadGiftOutput(int start, int limit, long time) {
        ModelHelper.getModel(IBillModel.class).getGiftExpendBills(start, limit, time)
                .compose(bindToLifecycle())
                .firstOrError().subscribe((result, throwable) -> {
                    if (throwable != null) {
                        mMvpView.showExpendError(throwable.getMessage());
                        return;
                    }

                    // An unsuccessful response shows the server's error text, while a null result
                    // updates nothing.
                    if (result != null && result.isSuccess()) {
                        mMvpView.showExpendList(result.getData());
                    } else {
                        if (result != null) {
                            mMvpView.showExpendError(result.getError());
                        }
                    }
                });
    }


}
