package com.dratavan.xchat_android_core.home.bean;

import com.google.gson.JsonElement;

import lombok.Data;

/**
 * One section of the home page: its type, title and its data as sent (a JSON list, read by the section's type).
 */
@Data
public class HomeInfo {
    private int type;
    private String title;
    private JsonElement data;
}
