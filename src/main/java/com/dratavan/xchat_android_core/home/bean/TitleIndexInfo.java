package com.dratavan.xchat_android_core.home.bean;

import java.util.List;

import lombok.Data;

/**
 * Data the backend sends, as the app reads it.
 */
@Data
public class TitleIndexInfo {
    private List<HomeRoom> rooms;
    private List<BannerInfo> banner;
}
