package com.dratavan.selnerex.ui.widget;

import com.dratavan.xchat_android_core.room.bean.RoomInfo;

/**
 * What a user page does with the room its user is in: show it, go into it, or report a failure.
 */
public interface UserActionCallback {
    void updateRoomState(RoomInfo roomInfo);

    void enterRoom(RoomInfo roomInfo);

    void dismissDialogAndToast(String error);
}
