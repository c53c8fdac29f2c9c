/*
 * Loads one page of radish records for a user and record type through IRadishModel and hands the
 * outcome to the attached RadishRecordView. A successful result goes to showRecords with its data,
 * and a failed result or a thrown error goes to showError. Every callback checks mMvpView before
 * using it.
 */
package com.dratavan.selnerex.radish.presenter;

import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.reward.record.RadishRecordView;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.radish.IRadishModel;
import com.dratavan.xchat_android_core.radish.RadishRecordResult;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * @function 花币记录Presenter
 */
public class RadishRecordFrgPresenter extends BaseMvpPresenter<RadishRecordView> {

    /**
     * 花币记录
     *
     * @param page       页码
     * @param pageSize   每页条数
     * @param uid        用户ID
     * @param recordType 查询类型
     */
    public void loadRadishRecord(int page, int pageSize, long uid, byte recordType) {
        IRadishModel mRadishModel = ModelHelper.getModel(IRadishModel.class);
        // onSubscribe ignores the Disposable, so the presenter never cancels this request; the
        // callbacks may run when no view is attached, which is why each one checks mMvpView.
        mRadishModel.getRadishRecord(page, pageSize, uid, recordType).subscribe(new SingleObserver<RadishRecordResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(RadishRecordResult radishRecordResult) {
                // Three outcomes: a successful result passes its data on, a non-null failed result
                // passes its error text on, and a null result is dropped without notifying the
                // view.
                if (radishRecordResult != null && radishRecordResult.isSuccess()) {
                    if (mMvpView != null) {
                        mMvpView.showRecords(radishRecordResult.getData());
                    }
                } else if (radishRecordResult != null) {
                    if (mMvpView != null) {
                        mMvpView.showError(radishRecordResult.getError());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mMvpView != null) {
                    // The throwable's message can be null, so showError may receive null.
                    mMvpView.showError(e.getMessage());
                }
            }
        });
    }
}
