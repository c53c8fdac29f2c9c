/*
 * Event carrying a level name; the fluent setter returns the same instance so calls can be
 * chained.
 */
package com.dratavan.xchat_android_core.level.event;

/**
 * levelName 表示需要升级的等级
 */

public class TimeUpEvent {
    private String levelName;

    public String getLevelName() {
        return levelName;
    }

    public TimeUpEvent setLevelName(String levelName) {
        this.levelName = levelName;
        return this;
    }
}
