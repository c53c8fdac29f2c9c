/*
 * Around advice, held in a singleton built by the static initializer, that turns
 * NullPointerException, SSLException and IllegalArgumentException from the intercepted call into
 * IOException.
 */
package com.dratavan.selnerex.fix;

import java.io.IOException;

import javax.net.ssl.SSLException;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;

public class OkHttpAspect {

    public static OkHttpAspect instance = null;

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
        instance = new OkHttpAspect();
    }

    public static OkHttpAspect getInstance() {
        if (instance == null) {
            throw new NoAspectBoundException("com.dratavan.selnerex.fix.OkHttpFix", initError);
        }
        return instance;
    }

    public Object aroundCall(ProceedingJoinPoint joinPoint) throws Throwable {
        try {
            // On success the result passes through untouched. The new IOException keeps the
            // original exception as its cause, and any other exception is rethrown as it is.
            return joinPoint.proceed();
        } catch (NullPointerException | SSLException | IllegalArgumentException e) {
            //三种异常合并成IOException抛出
            throw new IOException(e);
        }
    }


}
