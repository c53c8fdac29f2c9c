package com.dratavan.xchat_android_core.module_hall.team.event;

/**
 * Posted on the event bus.
 */
public class HteamMemberNumChangeEvent {
}
