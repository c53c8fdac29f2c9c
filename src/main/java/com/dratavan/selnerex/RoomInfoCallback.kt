/*
 * Handles the room-info reply that decides how the main activity enters or creates a room of the
 * requested type. An incomplete reply makes the activity show its status for that type. A valid
 * room of a different type first asks for confirmation in an OK/Cancel dialog, and the nested
 * listener calls enterOrCreateRoom on OK. Otherwise the room is entered directly. A failed request
 * closes any open dialog and shows a retry toast.
 */
package com.dratavan.selnerex

import android.text.TextUtils
import com.dratavan.selnerex.common.widget.dialog.DialogEventPublisher
import com.dratavan.selnerex.common.widget.dialog.DialogManager
import com.dratavan.xchat_android_core.room.bean.RoomInfo
import com.dratavan.xchat_android_library.net.rxnet.callback.Callback

/**
 * type is the requested room type. It is compared with the returned room's type and passed on to
 * enterOrCreateRoom.
 */
class RoomInfoCallback(private val activity: MainActivity, private val type: Int) : Callback<RoomInfo> {
    override fun onSuccess(roomInfo: RoomInfo?) {
        // A single missing field is enough to take this branch; for example, a reply with roomId 0
        // never reaches the dialog.
        if (roomInfo == null || roomInfo?.uid!! <= 0 || roomInfo?.roomId!! <= 0 || roomInfo?.type == 0 || TextUtils.isEmpty(roomInfo?.title) || TextUtils.isEmpty(roomInfo?.avatar)) {
            activity.showStatus(type)
        } else {
            if (roomInfo!!.type != 0//当前房间不为空
                    && roomInfo?.type != type && roomInfo!!.isValid) {//加入房间类型不一致
                var content = ""
                // Type 5 has its own tip text, and every other requested type uses the normal-room
                // tip.
                if (type == 5) {
                    content = activity.getString(R.string.create_cp_room_tip)
                } else {
                    content = activity.getString(R.string.create_normal_room_tip)
                }
                activity.getDialogManager().showOkCancelDialog(content,
                        activity.getString(R.string.ok), activity.getString(R.string.cancel), RoomDialogCallback(this, roomInfo!!))
            } else {
                activity.enterOrCreateRoom(roomInfo, type)
            }
        }
    }

    override fun onFail(code: Int, error: String) {
        if (activity.getDialogManager().isDialogShowing()) {
            activity.getDialogManager().dismissDialog()
        }
        activity.toast(R.string.network_failed_and_try_again)
    }


    /**
     * Keeps the outer callback so that OK can reach its activity and requested type.
     */
    class RoomDialogCallback constructor(private val callback: RoomInfoCallback, private val info: RoomInfo) : DialogManager.ConfirmDialogListener {
        override fun onOk() {
            callback.activity.enterOrCreateRoom(info, callback.type)
        }

        /**
         * On Cancel no room is entered or created.
         */
        override fun onCancel() {

        }

        override fun dismiss() {
            // Posts a dismiss event with this listener as its source.
            DialogEventPublisher.postDismissEvent(this)
        }
    }
}
