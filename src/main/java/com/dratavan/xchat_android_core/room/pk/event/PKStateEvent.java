package com.dratavan.xchat_android_core.room.pk.event;

/**
 * Posted on the event bus when the room's PK is created (true) or closed (false), so the room redraws its background.
 */
public class PKStateEvent {
    private final boolean create;

    public PKStateEvent(boolean create) {
        this.create = create;
    }

    public boolean isCreate() {
        return create;
    }
}
