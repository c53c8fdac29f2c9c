/*
 * Builds a borderless banner at the top of the screen from a TurntableGame and fills in the
 * winner's avatar, the win text and the room name. The banner closes by itself five seconds after
 * it starts. A tap on it leads through confirmChangeRoom to exit, which opens the game's room. The
 * timer is started in onStart and disposed in onStop, so a stopped banner gets no late dismiss.
 */
package com.dratavan.selnerex.avroom.turntable;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.activity.AVRoomActivity;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;
import com.dratavan.selnerex.ui.widget.dialog.ToastDialog;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.turntable.TurntableGame;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Top-of-screen banner for the server-wide turntable notice (protocol 47/477): who won how many
 * coins in which room. Tapping it offers to switch to that room; WheelDialogCallback's OK calls exit.
 */
public class TurntableDialog extends ToastDialog {

    private final Context context;
    private final TurntableGame turntableGame;
    private Disposable timerDisposable;

    public TurntableDialog(Context context, TurntableGame turntableGame) {
        super(context, R.style.FullScreenDialog);
        this.context = context;
        this.turntableGame = turntableGame;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_turntable_winner_notice);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            // A transparent background and a dim amount of zero leave only the banner's own layout
            // visible over the room.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = getContext().getResources().getDimensionPixelOffset(R.dimen.all_service_one_dialog_height);
            lp.dimAmount = 0;
            lp.gravity = Gravity.TOP;
            // FLAG_NOT_TOUCH_MODAL lets touches outside the banner reach the screen below.
            // FLAG_NOT_FOCUSABLE keeps focus and the keyboard with the window behind.
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialogWindow.setAttributes(lp);
            dialogWindow.setWindowAnimations(R.style.anim_left);
        }

        TurntableGame.TurntableJoiner winner = turntableGame.getWinner();
        ImageView avatarView = findViewById(R.id.iv_avatar);
        TextView descText = findViewById(R.id.tv_desc);
        TextView nameText = findViewById(R.id.tv_name);
        // Without a winner, the avatar is left unset and the text starts with an empty nick.
        if (winner != null) {
            ImageLoadUtils.loadAvatar(winner.avatar, avatarView);
        }
        // The text reads nick, win label, total fee, then the turntable label, each separated by a
        // space.
        descText.setText((winner == null ? "" : winner.nick) + " " + getContext().getString(R.string.turntable_win_l)
                + " " + turntableGame.getTotalFee() + " " + getContext().getString(R.string.turntable_in_turntable));
        nameText.setText(turntableGame.getRoomName() == null ? "" : turntableGame.getRoomName());
        findViewById(R.id.ll_turntable_notice).setOnClickListener(v -> confirmChangeRoom());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each onStart schedules a fresh five-second dismiss, so a banner started again gets its
        // own timer.
        timerDisposable = Observable.timer(5L, TimeUnit.SECONDS).subscribe(value -> dismiss());
    }

    @Override
    protected void onStop() {
        // Disposing cancels a pending dismiss when the dialog stops early; the null check covers
        // the case where no timer was scheduled.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        super.onStop();
    }

    private void confirmChangeRoom() {
        // No prompt when the game's room is already the current room.
        if (AvRoomDataManager.get().getCurrentRoomInfo() != null
                && turntableGame.getRoomUid() == AvRoomDataManager.get().getCurrentRoomInfo().getUid()) {
            return;
        }
        // The cast selects the CharSequence overload of showOkCancelDialog, and the room name is
        // filled into the change_to_room string.
        new DialogManager(context).showOkCancelDialog((CharSequence) getContext().getString(R.string.change_to_room,
                turntableGame.getRoomName()), new WheelDialogCallback(this));
    }

    /**
     * Leaves the current room for the one where the game was played.
     */
    public void exit() {
        AVRoomActivity.startRoom(getContext(), turntableGame.getRoomUid());
    }
}
