/*
 * Empty event type with no fields; its type alone is the whole message.
 */
package com.dratavan.xchat_android_core.room.event;

public class OpenAndCheckMyRoomEvent {
}
