package com.dratavan.xchat_android_core.base;

/**
 * An event posted on the bus that carries one value.
 */
public class BaseBusEvent<T> {
    protected final T value;

    public BaseBusEvent(T value) {
        this.value = value;
    }

    public T getData() {
        return value;
    }
}
