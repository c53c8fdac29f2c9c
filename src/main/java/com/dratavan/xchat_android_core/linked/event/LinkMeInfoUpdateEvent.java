/*
 * Carries updated link info to event-bus subscribers; the constructor sets it and the getter only
 * reads it.
 */
package com.dratavan.xchat_android_core.linked.event;

import com.dratavan.xchat_android_core.linked.bean.LinkedInfo;

/**
 * Posted on the event bus.
 */
public class LinkMeInfoUpdateEvent {
    private LinkedInfo linkedInfo;

    public LinkMeInfoUpdateEvent(LinkedInfo linkedInfo) {
        this.linkedInfo = linkedInfo;
    }

    public LinkedInfo getLinkedInfo() {
        return linkedInfo;
    }
}
