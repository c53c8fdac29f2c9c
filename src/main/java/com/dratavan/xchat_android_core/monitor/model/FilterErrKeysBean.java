package com.dratavan.xchat_android_core.monitor.model;

import java.util.List;

import lombok.Data;

/**
 * A filter that matches a crash by one key or by any of several keys found in its stack trace.
 */
@Data
public class FilterErrKeysBean extends FilterBean {
    private String key;
    private List<String> keys;
}
