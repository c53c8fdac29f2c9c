/*
 * Chooses and stores the app's runtime environment (Debug, Staging or Release). initEnv must run
 * before getCurrentEnv. When the stored value is -1, it maps the given name to an EnvType and
 * saves that type's code. Otherwise it ignores the name and restores the stored code, which
 * changeEnv can overwrite. isDebug needs both the Debug environment and the debug flag.
 */
package com.dratavan.xchat_android_core;

import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.prefs.ShareDataPrefs;

/**
 * 环境配置工具类
 */

public class Env {

    public static final String KEY_ENVIRONMENT = "environment";
    private static boolean mRealDebug;
    public static EnvType mEnvType;

    public static void initEnv(String env, boolean debug) {
        // The name is checked even on later launches, where the stored code wins.
        if (env == null || env.isEmpty()) {
            throw new RuntimeException("请输入正确的环境");
        }
        EnvType envType = null;
        int envInt = ShareDataPrefs.getInstance(BasicConfig.INSTANCE.getAppContext()).getInt(KEY_ENVIRONMENT);
        if (envInt == -1) {//首次进入app(或者app缓存被清除)
            String firstChar = firstChar2Up(env);
            // Only the first letter is uppercased: "staging" gives Staging, but "STAGING" stays as
            // is and valueOf throws IllegalArgumentException.
            envType = EnvType.valueOf(firstChar);
            changeEnv(envType);
        } else {
            // Returns null for an unknown code, which leads to the exception below.
            envType = EnvType.create(envInt);
        }
        if (envType != null) {
            mEnvType = envType;
            mRealDebug = debug;
        } else {
            throw new RuntimeException("请输入正确的环境");
        }
    }

    public static boolean isDebug() {
        // With the Debug environment but debug false, this returns false.
        return mEnvType == EnvType.Debug && mRealDebug;
    }

    public static boolean isRealDebug() {
        return mRealDebug;
    }

    public static EnvType getCurrentEnv() {
        if (mEnvType == null) {
            throw new RuntimeException("请先初始化环境");
        }
        return mEnvType;
    }

    public static void changeEnv(EnvType envType) {
        // Only writes the code; mEnvType stays as it is until the next initEnv call reads the
        // stored value.
        ShareDataPrefs.getInstance(BasicConfig.INSTANCE.getAppContext()).putInt(KEY_ENVIRONMENT, envType.code);
    }

    private static String firstChar2Up(String string) {
        if (string == null || string.length() < 1) {
            return null;
        }
        String head = string.substring(0, 1);
        String tail = string.substring(1);
        head = head.toUpperCase();
        StringBuilder sb = new StringBuilder();
        sb.append(head);
        sb.append(tail);
        return sb.toString();
    }

    public enum EnvType {
        Debug(0),
        Staging(1),
        Release(2);

        public int code;

        EnvType(int code) {
            this.code = code;
        }

        /**
         * Turns a stored code back into its constant, and returns null for any code other than 0,
         * 1 or 2.
         */
        public static EnvType create(int code) {
            if (code == Debug.code) {
                return Debug;
            } else if (code == Staging.code) {
                return Staging;
            } else if (code == Release.code) {
                return Release;
            }
            return null;
        }
    }

    private Env() {
    }

}
