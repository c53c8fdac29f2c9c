/*
 * Confirms leaving the room or giving up manager status, depending on the role stored in
 * AvRoomDataManager. On OK, role 2 calls ownQuitAdmin and role 3 calls unJoinTheRoom, both with
 * the current room's uid; any other role sends nothing. On success the new role is written
 * locally, the fragment's header is redrawn, its list is reloaded from page 1, and a non-empty
 * server message is shown. Errors only show their message. Cancel does nothing, and dismiss posts
 * a dismiss event naming this listener.
 */
package com.dratavan.selnerex.roommember;

import android.text.TextUtils;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.common.widget.dialog.DialogEventPublisher;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.member.IMemberModel;
import com.dratavan.xchat_android_core.room.model.inteface.IManagerModel;
import com.dratavan.xchat_android_library.utils.ToastUtils;

class RoomQuitListener implements DialogManager.ConfirmDialogListener {

    final RoomMemberFragment fragment;

    RoomQuitListener(RoomMemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOk() {
        // Without a current room there is no uid to send, so the user is told to re-enter.
        if (AvRoomDataManager.get().getCurrentRoomInfo() == null) {
            fragment.toast(R.string.roominfo_null_re_enter_again);
            return;
        }

        if (AvRoomDataManager.get().getRoomRole() == 2) {
            // The empty subscribe handlers only start the request and absorb errors already
            // reported in doOnError.
            ModelHelper.getModel(IManagerModel.class)
                    .ownQuitAdmin(AvRoomDataManager.get().getCurrentRoomInfo().getUid())
                    .compose(fragment.bindToLifecycle())
                    .doOnError(e -> {
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            ToastUtils.showToast(e.getMessage());
                        }
                    })
                    .doOnSuccess(s -> {
                        // A manager who quits drops to role 3, so the header still offers the
                        // leave option.
                        AvRoomDataManager.get().setRoomRole(3);
                        fragment.updateRoomStatus();
                        fragment.initiate();
                        if (!TextUtils.isEmpty(s)) {
                            fragment.toast(s);
                        }
                    })
                    .subscribe(s -> { }, e -> { });
        } else if (AvRoomDataManager.get().getRoomRole() == 3) {
            ModelHelper.getModel(IMemberModel.class)
                    .unJoinTheRoom(AvRoomDataManager.get().getCurrentRoomInfo().getUid())
                    .compose(fragment.bindToLifecycle())
                    .doOnNext(s -> {
                        // A member who leaves becomes role 5, which updateRoomStatus shows with an
                        // enabled join button.
                        AvRoomDataManager.get().setRoomRole(5);
                        fragment.updateRoomStatus();
                        fragment.initiate();
                        if (!TextUtils.isEmpty(s)) {
                            fragment.toast(s);
                        }
                    })
                    .doOnError(e -> {
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            fragment.toast(e.getMessage());
                        }
                    })
                    .subscribe(s -> { }, e -> { });
        }
    }

    @Override
    public void dismiss() {
        DialogEventPublisher.postDismissEvent(this);
    }

    @Override
    public void onCancel() {

    }
}
