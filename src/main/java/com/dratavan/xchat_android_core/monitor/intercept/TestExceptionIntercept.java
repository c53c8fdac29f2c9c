/*
 * Chain step that stops the chain with true when the throwable is a TestException, so those errors
 * go no further. Any other throwable continues to the next step.
 */
package com.dratavan.xchat_android_core.monitor.intercept;

import com.dratavan.xchat_android_core.monitor.exception.TestException;
import com.dratavan.xchat_android_library.utils.log.MLog;

/**
 * 针对测试异常的拦截
 */

public class TestExceptionIntercept implements Interceptor {

    public static final String TAG = "ExceptionCatch";

    @Override
    public boolean intercept(Interceptor interceptor) throws Exception {
        MLog.info(TAG, "TestExceptionIntercept intercept");
        if (interceptor != null && interceptor instanceof RealInterceptor) {
            RealInterceptor realInterceptor = (RealInterceptor) interceptor;
            if (realInterceptor != null) {
                // A null throwable fails the instanceof test anyway, so it simply continues down
                // the chain.
                if (realInterceptor.getThrowable() != null
                        && realInterceptor.getThrowable() instanceof TestException) {
                    return true;
                }
                // Other throwables are passed to the next interceptor, and its answer is returned
                // unchanged.
                return realInterceptor.intercept(interceptor);
            }
        }
        return false;
    }
}
