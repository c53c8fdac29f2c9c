/*
 * Callbacks for reporting a status code, errors, room info, the protobuf sign-in status response,
 * a country tip, and room actions given as an event code plus varargs.
 */
package com.dratavan.selnerex.home.view;

import com.selnerex.main.proto.PbHttpResp;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_library.base.IMvpBaseView;

public interface HomeActionView extends IMvpBaseView {

    void showCountryDiffTip();

    void showStatus(int status);

    void showErrorMessage(String message);

    void showRoomInfo(RoomInfo roomInfo);

    void showSignStatus(PbHttpResp.PbSignTodayStatusRespV2 signTodayStatus);

    void handleRoomAction(int event, Object... args);
}
