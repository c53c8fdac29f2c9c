/*
 * Installs itself as the process-wide default uncaught-exception handler and decides, for each
 * crash, whether to swallow the error and keep the app alive or pass it to the handler that was
 * the default before. A throwable first goes through logging, the strategy proxy's pre step and
 * the builder's interceptor chain. If the chain intercepts it, the code may switch strategy,
 * reports, checks for a restart, finishes and then re-enters the main looper. Otherwise it
 * reports, finishes and calls the original handler. The filter stored by ExceptionCatch steers the
 * strategy switch and the restart decision.
 */
package com.dratavan.xchat_android_core.monitor;

import android.os.Looper;
import android.text.TextUtils;

import androidx.core.util.ObjectsCompat;

import com.tencent.bugly.crashreport.BuglyLog;
import com.umeng.analytics.MobclickAgent;
import com.dratavan.xchat_android_core.monitor.intercept.RealInterceptor;
import com.dratavan.xchat_android_core.monitor.model.FilterBean;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.json.JsonParser;
import com.dratavan.xchat_android_library.utils.log.MLog;

import java.util.concurrent.TimeoutException;

/**
 * 拦截并处理未捕获异常
 */
public final class UncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "ExceptionCatch";
    private final ExceptionCatchBuilder mExceptionCatchBuilder;
    /**
     * The default handler found at construction; it receives every crash that is not intercepted
     * and is put back by resetOriginalUncaughtHandler.
     */
    private final Thread.UncaughtExceptionHandler mOriginalHandler;
    private CrashStrategyProxy mCrashStrategyProxy;
    private IRestartAppListener mIRestartAppListener;

    public UncaughtExceptionHandler(ExceptionCatchBuilder builder) {
        mExceptionCatchBuilder = builder;
        // This is read before setUncaughtHandleSelf runs, so it captures the previous handler. If
        // another instance of this class is already the default, that instance is captured and
        // this one is not registered.
        mOriginalHandler = Thread.getDefaultUncaughtExceptionHandler();
        // With a null builder, no strategy proxy or restart listener is created and intercept
        // returns false.
        if (mExceptionCatchBuilder != null) {
            mCrashStrategyProxy = new CrashStrategyProxy(mExceptionCatchBuilder.getContext(), mExceptionCatchBuilder.getCatchConfig());
            mIRestartAppListener = mExceptionCatchBuilder.getIRestartAppListener();
        }
        MLog.info(TAG, "original uncaught exception handle class:" + mOriginalHandler.getClass());
        setUncaughtHandleSelf();
    }

    private void checkCrashStrategy() {
        FilterBean filterBean = ExceptionCatch.getFilterLocal();
        MLog.info(TAG, "checkCrashStrategy :%s", JsonParser.toJson(filterBean));
        if (filterBean != null && !TextUtils.isEmpty(filterBean.getUploadLogStrategy())) {
            String curStrategy = mCrashStrategyProxy.getCrashStrategy().getClass().getSimpleName();
            if (!filterBean.getUploadLogStrategy().equals(curStrategy)) {
                //过滤条件指定的策略与当前的策略不同
                switch (filterBean.getUploadLogStrategy()) {
                    // Both "GameVoiceCrashStrategy" and any unrecognised name select
                    // GameVoiceCrashStrategy, because the case shares its branch with default.
                    // Only "YYCrashHandleStrategy" selects YYCrashHandleStrategy.
                    case "GameVoiceCrashStrategy":
                    default:
                        if (mCrashStrategyProxy != null) {
                            // The outgoing strategy's finish step runs before the new one is
                            // installed. When the outgoing strategy is YYCrashHandleStrategy, this
                            // null throwable makes UploadLogUtil.handleLog return at once, so
                            // nothing is uploaded.
                            mCrashStrategyProxy.finishUncaughtException(null, null, UncaughtExceptionHandler.this);
                        }
                        mCrashStrategyProxy.setCrashStrategy(new GameVoiceCrashStrategy(mExceptionCatchBuilder.getContext()));
                        MLog.info(TAG, "checkCrashStrategy GameVoiceCrashStrategy");
                        break;

                    case "YYCrashHandleStrategy":
                        if (mCrashStrategyProxy != null) {
                            mCrashStrategyProxy.finishUncaughtException(null, null, UncaughtExceptionHandler.this);
                        }
                        mCrashStrategyProxy.setCrashStrategy(new YYCrashHandleStrategy(mExceptionCatchBuilder.getContext()));
                        MLog.info(TAG, "checkCrashStrategy YYCrashHandleStrategy");
                        break;
                }
            }
        }
    }

    /**
     * Calls the restart listener at most once. A filter with its restart flag set wins and is
     * passed to the listener; otherwise the catch config is passed if its own flag is set.
     */
    private void checkIfNeedRestartApp() {
        FilterBean filterBean = ExceptionCatch.getFilterLocal();
        MLog.info(TAG, "checkIfNeedRestartApp :%s", JsonParser.toJson(filterBean));

        if (filterBean != null && filterBean.isRestartApp()) {
            //过滤条件指定需要重启APP
            MLog.info(TAG, "checkIfNeedRestartApp restartApp by filter");
            if (mIRestartAppListener != null) {
                mIRestartAppListener.onRestartApp(filterBean);
            }
        } else if (mExceptionCatchBuilder != null && mExceptionCatchBuilder.getCatchConfig() != null
                && mExceptionCatchBuilder.getCatchConfig().isRestartApp()) {
            MLog.info(TAG, "checkIfNeedRestartApp restartApp");
            if (mIRestartAppListener != null) {
                mIRestartAppListener.onRestartApp(mExceptionCatchBuilder.getCatchConfig());
            }
        }
    }

    /**
     * @param trace 异常信息
     */
    public static String formatReducedStackTrace(StackTraceElement[] trace) {
        // Traces of 50 frames or fewer give an empty string, so only deep traces get a reduced
        // section.
        if (trace == null || trace.length <= 50) {
            return "";
        }

        // 在最后50帧中从后往前查找与第二帧相同的位置
        StackTraceElement first = trace[1];
        int head = Math.max(1, (trace.length - 50));
        int tail = trace.length - 1;
        while (tail >= head && !ObjectsCompat.equals(first, trace[tail])) {
            tail--;
        }
        // 分开的最好位置不在递归终止点的话，保留一批最后的调用
        if (tail < head) {
            tail = Math.max(head, (trace.length - 20));
        }

        StringBuilder sb = new StringBuilder(500);
        sb.append("\nReduced:\n");
        for (int i = tail; i < trace.length; i++) {
            sb.append("\tat ");
            sb.append(trace[i]);
            sb.append("\n");
        }

        return sb.append("Raw:\n").toString();
    }

    /**
     * 打印日志
     */
    private static void logErrorIfNeeded(Thread t, Throwable e) {
        if (e instanceof StackOverflowError) {
            BuglyLog.e("StackOverflowError", formatReducedStackTrace(e.getStackTrace()));
        } else if (e instanceof TimeoutException) {
            MobclickAgent.onKillProcess(BasicConfig.INSTANCE.getAppContext());
        }
    }


    /**
     * 未捕获异常发生前处理
     */
    private void preUncaughtException(Thread t, Throwable e) {
        MLog.info(TAG, "preUncaughtException.");
        if (mCrashStrategyProxy != null) {
            mCrashStrategyProxy.preUncaughtException(t, e, UncaughtExceptionHandler.this);
        }
    }

    /**
     * 报告截获的异常和日志
     */
    private void reportInterceptExceptionLog(final Thread t, final Throwable e) {
        MLog.info(TAG, "reportInterceptExceptionLog.");
        if (mCrashStrategyProxy != null) {
            mCrashStrategyProxy.reportInterceptExceptionLog(t, e, UncaughtExceptionHandler.this);
        }
    }

    /**
     * 报告未截获的异常和日志
     */
    private void reportUnInterceptExceptionLog(Thread t, Throwable e) {
        MLog.info(TAG, "reportUnInterceptExceptionLog.");
        if (mCrashStrategyProxy != null) {
            mCrashStrategyProxy.reportUnInterceptExceptionLog(t, e, UncaughtExceptionHandler.this);
        }
    }

    /**
     * 结束未捕获异常的多余操作
     */
    public void finishUncaughtException(Thread t, Throwable e, boolean isRegisterSelf) {
        if (isRegisterSelf) {
            setUncaughtHandleSelf();
        }
        if (mCrashStrategyProxy != null) {
            mCrashStrategyProxy.finishUncaughtException(t, e, UncaughtExceptionHandler.this);
        }
        mCrashStrategyProxy.resetCrashStrategy();
        ExceptionCatch.clearFilterLocal();
    }

    /**
     * 获取系统默认的UncaughtException处理器
     */
    public Thread.UncaughtExceptionHandler getOriginalHandler() {
        return mOriginalHandler;
    }

    /**
     * 发生异常拦截处理
     *
     * @return 是否拦截
     */
    public boolean intercept(final Thread t, final Throwable e) {
        boolean intercept = false;
        if (mExceptionCatchBuilder == null) {
            return intercept;
        }
        try {
            RealInterceptor interceptor = new RealInterceptor(0, null, mExceptionCatchBuilder.getInterceptors(), t, e);
            intercept = interceptor.intercept(interceptor);
            if (intercept) {
                MLog.info(TAG, "intercept true");
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            MLog.info(TAG, "intercept err:%s", exception);
        }
        return intercept;
    }

    /**
     * 捕获是否生效
     */
    public boolean isRealIntercept() {
        MLog.info(TAG, "isRealIntercept handle class:%s", Thread.getDefaultUncaughtExceptionHandler());
        if (Thread.getDefaultUncaughtExceptionHandler() instanceof UncaughtExceptionHandler) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 重置Thread的异常处理器为最原始的处理器
     */
    public void resetOriginalUncaughtHandler() {
        // stopCatch calls this only after isRealIntercept confirms an instance of this class is
        // the default, so a handler installed by other code is not overwritten from there.
        Thread.setDefaultUncaughtExceptionHandler(mOriginalHandler);
        MLog.info(TAG, "resetOriginalUncaughtHandler Thread.getDefaultUncaughtExceptionHandler() class:" + mOriginalHandler.getClass());
    }

    /**
     * 注册自己为UncaughtHandle
     */
    public void setUncaughtHandleSelf() {
        if (Thread.getDefaultUncaughtExceptionHandler() instanceof UncaughtExceptionHandler) {
            MLog.info(TAG, "already setUncaughtHandleSelf.");
        } else {
            Thread.setDefaultUncaughtExceptionHandler(UncaughtExceptionHandler.this);
            MLog.info(TAG, "setUncaughtHandleSelf.");
        }
    }

    /**
     * 开始捕获异常
     */
    public void startCatch() {
        setUncaughtHandleSelf();
        if (mCrashStrategyProxy != null) {
            mCrashStrategyProxy.onStartCatch(this);
        }
    }

    /**
     * 停止捕获异常
     */
    public void stopCatch() {
        if (isRealIntercept()) {
            resetOriginalUncaughtHandler();
        }
        if (mCrashStrategyProxy != null) {
            mCrashStrategyProxy.onStopCatch(this);
        }
    }

    /**
     * 未捕获异常处理
     */
    @Override
    public void uncaughtException(final Thread t, final Throwable e) {

        // The try keeps a failure inside the logging libraries from stopping the rest of the
        // handling.
        try {
            logErrorIfNeeded(t, e);
        } catch (Throwable ignored) {
        }

        MLog.info(TAG, "uncaughtException err:%s", e.getMessage());
        // 如果不是实际捕获器，则不拦截，直接退出
        if (!isRealIntercept()) {
            reportUnInterceptExceptionLog(t, e);
            finishUncaughtException(t, e, false);
            // 启动默认异常捕获器捕获异常
            mOriginalHandler.uncaughtException(t, e);
            return;
        }
        preUncaughtException(t, e);
        //清除本地存储的过滤条件
        ExceptionCatch.clearFilterLocal();
        // 拦截异常,处理完记录日志后重新开启主线程looper，实现从异常处恢复
        if (intercept(t, e)) {
            if (mExceptionCatchBuilder != null && mExceptionCatchBuilder.getCatchConfig()!=null&&mExceptionCatchBuilder.getCatchConfig().isUploadLog()) {
                //按过滤条件切换日志上报策略
                checkCrashStrategy();
            }
            MLog.info(TAG, "uncaughtException start intercept");
            // 记录日志
            reportInterceptExceptionLog(t, e);
            // 是否需要重启APP
            checkIfNeedRestartApp();
            //  结束
            finishUncaughtException(t, e, true);
            // 重复执行主线程的消息循环：实现从异常处恢复
            try {
                MLog.info(TAG, "uncaughtException loop start");
                // Only the main thread re-enters its looper; a crashed background thread just
                // returns from this method. Looper.loop keeps running the main message queue from
                // inside this call.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    Looper.loop();
                }
            } catch (Throwable throwable) {
                MLog.info(TAG, "uncaughtException loop err:%s", throwable);
                // A throwable that escapes the restarted loop is handled by a recursive call, so
                // each recovered main-thread crash adds frames to the stack.
                uncaughtException(Thread.currentThread(), throwable);
            }
        } else {
            reportUnInterceptExceptionLog(t, e);
            finishUncaughtException(t, e, false);
            // 启动默认异常捕获器捕获异常
            MLog.info(TAG, "uncaughtException call default uncaughtException2 :%s", mOriginalHandler);
            mOriginalHandler.uncaughtException(t, e);
        }
    }
}
