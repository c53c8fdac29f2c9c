/*
 * Contract for the room settings screen: showing settings, notice, title and password, and a
 * callback once the room is saved.
 */
package com.dratavan.selnerex.room.view;

import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_library.base.IMvpBaseView;

public interface RoomSettingView extends IMvpBaseView {

    void showRoomSettings(RoomInfo roomInfo);

    void showRoomNotice(RoomInfo roomInfo);

    void showRoomTitle(String roomTitle);

    void onRoomSaved();

    void showRoomPassword(String password);
}
