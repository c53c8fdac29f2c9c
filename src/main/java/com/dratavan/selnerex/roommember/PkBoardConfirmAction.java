/*
 * Adapts a confirm dialog to RoomRankActionHandler for a PK board timer listener captured at
 * construction. Dismiss and cancel only publish dialog events with this instance as source; OK
 * alone calls onPkBoardConfirmed with the stored listener.
 */
package com.dratavan.selnerex.roommember;

import com.dratavan.selnerex.avroom.widget.PKBoardView;
import com.dratavan.selnerex.common.widget.dialog.DialogEventPublisher;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;

public final class PkBoardConfirmAction implements DialogManager.ConfirmDialogListener {

    private final RoomRankActionHandler host;
    private final PKBoardView.TimerStateListener item;

    public PkBoardConfirmAction(RoomRankActionHandler roomRankActionHandler, PKBoardView.TimerStateListener timerStateListener) {
        this.host = roomRankActionHandler;
        this.item = timerStateListener;
    }

    @Override
    public void dismiss() {
        DialogEventPublisher.postDismissEvent(this);
    }

    @Override
    public void onCancel() {
        DialogEventPublisher.postCancelEvent(this);
    }

    @Override
    public final void onOk() {
        host.onPkBoardConfirmed(item);
    }
}
