/*
 * Fetches one page of radish gift records for a target user and record type, and forwards them to
 * the radish gift list view. The model's stream is cut to its first item and observed with a
 * SingleObserver. Its success and error paths each end in at most one view call, and only when a
 * view is attached.
 */
package com.dratavan.selnerex.bills.presenter;

import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.bill.view.RadishGiftListView;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bills.IRadishGiftModel;
import com.dratavan.xchat_android_core.bills.result.RadishGiftResult;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class RadishGiftPresenter extends BaseMvpPresenter<RadishGiftListView> {

    public void loadRadishRecord(int page, int pageSize, long targetUid, byte recordType) {
        ModelHelper.getModel(IRadishGiftModel.class).getRadishRecord(page, pageSize, targetUid, recordType)
                .firstOrError().subscribe(new SingleObserver<RadishGiftResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(RadishGiftResult result) {
                        // A response that arrives but is flagged unsuccessful goes to the same
                        // error callback as a transport failure, carrying the server's error text.
                        if (result != null && result.isSuccess()) {
                            if (mMvpView != null) {
                                mMvpView.showRadishGiftList(result.getData());
                            }
                        } else {
                            if (result != null && mMvpView != null) {
                                mMvpView.showRadishGiftError(result.getError());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mMvpView != null) {
                            mMvpView.showRadishGiftError(e.getMessage());
                        }
                    }
                });
    }
}
