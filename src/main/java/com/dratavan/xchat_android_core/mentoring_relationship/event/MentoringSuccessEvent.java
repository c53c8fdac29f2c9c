package com.dratavan.xchat_android_core.mentoring_relationship.event;

/**
 * Posted when a master and an apprentice have made their mentoring relationship; the private chat
 * shows MentoringSuccessDialog on it.
 */
public class MentoringSuccessEvent {
}
