/*
 * Default crash strategy. When crash handling finishes, it hands the throwable to UploadLogUtil,
 * and for intercepted exceptions it writes an info log; the other callbacks do nothing. It holds
 * only the application context, and holds it weakly.
 */
package com.dratavan.xchat_android_core.monitor;

import android.content.Context;
import android.text.TextUtils;

import com.dratavan.xchat_android_library.utils.log.MLog;

import java.lang.ref.WeakReference;

/**
 * <p> 默认 crash 处理实现 </p>
 */

public class GameVoiceCrashStrategy implements ICrashStrategy {

    /**
     * LOG TAG
     */
    private static final String TAG = "ExceptionCatch";
    private WeakReference<Context> mContext;

    public GameVoiceCrashStrategy(Context context) {
        // Keeps the application context rather than the passed one, so an Activity is not
        // retained. A null context throws NullPointerException here.
        mContext = new WeakReference<>(context.getApplicationContext());
    }

    @Override
    public void finishUncaughtException(Thread t, Throwable ex, final UncaughtExceptionHandler uncaughtExceptionHandler) {
        // Runs after interception and passes ex on unchanged.
        UploadLogUtil.getInstance().handleLog(ex);
    }

    @Override
    public void onStartCatch(UncaughtExceptionHandler exceptionHandler) {

    }

    @Override
    public void onStopCatch(UncaughtExceptionHandler exceptionHandler) {

    }

    @Override
    public void preUncaughtException(Thread t, Throwable ex, UncaughtExceptionHandler uncaughtExceptionHandler) {
    }

    @Override
    public void reportInterceptExceptionLog(Thread t, Throwable ex, UncaughtExceptionHandler uncaughtExceptionHandler) {
        // A null throwable produces no log.
        if (ex != null) {
            // For example, the message "boom" gives "ExceptionCatch:boom", and a null or empty
            // message gives "ExceptionCatch:null".
            String tag = TAG + ":" + (TextUtils.isEmpty(ex.getMessage()) ? "null" : ex.getMessage());
            // 有崩溃拦截
            MLog.info(TAG, "gamevoice crash report");
        }
    }

    @Override
    public void reportUnInterceptExceptionLog(Thread t, Throwable ex, UncaughtExceptionHandler uncaughtExceptionHandler) {

    }


}
