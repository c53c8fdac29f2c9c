/*
 * Contract for the charm calculator model: send the open or closed IM notice, fetch a room's charm
 * snapshot, and update a room's charm status.
 */
package com.dratavan.xchat_android_core.calculator;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.calculator.bean.RoomCharmBean;

import io.reactivex.Observable;

public interface ICalculatorModel extends IModel {

    void sendCalculatorStatusMessage(long uid, boolean isOpen);

    Observable<RoomCharmBean> getRoomCharm(long roomUid);

    Observable<String> updateRoomCharmStatus(long roomUid, int status);

}
