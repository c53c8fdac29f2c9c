package com.dratavan.xchat_android_core.monitor.model;

import lombok.Data;

/**
 * A filter that matches a crash by the class name of its exception.
 */
@Data
public class FilterErrClassBean extends FilterBean {
    private String className;
}
