package com.dratavan.xchat_android_core.manager;

/**
 * 关注房间
 *
 */

public class FollowRoomEvent {
}
