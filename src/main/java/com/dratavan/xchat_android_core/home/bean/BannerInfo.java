package com.dratavan.xchat_android_core.home.bean;

import lombok.Data;

/**
 * Data the backend sends, as the app reads it.
 */
@Data
public class BannerInfo {
    private String skipUri;
    private String bannerPic;
    private int skipType;
    private String bannerName;
    private long bannerId;
}
