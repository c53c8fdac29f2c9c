package com.dratavan.xchat_android_core.radish.signin.bean;

import lombok.Data;

/**
 * Data the backend sends, as the app reads it.
 */
@Data
public class ImNotice {
    private String title;
    private String content;
}
