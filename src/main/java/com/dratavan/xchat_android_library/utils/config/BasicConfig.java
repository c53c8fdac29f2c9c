/*
 * Holds app-wide settings in one enum instance: the application Context, a channel string, check
 * and test flags, a debug flag read from the app's manifest flags, and a lazily built temp path.
 * setAppContext must run first. Until then getString returns "" and getTempFilePath returns null,
 * because both need the stored Context.
 */
package com.dratavan.xchat_android_library.utils.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

/**
 * 程序的Configure配置文件 基本，基础的配置，基本信息的配置
 */
public enum BasicConfig {

    /**
     * The only instance, so every caller reads and writes the same fields.
     */
    INSTANCE;

    private static final String TAG = "BasicConfig";

    private Context mContext;

    private String tempFilePath;

    private String channel;
    /**
     * 是否校验过了
     */
    private boolean isCheck;
    /**
     * 是否debug模式
     */
    private boolean isDebuggable;

    /**
     * 是否测试模式
     */
    private boolean isTestMode;

    /**
     * get local version name
     */
    public static String getLocalVersionName(Context context) {
        // This empty string is returned when the package lookup throws NameNotFoundException.
        String localVersion = "";
        try {
            PackageInfo packageInfo = context.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            localVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }

    /**
     * 判断是否是debug模式
     */
    private boolean isDebugMode(Context context) {
        PackageManager pm = context.getPackageManager();
        // Stays null if the lookup fails, which makes the check below yield false.
        ApplicationInfo ai = null;
        try {
            ai = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.toString());
        }

        // Tests the FLAG_DEBUGGABLE bit of the application flags, so any other bits set in
        // ai.flags do not affect the result.
        boolean debuggable = ai != null && (ai.flags & ApplicationInfo.FLAG_DEBUGGABLE) > 0;

        Log.v(TAG, String.format("isDebugMode debuggable = %b", debuggable));

        return debuggable;
    }

    private void setDebuggable(boolean debuggable) {
        isDebuggable = debuggable;
    }

    public Context getAppContext() {
        return mContext;
    }

    public String getChannel() {
        return channel;
    }

    public String getString(int resId) {
        // Ids of zero or below are treated as no resource and give "" without touching the
        // Context.
        if (resId <= 0)
            return "";

        if (getAppContext() == null)
            return "";

        return getAppContext().getString(resId);
    }

    /**
     * Uses the same guards as getString(int), then formats the resource with formatArgs.
     */
    public String getString(int resId, Object... formatArgs) {
        if (resId <= 0)
            return "";

        if (getAppContext() == null)
            return "";

        return getAppContext().getString(resId, formatArgs);
    }

    public String getTempFilePath() {
        // Built once on first use and then reused. If no Context is set yet, the field stays empty
        // and the next call tries again.
        if (TextUtils.isEmpty(tempFilePath)) {
            if (getAppContext() != null) {
                // For example, if getCacheDir() is /x/cache, the path becomes /x/cache/temp. The
                // directory itself is not created here.
                tempFilePath = getAppContext().getCacheDir().getAbsolutePath()
                        + "/temp";
            }
        }
        return tempFilePath;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isDebuggable() {
        return isDebuggable;
    }

    public boolean isTestMode() {
        return isTestMode;
    }

    public void setAppContext(Context appContext) {
        mContext = appContext;
        // The debug flag is recomputed from the new Context on every call, so it always matches
        // the last Context set.
        setDebuggable(isDebugMode(appContext));
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setIsTestMode(boolean testMode) {
        isTestMode = testMode;
    }

}
