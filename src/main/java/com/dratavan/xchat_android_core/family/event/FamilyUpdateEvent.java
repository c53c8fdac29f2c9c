/*
 * Immutable event holding the FamilyInfo it was built with; getFamilyInfo hands back that same
 * reference, which may be null.
 */
package com.dratavan.xchat_android_core.family.event;

import com.dratavan.xchat_android_core.family.bean.FamilyInfo;

/**
 * Posted on the event bus.
 */
public class FamilyUpdateEvent {
    private FamilyInfo familyInfo;

    public FamilyUpdateEvent(FamilyInfo familyInfo) {
        this.familyInfo = familyInfo;
    }

    public FamilyInfo getFamilyInfo() {
        return familyInfo;
    }
}
