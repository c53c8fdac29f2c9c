package com.dratavan.selnerex.event;

public class EventState {

    public long time;
    public boolean enabled;

    /**
     * The default 0 is always overwritten, since the only constructor sets count.
     */
    public int count = 0;

    public EventState(long time, boolean enabled, int count) {
        this.time = time;
        this.enabled = enabled;
        this.count = count;
    }
}
