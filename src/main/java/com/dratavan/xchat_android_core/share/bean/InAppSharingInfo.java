package com.dratavan.xchat_android_core.share.bean;

import lombok.Data;

/**
 * Data the backend sends, as the app reads it.
 */
@Data
public class InAppSharingInfo {
    private String title;
    private String avatar;
    private String info;
    private String actionName;
    private int routerType;
    private String routerValue;
}
