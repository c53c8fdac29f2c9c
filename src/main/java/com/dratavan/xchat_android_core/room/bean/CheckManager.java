/*
 * Holds a single manager flag, read and written through a plain getter and setter.
 */
package com.dratavan.xchat_android_core.room.bean;

public class CheckManager {

    boolean isManager;

    public boolean isManager() {
        return isManager;
    }

    public void setManager(boolean manager) {
        isManager = manager;
    }

}
