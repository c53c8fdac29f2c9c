package com.dratavan.xchat_android_core.manager;

import java.util.List;

/**
 * A change of the user's relations, posted on IMNetEaseManager's relationship processor. Event 2
 * means the friend list changed; accounts are the uids concerned.
 */
public class RelationShipEvent {

    public int event;

    public List<String> accounts;
}
