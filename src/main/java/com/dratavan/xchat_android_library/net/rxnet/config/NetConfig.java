/*
 * Turns builder settings into one OkHttpClient and a Retrofit that uses it. The Builder caches the
 * result and drops it when a setting that feeds the build changes, so repeated build calls share
 * one client and its connection pool.
 */
package com.dratavan.xchat_android_library.net.rxnet.config;

import android.content.Context;

import com.dratavan.xchat_android_library.net.rxnet.converter.ProtoConverterFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * RxNet's settings: base URL and interceptors, and the OkHttpClient and Retrofit built from them
 * (protobuf bodies first, JSON through Gson, RxJava 2 call adapter).
 */
public final class NetConfig {

    private final String baseUrl;
    private final OkHttpClient client;
    private final Retrofit retrofit;

    private NetConfig(Builder builder) {
        baseUrl = builder.baseUrl;
        // One timeout value, 30 seconds unless setTimeout changes it, governs connect, read and
        // write alike.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(builder.timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(builder.timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(builder.timeoutSeconds, TimeUnit.SECONDS);
        // Interceptors run in the order they were added; each build reads the list as it stands
        // then.
        for (Interceptor interceptor : builder.interceptors) {
            clientBuilder.addInterceptor(interceptor);
        }
        client = clientBuilder.build();
        // Retrofit.Builder rejects a null or malformed base URL and one whose path does not end in
        // '/'; converters are asked in the order added, so Gson only sees types that
        // ProtoConverterFactory declines.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(ProtoConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public static final class Builder {
        private Context context;
        private String baseUrl;
        private long timeoutSeconds = 30;
        private final List<Interceptor> interceptors = new ArrayList<>();
        private NetConfig built;

        public Builder setContext(Context context) {
            // Leaves the cached build in place, since the NetConfig constructor does not read the
            // context.
            this.context = context;
            return this;
        }

        public Context getContext() {
            return context;
        }

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            // Clearing built makes the next build call create a new client and Retrofit with this
            // setting.
            built = null;
            return this;
        }

        public Builder setTimeout(long seconds) {
            this.timeoutSeconds = seconds;
            built = null;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            built = null;
            return this;
        }

        /**
         * Builds once and hands the same client and Retrofit back until a setting changes.
         */
        public synchronized NetConfig build() {
            // Synchronized, so concurrent first callers share one instance; the setters take no
            // lock.
            if (built == null) {
                built = new NetConfig(this);
            }
            return built;
        }
    }
}
