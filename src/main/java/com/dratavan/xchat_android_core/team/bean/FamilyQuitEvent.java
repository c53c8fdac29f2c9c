/*
 * Event that carries the group tid of a family the user has left.
 */
package com.dratavan.xchat_android_core.team.bean;

import lombok.Data;

/**
 * @ClassName: FamilyQuitEvent
 * @Description: 退出家族通知事件
 */
@Data
public class FamilyQuitEvent {
    /**
     * 退出的家族群组Tid
     */
    private String tid;

    public FamilyQuitEvent(String tid) {
        this.tid = tid;
    }
}
