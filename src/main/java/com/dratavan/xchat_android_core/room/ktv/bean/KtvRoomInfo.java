package com.dratavan.xchat_android_core.room.ktv.bean;

/**
 * One room of the KTV room list (room/listKTVRooms).
 */
public class KtvRoomInfo {
}
