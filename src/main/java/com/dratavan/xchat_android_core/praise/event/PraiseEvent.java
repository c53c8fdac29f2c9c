/*
 * Carries a follow or unfollow outcome. The success constructor sets the direction and target uid.
 * The error constructor sets failed and the message and leaves likedUid at 0.
 */
package com.dratavan.xchat_android_core.praise.event;

import lombok.Data;

@Data
public class PraiseEvent {
    private boolean praise;
    private boolean failed;
    private String error;
    private long likedUid;

    public PraiseEvent(boolean praise, long likedUid) {
        this.praise = praise;
        this.failed = false;
        this.likedUid = likedUid;
    }

    public PraiseEvent(String error) {
        this.failed = true;
        this.error = error;
    }


}
