package com.dratavan.selnerex.tracer;

import com.tencent.bugly.crashreport.CrashReport;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

/**
 * Reports errors the app caught and survived to the crash service, with the app's runtime context
 * (AppRuntimeInfoTracer) attached.
 */
public final class ErrorTracer {

    private ErrorTracer() {
    }

    /** A throwable caught on the current thread, errors included. */
    public static void reportError(Throwable error) {
        CrashReport.postCatchedException(
                AppRuntimeInfoTracer.wrapException(BasicConfig.INSTANCE.getAppContext(), null, error));
    }

    public static void reportException(Exception exception) {
        reportError(exception);
    }
}
