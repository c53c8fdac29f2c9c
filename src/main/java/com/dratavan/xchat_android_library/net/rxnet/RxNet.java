/*
 * Keeps one process-wide NetConfig.Builder and Context in static fields. init stores the context,
 * creates the singleton, whose constructor makes a builder holding that context, and returns the
 * builder so the caller can configure it. getBaseUrl, getClient and create each check that the
 * singleton exists, then call build() on the shared builder.
 */
package com.dratavan.xchat_android_library.net.rxnet;

import android.content.Context;

import com.dratavan.xchat_android_library.net.rxnet.config.NetConfig;
import com.dratavan.xchat_android_library.utils.CheckUtils;

import okhttp3.OkHttpClient;

/**
 * 初始化RxNet
 *
 */
public final class RxNet {

    private static NetConfig.Builder config;
    private static Context context;

    private static RxNet instance;

    /**
     * The builder is made only once, so a later init call updates the static context field but the
     * builder keeps the first context.
     */
    private RxNet() {
        config = new NetConfig.Builder();
        config.setContext(context);
    }

    public static NetConfig.Builder init(Context context) {
        RxNet.context = context;
        getInstance();
        return config;
    }

    public static RxNet getInstance() {
        if (instance == null) {
            synchronized (RxNet.class) {
                if (instance == null) {
                    instance = new RxNet();
                }
            }
        }
        return instance;
    }


    /**
     * 获取baseUrl
     */
    public static String getBaseUrl() {
        checkInit();
        return config.build().getBaseUrl();
    }

    /**
     * 获取OkHttpClient对象
     */
    public static OkHttpClient getClient() {
        checkInit();
        return config.build().getClient();
    }

    /**
     * 获取Retrofit的API对象
     */
    public static <T> T create(Class<T> service) {
        checkInit();
        return config.build().getRetrofit().create(service);
    }

    private static void checkInit() {
        // Throws through CheckUtils when init has never run, because the instance is still null.
        CheckUtils.checkNotNull(instance, "请在项目中先调用RxNet.init()方法初始化!!!");
    }
}
