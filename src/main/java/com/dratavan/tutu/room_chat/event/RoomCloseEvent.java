package com.dratavan.tutu.room_chat.event;

/**
 * Posted when the user closes a chat shown over a room by tapping outside it.
 */
public class RoomCloseEvent {
}
