/*
 * Singleton handler, built in the static initializer, that logs and reports throwables passed to
 * onUncaughtError, except OutOfMemoryError.
 */
package com.dratavan.selnerex.fix;

import com.dratavan.selnerex.tracer.ErrorTracer;
import com.dratavan.xchat_android_library.utils.log.MLog;

import org.aspectj.lang.NoAspectBoundException;

public class RecyclerViewAspect {

    public static RecyclerViewAspect instance = null;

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
        instance = new RecyclerViewAspect();
    }

    public static RecyclerViewAspect getInstance() {
        if (instance == null) {
            throw new NoAspectBoundException("com.dratavan.selnerex.fix.RecyclerViewFix", initError);
        }
        return instance;
    }


    /**
     * 未捕获的异常
     */
    public void onUncaughtError(Throwable e) {
        // OutOfMemoryError and its subclasses return here with no log line or report. Nothing is
        // rethrown on any path, so the caller decides whether the error goes further.
        if(e instanceof OutOfMemoryError) {
            // ignore OutOfMemoryError
            return;
        }
        MLog.errorDefaultTag("test", "uncaught error in RecyclerView: ", e);
        ErrorTracer.reportError(e);
    }
}
