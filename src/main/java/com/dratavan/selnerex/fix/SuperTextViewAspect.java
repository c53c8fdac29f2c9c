/*
 * Around advice for touch handling, kept in a singleton built by the static initializer. It
 * catches ArrayIndexOutOfBoundsException from the intercepted call, then logs and reports it
 * without letting it propagate.
 */
package com.dratavan.selnerex.fix;

import com.dratavan.selnerex.tracer.ErrorTracer;
import com.dratavan.xchat_android_library.utils.log.MLog;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;

public class SuperTextViewAspect {

    public static SuperTextViewAspect instance = null;

    /**
     * The Initialization error.
     * 初始化异常
     */
    private static Throwable initError;

    static {
        try {
            createInstance();
        } catch (Throwable throwable) {
            initError = throwable;
        }
    }

    private static void createInstance() {
        instance = new SuperTextViewAspect();
    }

    public static SuperTextViewAspect getInstance() {
        if (instance == null) {
            throw new NoAspectBoundException("com.dratavan.selnerex.fix.SuperTextViewFix", initError);
        }
        return instance;
    }

    /**
     * 捕获触摸处理中的数组越界异常并上报
     */
    public Object aroundOnTouch(ProceedingJoinPoint joinPoint) throws Throwable {
        MLog.errorDefaultTag("test", "SuperTextViewFix callOnTouchFix() start");
        try {
            // Normal results and every other exception pass straight through; only the
            // out-of-bounds case is caught.
            return joinPoint.proceed();
        } catch (ArrayIndexOutOfBoundsException e) {
            MLog.errorDefaultTag("test", "SuperTextViewFix->callOnTouchFix() && callOnTouch() got a ArrayIndexOutOfBoundsException");
            // The report carries a fixed message, not the caught exception, so the original stack
            // trace is not included. The advice then returns null to the caller.
            ErrorTracer.reportException(new RuntimeException("SuperTextViewFix->callOnTouchFix() && callOnTouch() got a ArrayIndexOutOfBoundsException"));
            return null;
        }
    }
}
