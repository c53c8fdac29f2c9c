package com.dratavan.xchat_android_core.room.queue.bean;

import lombok.Data;

/**
 * One member on a mic, as the gift dialog lists it: who sits there, on which mic, and whether the
 * sender has picked them as a receiver.
 */
@Data
public class MicMemberInfo {
    private long uid;
    private String nick;
    private String avatar;
    private int gender;
    private int micPosition;
    private boolean roomOwnner;
    private boolean inPkMode;
    private int teamId;
    private boolean selected;
}
