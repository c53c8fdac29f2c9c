/*
 * Runtime exception that TestExceptionIntercept recognises and stops the chain on.
 */
package com.dratavan.xchat_android_core.monitor.exception;

/**
 * 测试异常
 */
public class TestException extends RuntimeException {

    public TestException() {
    }

    public TestException(String err) {
        super(err);
    }

}
