/*
 * Shows a banner at the top of the screen announcing a rocket in a room, built from a
 * RoomRocketMsg. onCreate makes the window a transparent, non-dimming, non-focusable overlay, then
 * fills in the avatar, the shortened room name, the level text and the level artwork. onStart
 * starts a five-second auto-dismiss timer, which onStop and detachment cancel. Tapping the top
 * area opens an ok/cancel dialog offering to switch rooms, unless the user is already in that
 * room, and confirming reaches enterRoom through RoomChangeListener.
 */
package com.dratavan.allo.room_rocket;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.dratavan.allo.R;
import com.dratavan.selnerex.avroom.activity.AVRoomActivity;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;
import com.dratavan.selnerex.databinding.DialogRoomRocketNoticeBinding;
import com.dratavan.selnerex.ui.widget.dialog.ToastDialog;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.rocket.RoomRocketMsg;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class RoomRocketNoticeDialog extends ToastDialog {

    /**
     * Kept apart from getContext() because the confirm DialogManager is built from it.
     */
    private Context context;
    private RoomRocketMsg roomRocketMsg;
    private DialogRoomRocketNoticeBinding binding;
    /**
     * The pending auto-dismiss timer; null when none is running.
     */
    private Disposable timerDisposable;

    public RoomRocketNoticeDialog(Context context, RoomRocketMsg roomRocketMsg) {
        super(context, R.style.FullScreenDialog);
        this.context = context;
        this.roomRocketMsg = roomRocketMsg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_room_rocket_notice, null);
        setContentView(rootView.getRootView());
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        binding = DataBindingUtil.bind(rootView);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = getContext().getResources().getDimensionPixelOffset(R.dimen.all_service_one_dialog_height);
            lp.dimAmount = 0; // 背景不变暗
            lp.gravity = Gravity.TOP;
            lp.x = 0;
            lp.y = 0;
            // NOT_TOUCH_MODAL passes touches outside the banner to the windows behind it, and
            // NOT_FOCUSABLE leaves key input with the screen underneath.
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialogWindow.setAttributes(lp);
            dialogWindow.setWindowAnimations(R.style.anim_left);
        }
        ImageLoadUtils.loadAvatar(roomRocketMsg.getRoomImgUrl(), binding.avatarImage);
        // A null room name becomes empty so ellipsize always has text. The name is then cut to 30
        // dp, measured with the subtitle's paint, and ends in an ellipsis when it is longer.
        String name = roomRocketMsg.getRoomName() == null ? "" : roomRocketMsg.getRoomName();
        name = "" + TextUtils.ellipsize(name, binding.subtitleText.getPaint(),
                com.dratavan.selnerex.ui.widget.magicindicator.buildins.UIUtil.dip2px(getContext(), 30.0), TextUtils.TruncateAt.END);
        binding.subtitleText.setText(name);

        binding.titleText.setText(getContext().getString(R.string.rocket_notice_desc, roomRocketMsg.getBombLevel()));
        binding.topLayout.setOnClickListener(v -> confirmChangeRoom());
        int bg = 0;
        int badge = 0;
        // Levels 1 to 3 choose matching artwork. Any other level leaves both ids at 0, which sets
        // no background and no badge image.
        switch (roomRocketMsg.getBombLevel()) {
            case 1:
                badge = R.mipmap.ic_rocket_12;
                bg = R.drawable.bg_rocket_notice_1;
                break;
            case 2:
                badge = R.mipmap.ic_rocket_22;
                bg = R.drawable.bg_rocket_notice_2;
                break;
            case 3:
                badge = R.mipmap.ic_rocket_32;
                bg = R.drawable.bg_rocket_notice_3;
                break;
            default:
                break;
        }
        binding.bottomLayout.setBackgroundResource(bg);
        binding.badgeImage.setImageResource(badge);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Cancels an earlier timer first, so a second onStart never leaves two timers running.
        disposeTimer();
        timerDisposable = Observable.timer(5L, TimeUnit.SECONDS).subscribe(value -> {
            dismiss();
        });
    }

    @Override
    protected void onStop() {
        disposeTimer();
        super.onStop();
    }

    @Override
    public void onDetachedFromWindow() {
        disposeTimer();
        super.onDetachedFromWindow();
    }

    private void disposeTimer() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    private void confirmChangeRoom() {
        // The banner's room is the room already joined, so there is nothing to switch to and the
        // tap is ignored.
        if (AvRoomDataManager.get().getCurrentRoomInfo() != null
                && roomRocketMsg.getRoomUid() == AvRoomDataManager.get().getCurrentRoomInfo().getUid()) {
            return;
        }
        DialogManager dialogManager = new DialogManager(context);
        // RoomChangeListener holds this dialog, so pressing ok calls back into enterRoom.
        dialogManager.showOkCancelDialog((CharSequence) getContext().getString(R.string.change_to_room, roomRocketMsg.getRoomName()), new RoomChangeListener(this));
    }

    public void enterRoom() {
        AVRoomActivity.startRoom(getContext(), roomRocketMsg.getRoomUid());
    }

}
