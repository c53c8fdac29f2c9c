/*
 * Process-wide singleton that installs and removes an UncaughtExceptionHandler built from an
 * ExceptionCatchBuilder, keeps the builder's catch config, and holds a per-thread FilterBean.
 * startCatch stops any previous handler before it creates and starts a new one, then adopts the
 * builder's config. The FilterBean slot is a ThreadLocal, so a value set on one thread is visible
 * only on that thread until it is cleared.
 */
package com.dratavan.xchat_android_core.monitor;

import com.dratavan.xchat_android_core.monitor.model.CatchConfig;
import com.dratavan.xchat_android_core.monitor.model.FilterBean;
import com.dratavan.xchat_android_library.utils.log.MLog;

/**
 * <p> 异常捕获 </p>
 */

public class ExceptionCatch {

    public static final String TAG = "ExceptionCatch";

    private ExceptionCatchBuilder mExceptionCatchBuilder;
    private UncaughtExceptionHandler mUncaughtExceptionHandler;
    private CatchConfig mCatchConfig;

    public static void clearFilterLocal() {
        mFilterLocal.remove();
    }

    public static FilterBean getFilterLocal() {
        return mFilterLocal.get();
    }

    public static ExceptionCatch getInstance() {
        return SingleHolder.mSingleInstance;
    }

    /**
     * 设置本地
     */
    public static void setFilterLocal(FilterBean filterBean) {
        mFilterLocal.set(filterBean);
    }

    public UncaughtExceptionHandler getUncaughtExceptionHandler() {
        return mUncaughtExceptionHandler;
    }

    /**
     * Returns false until a config has been set.
     */
    public boolean isCatchActivityLife() {
        if (mCatchConfig != null) {
            return mCatchConfig.isCatchActivityLife();
        }
        return false;
    }

    public boolean isRealIntercept() {
        MLog.info(TAG, "isRealIntercept handle class:%s", Thread.getDefaultUncaughtExceptionHandler());
        // True only while the JVM default handler is this package's UncaughtExceptionHandler type;
        // if another handler replaces the default, this returns false.
        return Thread.getDefaultUncaughtExceptionHandler() instanceof UncaughtExceptionHandler;
    }

    public void setCatchConfig(CatchConfig catchConfig) {
        // A null config keeps the earlier one, so a builder without a config does not clear it.
        if (catchConfig != null) {
            mCatchConfig = catchConfig;
        }
    }

    public void startCatch(ExceptionCatchBuilder builder) {
        // Stopping first keeps two handlers from being active at once. With a null builder, the
        // old handler is stopped and no new one is started.
        stopCatch();
        mExceptionCatchBuilder = builder;
        if (mExceptionCatchBuilder != null) {
            mUncaughtExceptionHandler = new UncaughtExceptionHandler(mExceptionCatchBuilder);
            mUncaughtExceptionHandler.startCatch();

            setCatchConfig(mExceptionCatchBuilder.getCatchConfig());
        }
    }

    public void stopCatch() {
        // The field is not cleared, so getUncaughtExceptionHandler still returns the stopped
        // handler.
        if (mUncaughtExceptionHandler != null) {
            mUncaughtExceptionHandler.stopCatch();
        }
    }

    private static class SingleHolder {
        public static ExceptionCatch mSingleInstance = new ExceptionCatch();
    }

    /**
     * remove() drops only the calling thread's value, after which getFilterLocal returns null on
     * that thread.
     */
    private static ThreadLocal<FilterBean> mFilterLocal = new ThreadLocal<>();
}
