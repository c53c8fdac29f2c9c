/*
 * Application subclass that sets the default pull-to-refresh header and footer factories once in a
 * static block, records a start time and installs MultiDex while the base context is attached.
 * onCreate builds AppInitManager, stores the singleton, runs environment setup in every process
 * and the full component setup only in the process named after the package, then reports build
 * info and, in that process, the setup time as a metric. getProcessName finds the current process
 * name by polling running processes for its own pid.
 */
package com.dratavan.selnerex.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratavan.selnerex.tracer.AppRuntimeInfoTracer;
import com.dratavan.selnerex.tracer.PageTracer;
import com.dratavan.xchat_android_core.Env;
import com.dratavan.xchat_android_library.utils.locale.MultiLanguageUtil;

import java.util.Iterator;
import java.util.List;

/**
 * <p> 程序的Application类。
 */
public class XChatApplication extends Application {

    // 全局默认的刷新头部和底部
    static {
        // Header factory: content stays still while the header is pulled, and the material header
        // is drawn without its bezier wave.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater((context, layout) -> {
            layout.setEnableHeaderTranslationContent(false);
            com.scwang.smartrefresh.header.MaterialHeader header = new com.scwang.smartrefresh.header.MaterialHeader(context);
            header.setShowBezierWave(false);
            return header;
        });
        // Footer factory: a classic footer with its drawable size set to 20.
        SmartRefreshLayout.setDefaultRefreshFooterCreater((context, layout) ->
                new com.scwang.smartrefresh.layout.footer.ClassicsFooter(context).setDrawableSize(20.0F));
    }

    public static JSONObject getGlobalJson() {
        // Created on first call; later calls return the same object.
        if (globalJson == null) {
            globalJson = new JSONObject();
        }
        return globalJson;
    }

    private static JSONObject globalJson;
    private static XChatApplication sInstance;
    private AppInitManager mComponent;
    private long mStartTime;

    /**
     * 获取Application单例
     *
     * @return Application单例
     */
    public static XChatApplication getInstance() {
        // Null until onCreate assigns it.
        return sInstance;
    }

    public static boolean isDebugMode() {
        return Env.isDebug();
    }

    /**
     * 应用启动时间
     */
    public long getStartTime() {
        return mStartTime;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Taken right after the base context is attached and before MultiDex install;
        // elapsedRealtime counts from boot, so wall-clock changes do not affect it.
        mStartTime = SystemClock.elapsedRealtime();
        long startTime = System.currentTimeMillis();
        // MultiDex must be installed here, before classes from secondary dex files are loaded.
        androidx.multidex.MultiDex.install(base);
        long installedAt = SystemClock.elapsedRealtime();
        SystemClock.elapsedRealtime();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The locale is reapplied only in the main process.
        if (isMainProcess(this)) {
            MultiLanguageUtil.getInstance().applyLocale();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Built before sInstance is set, so code run by this constructor that calls getInstance
        // gets null.
        mComponent = new AppInitManager(this);
        sInstance = this;
        long start = SystemClock.elapsedRealtime();
        String processName = getProcessName(this);
        //初始化环境block
        mComponent.initEnvironment(processName);
        // Reuses the name fetched above instead of looking it up again.
        if (isPackageProcess(this, processName)) {
            //初始化基本组件
            mComponent.initialize();
        }
        AppRuntimeInfoTracer.reportBuildInfo(this);
        // Elapsed milliseconds since start, cast to int, recorded only for the package-named
        // process.
        if (isPackageProcess(this, processName))
            PageTracer.recordMetric("android_appInitCost", null, (int) (SystemClock.elapsedRealtime() - start));

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Releases what AppInitManager set up.
        mComponent.release();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    private static boolean isMainProcess(Context context) {
        // Performs a fresh getProcessName lookup, which may wait until the name is found.
        return context.getPackageName().equals(getProcessName(context));

    }

    private static boolean isPackageProcess(Context context, String packageProcess) {
        return context.getPackageName().equals(packageProcess);
    }

    public AppInitManager getComponent() {
        return mComponent;
    }

    /**
     * Scans running processes for the entry whose pid equals this process, returning its name once
     * non-empty; otherwise it sleeps 100 ms and scans again with no retry limit, so the call
     * blocks until a name is found, and an interrupt during the sleep is only printed before the
     * next scan.
     */
    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        String processName = null;
        while (true) {
            List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
            Iterator<ActivityManager.RunningAppProcessInfo> i = l.iterator();
            while (i.hasNext()) {
                ActivityManager.RunningAppProcessInfo info = i.next();
                if (info.pid == android.os.Process.myPid()) {
                    processName = info.processName;
                    break;
                }
            }
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }

            // 进程名还未取到时稍后重试
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
