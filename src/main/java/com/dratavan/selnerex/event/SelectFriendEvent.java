package com.dratavan.selnerex.event;

public class SelectFriendEvent {

    public long uid;
    public boolean selected;

    /**
     * The default 0 is always overwritten, since the only constructor sets type.
     */
    public int type = 0;

    public SelectFriendEvent(long uid, boolean selected, int type) {
        this.uid = uid;
        this.selected = selected;
        this.type = type;
    }
}
