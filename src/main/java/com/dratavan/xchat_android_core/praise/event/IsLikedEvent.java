package com.dratavan.xchat_android_core.praise.event;

/**
 * Whether the current user likes (follows) the given user, as the server answered.
 */
public class IsLikedEvent {
    public boolean isLiked;
    public long uid;

    public IsLikedEvent(boolean isLiked, long likedUid) {
        this.isLiked = isLiked;
        this.uid = likedUid;
    }
}
