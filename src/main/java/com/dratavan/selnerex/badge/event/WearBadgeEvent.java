/*
 * Event posted on the default EventBus after BadgeWearFragment successfully wears a badge.
 */
package com.dratavan.selnerex.badge.event;

import com.dratavan.xchat_android_core.badge.model.BadgeWear;

public class WearBadgeEvent {

    public WearBadgeEvent(int seq, BadgeWear wear){}

}
