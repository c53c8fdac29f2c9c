package com.dratavan.xchat_android_core.room.ktv.bean;

/**
 * A room's chosen-song queue as the backend sends it (ktv/getRoomChooseMusics).
 */
public class RoomMusicInfo {
}
