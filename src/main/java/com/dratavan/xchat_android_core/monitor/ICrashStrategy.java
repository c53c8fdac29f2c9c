package com.dratavan.xchat_android_core.monitor;

/**
 * <p> 崩溃内部拦截 </p>
 */

public interface ICrashStrategy {
    /**
     * 结束崩溃处理， 即拦截后处理
     *
     * @param t                      线程信息
     * @param ex                     异常堆栈
     * @param uncaughtExceptionHandler 拦截异常处理句柄
     */
    void finishUncaughtException(Thread t, Throwable ex, UncaughtExceptionHandler uncaughtExceptionHandler);
    /**
     * 拦截开始
     */
    void onStartCatch(UncaughtExceptionHandler exceptionHandler);

    /**
     * 拦截停止
     */
    void onStopCatch(UncaughtExceptionHandler exceptionHandler);
    /**
     * 在拦截之前做额外操作
     *
     * @param t                      线程信息
     * @param ex                     异常堆栈
     * @param uncaughtExceptionHandler 拦截异常处理句柄
     */
    void preUncaughtException(Thread t, Throwable ex, UncaughtExceptionHandler uncaughtExceptionHandler);
    /**
     * 上报拦截异常日志至后台
     *
     * @param t                      线程信息
     * @param ex                     异常堆栈
     * @param uncaughtExceptionHandler 拦截异常处理句柄
     */
    void reportInterceptExceptionLog(Thread t, Throwable ex, UncaughtExceptionHandler uncaughtExceptionHandler);
    /**
     * 上报未拦截异常日志至后台
     *
     * @param t                      线程信息
     * @param ex                     异常堆栈
     * @param uncaughtExceptionHandler 拦截异常处理句柄
     */
    void reportUnInterceptExceptionLog(Thread t, Throwable ex, UncaughtExceptionHandler uncaughtExceptionHandler);

}
