/*
 * Carries two URL strings, a background URL and a rule URL, through plain getters and setters;
 * both are null until set and are never checked.
 */
package com.dratavan.xchat_android_core.room.bean;

public class ConfigImgUrl {

    private String backgroundUrl;
    private String ruleUrl;

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getRuleUrl() {
        return ruleUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setRuleUrl(String ruleUrl) {
        this.ruleUrl = ruleUrl;
    }
}
