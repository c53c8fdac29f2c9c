/*
 * Event wrapping a BadgeList, held in a public field that receivers can reassign.
 */
package com.dratavan.selnerex.event;

import com.dratavan.xchat_android_core.badge.model.BadgeList;

/**
 * <p> 徽章事件 </p>
 *
 */
public class BadgeEvent {

    public BadgeList badges;

    public BadgeEvent(BadgeList badges) {
        this.badges = badges;
    }
}
