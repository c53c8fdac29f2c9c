package com.dratavan.xchat_android_core.bean;

import lombok.Data;

/**
 * A broadcast or custom message body: first and second say what it is, data carries the rest.
 */
@Data
public class BaseProtocol<T> {
    private int first;
    private int second;
    private T data;
}
