/*
 * Carries a type, a user id and a nickname as strings. They are set through chained with-methods
 * that each return the same instance and read through getters, and toString prints all three
 * quoted.
 */
package com.dratavan.selnerex.event.chathall;

public class AitFriendEvent {
    private String type;
    private String uid;
    private String nick;

    @Override
    public String toString() {
        return "AitFriendEvent{" +
                "type='" + type + '\'' +
                ", uid='" + uid + '\'' +
                ", nick='" + nick + '\'' +
                '}';
    }

    /**
     * Each field stays null until its with-method is called, and no input is checked.
     */
    public AitFriendEvent withType(String type) {
        this.type = type;
        return this;
    }

    public AitFriendEvent withUid(String uid) {
        this.uid = uid;
        return this;
    }

    public AitFriendEvent withNick(String nick) {
        this.nick = nick;
        return this;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getNick() {
        return nick;
    }
}
