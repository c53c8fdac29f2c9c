package com.dratavan.xchat_android_core.module_hall.income.event;

/**
 * Posted on the event bus.
 */
public class UpdateMemberListEvent {
}
