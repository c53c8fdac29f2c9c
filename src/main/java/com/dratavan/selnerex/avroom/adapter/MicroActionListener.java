/*
 * Callbacks the seat holders fire for seat, lock, avatar and room-info clicks.
 */
package com.dratavan.selnerex.avroom.adapter;

import com.dratavan.xchat_android_core.bean.response.RoomMicroInfo;

public interface MicroActionListener {
    void onSeatAction(int seatIndex, RoomMicroInfo roomMicroInfo);

    void onSeatLockAction(int seatIndex, RoomMicroInfo roomMicroInfo);

    void onAvatarClick(int seatIndex);

    void onRoomInfoClick();
}
