// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.business.ait.event.AitContactActionEvent):
// the event posted when "@" is typed in a team chat's input.
package com.netease.nim.uikit.business.ait.event;

public class AitContactActionEvent {
    private final String content;

    public AitContactActionEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
