package com.dratavan.xchat_android_core.mentoring_relationship.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The room a master shares with the apprentice in mission three: who shares it (avatar, nick), the
 * room's owner, the pair, and whether the invitation is over. Uids are kept as decimal text.
 */
@Data
public class MentoringSharingRoomInfo implements Serializable {
    private String avatar;
    private String nick;
    private boolean expired;
    private String roomUid;
    private String masterUid;
    private String apprenticeUid;
}
