/*
 * Handles a String result for RoomRankActionHandler exactly as PkSubmitObserver does. Either
 * outcome calls onFinish on the timer callback. Success then refreshes boardView and toasts the
 * result, and failure toasts the error message. The Disposable joins the owner's composite.
 */
package com.dratavan.selnerex.roommember;

import com.dratavan.selnerex.avroom.widget.PKBoardView;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class PkSubmitRetryObserver implements SingleObserver<String> {

    final RoomRankActionHandler owner;

    final PKBoardView.TimerStateListener callback;

    PkSubmitRetryObserver(final RoomRankActionHandler owner,
                          final PKBoardView.TimerStateListener callback) {
        this.owner = owner;
        this.callback = callback;
    }


    @Override
    public void onSuccess(final String s) {
        this.callback.onFinish();
        this.owner.boardView.refreshView();
        this.owner.toast(s);
    }

    @Override
    public void onError(final Throwable t) {
        this.callback.onFinish();
        this.owner.toast(t.getMessage());
    }

    @Override
    public void onSubscribe(final Disposable d) {
        this.owner.mCompositeDisposable.add(d);

    }
}
