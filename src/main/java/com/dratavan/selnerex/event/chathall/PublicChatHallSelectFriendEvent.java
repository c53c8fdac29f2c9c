/*
 * Carries two string lists, user ids and user names, set by chained with-methods that return the
 * same instance. The lists are stored as given, so any later change by the caller shows through
 * the getters.
 */
package com.dratavan.selnerex.event.chathall;

import java.util.List;

public class PublicChatHallSelectFriendEvent {
    private List<String> uids;

    private List<String> userNames;

    public PublicChatHallSelectFriendEvent withUids(List<String> uids){
        this.uids = uids;
        return this;
    }

    public PublicChatHallSelectFriendEvent withUserNames(List<String> userNames){
        this.userNames = userNames;
        return this;
    }

    public List<String> getUids() {
        return uids;
    }

    public List<String> getUserNames() {
        return userNames;
    }

    @Override
    public String toString() {
        return "PublicChatHallSelectFriendEvent{" +
                "uids=" + uids +
                ", userNames=" + userNames +
                '}';
    }
}
