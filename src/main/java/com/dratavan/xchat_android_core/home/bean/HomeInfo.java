package com.dratavan.xchat_android_core.home.bean;

import lombok.Data;

/**
 * Data the backend sends, as the app reads it.
 */
@Data
public class HomeInfo {
    private int type;
    private String title;
    private String data;
}
