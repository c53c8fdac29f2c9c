/*
 * Tells event-bus subscribers a charm level's name; the setter returns this, so creating and
 * setting chain.
 */
package com.dratavan.xchat_android_core.level.event;

/**
 * Posted on the event bus.
 */
public class CharmLevelUpEvent {
    private String levelName;

    public String getLevelName() {
        return levelName;
    }

    public CharmLevelUpEvent setLevelName(String levelName) {
        this.levelName = levelName;
        return this;
    }
}
