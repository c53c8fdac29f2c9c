package com.dratavan.xchat_android_core.share.bean;

import lombok.Data;

/**
 * Data the backend sends, as the app reads it: an in-app share card (title, avatar, action and
 * where a tap leads) with the shared object itself (a room, family or team).
 */
@Data
public class InAppSharingInfo<T> {
    private String title;
    private String avatar;
    private T info;
    private String actionName;
    private int routerType;
    private String routerValue;
}
