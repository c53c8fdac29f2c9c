/*
 * Event carrying a dismiss flag that defaults to false unless given.
 */
package com.dratavan.xchat_android_core.auth.event;

public class LoginOrReconnEvent {
    public boolean dismiss = false;

    public LoginOrReconnEvent() {
    }

    public LoginOrReconnEvent(boolean dismiss) {
        this.dismiss = dismiss;
    }
}
