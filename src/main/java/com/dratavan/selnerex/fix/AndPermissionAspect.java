/*
 * Intercepts calls into the permission library with AspectJ-style around advice, all through one
 * shared instance created in the static initializer. On Android 10 and later, the storage read and
 * write checks return true without running the intercepted code. On older versions those checks
 * proceed unchanged. Bridge requests are deferred through HandlerUtil.post. Any exception they
 * throw is reported together with the name of the Activity that issued them, and is not passed
 * back to the caller.
 */
package com.dratavan.selnerex.fix;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.yanzhenjie.permission.source.Source;
import com.dratavan.selnerex.tracer.ErrorTracer;
import com.dratavan.xchat_android_library.utils.HandlerUtil;
import com.dratavan.xchat_android_library.utils.log.MLog;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;

public class AndPermissionAspect {

    public static AndPermissionAspect instance = null;

    /**
     * The Initialization error.
     * 初始化异常
     */
    private static Throwable initError;

    static {
        try {
            createInstance();
        } catch (Throwable throwable) {
            // If construction fails, the error is kept so that getInstance can throw
            // NoAspectBoundException with it as the cause; instance then stays null.
            initError = throwable;
        }
    }

    private static void createInstance() {
        instance = new AndPermissionAspect();
    }

    public static AndPermissionAspect getInstance() {
        if (instance == null) {
            throw new NoAspectBoundException("com.dratavan.selnerex.fix.AndPermissionFix", initError);
        }
        return instance;
    }


    public Object aroundStorageRead(ProceedingJoinPoint joinPoint) throws Throwable {
        MLog.errorDefaultTag("test", "executionStorageReadTest() start");
        // On API 29 and up the intercepted method body never runs, so none of its side effects
        // happen; the caller receives an autoboxed Boolean.TRUE.
        if (Build.VERSION.SDK_INT >= 29) {
            // Android 10及以上直接视为已授权
            return true;
        } else {
            // 低于Android 10执行无影响
            return joinPoint.proceed();
        }
    }

    public Object aroundStorageWrite(ProceedingJoinPoint joinPoint) throws Throwable {
        MLog.errorDefaultTag("test", "executionStorageWriteTest() start");
        if (Build.VERSION.SDK_INT >= 29) {
            // Android 10及以上直接视为已授权
            return true;
        } else {
            // 低于Android 10执行无影响
            return joinPoint.proceed();
        }
    }

    public Object aroundBridgeRequests(final ProceedingJoinPoint joinPoint) throws Throwable {
        MLog.errorDefaultTag("test", "executionBridgeRequests() start");
        Object[] args = joinPoint.getArgs();

        // 获取出现异常的页面名称，用于上报
        final String pageName;
        // pageName stays empty unless the first argument is a `Source` whose getContext() is an Activity. It is
        // only used in the error report.
        if (args != null && args.length > 0 && args[0] instanceof Source) {
            Context context = ((Source) args[0]).getContext();
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                pageName = activity != null ? activity.getClass().getSimpleName() : "";
            } else {
                pageName = "";
            }
        } else {
            pageName = "";
        }

        // Because the call proceeds later on the handler, the caller always gets null at once and
        // never sees the intercepted method's return value or exceptions. A failure only produces
        // an error report whose message holds the exception text and pageName.
        HandlerUtil.post(new Runnable() {
            @Override
            public void run() {
                try {
                    joinPoint.proceed();
                } catch (Throwable e) {
                    ErrorTracer.reportException(new RuntimeException("com.yanzhenjie.permission.bridge.BridgeActivity.requests() got a Exception" + e.getMessage() + "page=" + pageName));
                }
            }
        });
        return null;
    }

    public void aroundBridgeCleanup(ProceedingJoinPoint joinPoint) throws Throwable {

    }

}
