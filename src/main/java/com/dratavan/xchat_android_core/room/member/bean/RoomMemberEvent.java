/*
 * Declares an empty type with no fields or methods, so it carries no data.
 */
package com.dratavan.xchat_android_core.room.member.bean;

public class RoomMemberEvent {

}
