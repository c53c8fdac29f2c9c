/*
 * Tells event-bus subscribers a level's name; the setter returns this, so creating and setting
 * chain.
 */
package com.dratavan.xchat_android_core.level.event;

/**
 * Posted on the event bus.
 */
public class LevelUpEvent {
    private String levelName;

    public String getLevelName() {
        return levelName;
    }

    public LevelUpEvent setLevelName(String levelName) {
        this.levelName = levelName;
        return this;
    }
}
