package com.dratavan.xchat_android_core.family.event;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Posted on the RxBus when a system message changes the user's own family or team; type is the
 * message's actionType.
 */
@Data
@Accessors(chain = true)
public class FamilyMineEvent {
    private String teamId;
    private String familyId;
    private int type;
}
