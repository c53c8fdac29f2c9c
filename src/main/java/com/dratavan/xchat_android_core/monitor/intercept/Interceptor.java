/*
 * One step of the chain; returning true means the error was handled.
 */
package com.dratavan.xchat_android_core.monitor.intercept;

/**
 * 拦截器抽象
 */

public interface Interceptor {

    boolean intercept(Interceptor interceptor) throws Exception;

}
