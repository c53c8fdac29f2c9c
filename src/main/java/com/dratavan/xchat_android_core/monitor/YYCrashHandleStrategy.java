/*
 * A crash strategy whose only real work happens at finish, where it passes the throwable to
 * UploadLogUtil for log upload. Its start, stop, pre and report callbacks only write a log line.
 * It keeps the application context in a weak reference.
 */
package com.dratavan.xchat_android_core.monitor;

import android.content.Context;

import com.dratavan.xchat_android_library.utils.log.MLog;

import java.lang.ref.WeakReference;

/**
 * App的日志收集处理
 */
public class YYCrashHandleStrategy implements ICrashStrategy {

    private static final String TAG = "ExceptionCatch";
    private WeakReference<Context> mContext;

    public YYCrashHandleStrategy(Context context) {
        mContext = new WeakReference<>(context.getApplicationContext());
    }

    @Override
    public void finishUncaughtException(Thread t, Throwable e, UncaughtExceptionHandler handler) {
        MLog.info(TAG, "  crash report finishUncaughtException");
        UploadLogUtil.getInstance().handleLog(e);
    }

    @Override
    public void onStartCatch(UncaughtExceptionHandler handler) {
        MLog.info(TAG, "  crash report onStartCatch");
    }

    @Override
    public void onStopCatch(UncaughtExceptionHandler handler) {
        MLog.info(TAG, "  crash report onStopCatch");
    }

    @Override
    public void preUncaughtException(Thread t, Throwable e, UncaughtExceptionHandler handler) {
        MLog.info(TAG, "  crash report preUncaughtException");
    }

    @Override
    public void reportInterceptExceptionLog(Thread t, Throwable e, UncaughtExceptionHandler handler) {
        MLog.info(TAG, "  crash report reportInterceptExceptionLog");
    }

    @Override
    public void reportUnInterceptExceptionLog(Thread t, Throwable e, UncaughtExceptionHandler handler) {
        MLog.info(TAG, "  crash report reportUnInterceptExceptionLog");
    }
}
