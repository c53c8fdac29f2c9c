package com.dratavan.xchat_android_core.manager;

import java.util.List;

/**
 * A change of the user's friend relations, posted through IMNetEaseManager's relation-ship processor:
 * the kind of change (2: the friend list changed) and the accounts it concerns.
 */
public class RelationShipEvent {
    public int event;
    public List<String> accounts;

    public RelationShipEvent(int event, List<String> accounts) {
        this.event = event;
        this.accounts = accounts;
    }
}
