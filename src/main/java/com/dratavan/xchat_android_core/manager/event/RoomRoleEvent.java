/*
 * Declares an empty event class with no fields or methods.
 */
package com.dratavan.xchat_android_core.manager.event;

public class RoomRoleEvent {
}
