/*
 * Carries the BadgeList item tapped in BadgeListFragment, posted on the default EventBus.
 */
package com.dratavan.selnerex.badge.event;

import com.dratavan.xchat_android_core.badge.model.BadgeList;

public class BadgeSelectEvent {

    public BadgeList badgeList;

    public BadgeSelectEvent(BadgeList badgeList){this.badgeList = badgeList;}

}
