package com.dratavan.xchat_android_core.share.bean;

import lombok.Data;

/**
 * Data the backend sends, as the app reads it.
 */
@Data
public class InAppSharingFamilyInfo {
    private String info;
    private String title;
    private String avatar;
    private String actionName;
    private String routerValue;
    private int routerType;
}
