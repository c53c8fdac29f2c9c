/*
 * Routes throwables to MobclickAgent and CrashReport and ignores null. reportError always sends,
 * and in debuggable builds it also prints. reportErrorIfNeeded prints when debuggable and sends
 * only otherwise. reportCaught first wraps the throwable with runtime context from
 * AppRuntimeInfoTracer before sending.
 */
package com.dratavan.selnerex.tracer;

import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.log.MLog;

import io.reactivex.functions.Consumer;

public abstract class ErrorReporter {

    static {
        // Fatal-error consumer; created but never stored
        new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MLog.error("test","Fatal error: ",throwable);
                ErrorReporter.reportCaught(throwable);
            }
        };
    }

    public static void reportError(Throwable error) {
        if (error == null) {
            return;
        }

        if (BasicConfig.INSTANCE.isDebuggable()) {
            printError(error);
        }
        MobclickAgent.reportError(BasicConfig.INSTANCE.getAppContext(), error);
        CrashReport.postCatchedException(error);
    }

    public static void reportErrorIfNeeded(Throwable error) {
        if (error == null) {
            return;
        }
        if (BasicConfig.INSTANCE.isDebuggable()) {
            printError(error);
        } else {
            reportError(error);
        }
    }

    /**
     * If wrapping throws, the original throwable is reported unchanged; an existing
     * WrapperException passes through as is.
     */
    public static void reportCaught(Throwable e) {
        try {
            e = AppRuntimeInfoTracer.wrapException(BasicConfig.INSTANCE.getAppContext(), null, e);
        } catch (Throwable ex) {
        }
        reportError(e);
    }

    public static void printError(Throwable error) {
        if (error == null) {
            return;
        }
        error.printStackTrace();
        // Only the localized message goes to MLog; the full trace goes to standard error through
        // printStackTrace.
        MLog.error("test","APP_ERROR:", error.getLocalizedMessage());
    }
}
