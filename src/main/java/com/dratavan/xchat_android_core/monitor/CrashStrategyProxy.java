/*
 * Forwards every ICrashStrategy callback to a current strategy that can be swapped at runtime,
 * with an original strategy to fall back on. The constructor chooses that original from the
 * config's upload-log strategy name and makes it current. setCrashStrategy overrides the current
 * strategy and resetCrashStrategy restores the original. Each forwarded call is skipped while the
 * current strategy is null.
 */
package com.dratavan.xchat_android_core.monitor;

import android.content.Context;
import android.text.TextUtils;

import com.dratavan.xchat_android_core.monitor.model.CatchConfig;
import com.dratavan.xchat_android_library.utils.log.MLog;

/**
 * <p> 崩溃拦截策略桥 </p>
 */

public class CrashStrategyProxy implements ICrashStrategy {

    private Context mContext;
    private CatchConfig mCatchConfig;
    /**
     * Strategy that receives the forwarded calls; after setCrashStrategy(null) it is null and
     * every callback does nothing.
     */
    private ICrashStrategy mCrashStrategy;

    /**
     * Strategy chosen in the constructor, kept so resetCrashStrategy can return to it after an
     * override.
     */
    private ICrashStrategy mOriginCrashStrategy;

    public CrashStrategyProxy(Context context, CatchConfig catchConfig) {
        mContext = context;
        mCatchConfig = catchConfig;
        // 设置崩溃拦截代理
        if (mCatchConfig != null && !TextUtils.isEmpty(mCatchConfig.getUploadLogStrategy())) {
            // Only the exact name "YYCrashHandleStrategy" selects YYCrashHandleStrategy. Any other
            // non-empty name, for example "Foo", falls to GameVoiceCrashStrategy, as does a null
            // config or an empty name.
            switch (mCatchConfig.getUploadLogStrategy()) {
                case "YYCrashHandleStrategy":
                    mOriginCrashStrategy = new YYCrashHandleStrategy(mContext);
                    break;

                case "GameVoiceCrashStrategy":
                default:
                    mOriginCrashStrategy = new GameVoiceCrashStrategy(mContext);
                    break;
            }
        } else {
            mOriginCrashStrategy = new GameVoiceCrashStrategy(mContext);
        }

        // Makes the original the current target, so forwarding works straight after construction.
        setCrashStrategy(mOriginCrashStrategy);
        MLog.info(ExceptionCatch.TAG, "mOriginCrashStrategy %s", mOriginCrashStrategy);


    }

    @Override
    public void finishUncaughtException(Thread thread, Throwable ex, UncaughtExceptionHandler uncaughtExceptionHandler) {
        if (mCrashStrategy != null) {
            mCrashStrategy.finishUncaughtException(thread, ex, uncaughtExceptionHandler);
        }
    }

    public ICrashStrategy getCrashStrategy() {
        return mCrashStrategy;
    }

    @Override
    public void onStartCatch(UncaughtExceptionHandler uncaughtExceptionHandler) {
        if (mCrashStrategy != null) {
            mCrashStrategy.onStartCatch(uncaughtExceptionHandler);
        }
    }

    @Override
    public void onStopCatch(UncaughtExceptionHandler uncaughtExceptionHandler) {
        if (mCrashStrategy != null) {
            mCrashStrategy.onStopCatch(uncaughtExceptionHandler);
        }
    }

    @Override
    public void preUncaughtException(Thread thread, Throwable ex, UncaughtExceptionHandler uncaughtExceptionHandler) {
        if (mCrashStrategy != null) {
            mCrashStrategy.preUncaughtException(thread, ex, uncaughtExceptionHandler);
        }
    }

    @Override
    public void reportInterceptExceptionLog(Thread thread, Throwable ex, UncaughtExceptionHandler uncaughtExceptionHandler) {
        if (mCrashStrategy != null) {
            mCrashStrategy.reportInterceptExceptionLog(thread, ex, uncaughtExceptionHandler);
        }
    }

    @Override
    public void reportUnInterceptExceptionLog(Thread thread, Throwable ex, UncaughtExceptionHandler uncaughtExceptionHandler) {
        if (mCrashStrategy != null) {
            mCrashStrategy.reportUnInterceptExceptionLog(thread, ex, uncaughtExceptionHandler);
        }
    }

    /**
     * Undoes any setCrashStrategy override, including a null one.
     */
    public void resetCrashStrategy() {
        mCrashStrategy = mOriginCrashStrategy;
    }

    /**
     * Passing null turns forwarding off until resetCrashStrategy is called.
     */
    public void setCrashStrategy(ICrashStrategy crashStrategy) {
        mCrashStrategy = crashStrategy;
    }
}
