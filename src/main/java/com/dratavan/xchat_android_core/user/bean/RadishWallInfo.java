package com.dratavan.xchat_android_core.user.bean;

import lombok.Data;

/**
 * Data the backend sends, as the app reads it.
 */
@Data
public class RadishWallInfo {
    private int receiveCount;
    private String picUrl;
    private String giftName;
}
