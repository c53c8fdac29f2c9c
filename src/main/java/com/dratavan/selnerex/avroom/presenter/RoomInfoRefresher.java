/*
 * An RxJava map function that passes each RoomInfo to AvRoomPresenter.enterRoom and then emits the
 * same object unchanged, so the enter call runs as a side step inside a stream.
 */
package com.dratavan.selnerex.avroom.presenter;

import com.dratavan.xchat_android_core.room.bean.RoomInfo;

import io.reactivex.functions.Function;

public final class RoomInfoRefresher implements Function {
    public static final RoomInfoRefresher INSTANCE = new RoomInfoRefresher();

    private RoomInfoRefresher() {
    }

    @Override public final Object apply(Object value) throws Exception {
        RoomInfo roomInfo = (RoomInfo) value;
        AvRoomPresenter.enterRoom(roomInfo);
        return roomInfo;
    }
}
