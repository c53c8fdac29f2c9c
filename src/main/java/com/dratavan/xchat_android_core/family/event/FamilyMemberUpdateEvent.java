package com.dratavan.xchat_android_core.family.event;

/**
 * Posted on the event bus.
 */
public class FamilyMemberUpdateEvent {
}
