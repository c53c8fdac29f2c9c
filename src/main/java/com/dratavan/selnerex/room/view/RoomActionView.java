/*
 * Contract for room-level actions: showing room info or details, errors tied to a position, action
 * dialogs, notices and toasts, plus callbacks for refresh, leaving and closing the room.
 */
package com.dratavan.selnerex.room.view;

import com.dratavan.xchat_android_core.redPacket.bean.ActionDialogInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_library.base.IMvpBaseView;

import java.util.List;

public interface RoomActionView extends IMvpBaseView {

    void showRoomInfo(RoomInfo roomInfo);

    void showRoomDetail(RoomInfo roomInfo);

    void showError(int position, String error);

    void showActionDialogs(List<ActionDialogInfo> actionDialogInfos);

    void showNotice(String content);

    void onRoomRefreshed();

    void onRefresh();

    void showToast(String msg);

    void onLeave();

    void onClose();
}
