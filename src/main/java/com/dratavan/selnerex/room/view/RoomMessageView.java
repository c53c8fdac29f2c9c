/*
 * Contract for showing a room message by type with its chat id, or an error tied to a position.
 */
package com.dratavan.selnerex.room.view;

import com.dratavan.xchat_android_library.base.IMvpBaseView;

public interface RoomMessageView extends IMvpBaseView {

    void showRoomMessage(String msgType, String sellContent, String chatId);

    void showErrorMessage(int position, String error);
}
