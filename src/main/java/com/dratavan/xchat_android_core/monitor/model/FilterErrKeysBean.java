package com.dratavan.xchat_android_core.monitor.model;

import lombok.Data;

/**
 * Data the backend sends, as the app reads it.
 */
@Data
public class FilterErrKeysBean {
    private String key;
    private String keys;
}
