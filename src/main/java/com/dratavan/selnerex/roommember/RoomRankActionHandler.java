package com.dratavan.selnerex.roommember;

import com.dratavan.selnerex.avroom.widget.PKBoardView;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.room.pk.model.IPkModel;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Host of the room's rank and PK board confirm dialogs: each dialog's OK comes back here. A
 * confirmed PK start begins the PK, a confirmed restart starts it again; the timer of the PK
 * board is greyed out while the request runs (PkSubmitObserver, PkSubmitRetryObserver give it
 * back, refresh the board and show the server's word). What a confirmed rank row or action does
 * is the screen's own, so those stay abstract; the room's hub (AvRoomMainFragment) makes one for its
 * PK board.
 */
public abstract class RoomRankActionHandler {

    final PKBoardView boardView;

    final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    protected RoomRankActionHandler(PKBoardView boardView) {
        this.boardView = boardView;
    }

    void toast(String message) {
        ToastUtils.show(message);
    }

    /** OK of the PK board's start dialog (PkConfirmListener). */
    void onPkConfirmed(PKBoardView.TimerStateListener timer) {
        timer.onStart();
        ModelHelper.getModel(IPkModel.class).beginPK().subscribe(new PkSubmitObserver(this, timer));
    }

    /** OK of the PK board's restart dialog (PkBoardConfirmAction). */
    void onPkBoardConfirmed(PKBoardView.TimerStateListener timer) {
        timer.onStart();
        ModelHelper.getModel(IPkModel.class).toPKAgain().subscribe(new PkSubmitRetryObserver(this, timer));
    }

    /** OK of a dialog that carries an action of its own (DialogOkHandler). */
    abstract void handleAction(d.k.a.a.a.a action);

    /** OK of a rank row's dialog (RoomRankConfirmAction). */
    abstract void onRankActionConfirmed(int position, String title, boolean enabled);

    /** OK of the dialog of a rank row's room (RoomRankIdConfirmAction). */
    abstract void onRoomUidConfirmed(int position, long roomUid);

    /** Clears the PK requests still running, as the host screen goes. */
    public void release() {
        mCompositeDisposable.clear();
    }

    public interface UserActions {
        /** A user action that runs once its dialog is confirmed (RoomRankUserConfirmAction). */
        interface RoomRankUserAction {
            void onConfirmed(boolean flag);
        }
    }
}
