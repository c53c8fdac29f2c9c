/*
 * Collects the settings for exception catching through a fluent Builder: context, catch config,
 * crash strategy, restart listener and interceptor list. build() copies these into an
 * ExceptionCatchBuilder, which ExceptionCatch.startCatch reads through its getters. The
 * interceptor list is passed by reference, so later changes through the Builder's list show up in
 * every object built from it. Any field that was never set stays null.
 */
package com.dratavan.xchat_android_core.monitor;

import android.content.Context;

import com.dratavan.xchat_android_core.monitor.intercept.Interceptor;
import com.dratavan.xchat_android_core.monitor.model.CatchConfig;

import java.util.concurrent.CopyOnWriteArrayList;

public class ExceptionCatchBuilder {
    private CatchConfig mCatchConfig;

    /**
     * A copy-on-write list, so iterating it while another thread adds does not throw
     * ConcurrentModificationException. It is null if no interceptor was added or set.
     */
    private CopyOnWriteArrayList<Interceptor> interceptors;

    private Context mContext;

    private ICrashStrategy mCrashHandler;

    private IRestartAppListener mIRestartAppListener;

    public CatchConfig getCatchConfig() {
        return mCatchConfig;
    }

    public Context getContext() {
        return mContext;
    }

    public ICrashStrategy getCrashHandler() {
        return mCrashHandler;
    }

    public IRestartAppListener getIRestartAppListener() {
        return mIRestartAppListener;
    }

    public CopyOnWriteArrayList<Interceptor> getInterceptors() {
        return interceptors;
    }

    private ExceptionCatchBuilder(Builder builder) {
        interceptors = builder.interceptors;
        mCrashHandler = builder.mCrashHandler;
        mContext = builder.mContext;
        mCatchConfig = builder.mCatchConfig;
        mIRestartAppListener = builder.mIRestartAppListener;
    }

    public static final class Builder {

        private Context mContext;
        private CatchConfig mCatchConfig;

        /**
         * This field is public, so it can also be assigned directly without setInterceptors.
         */
        public CopyOnWriteArrayList<Interceptor> interceptors;

        private ICrashStrategy mCrashHandler;

        private IRestartAppListener mIRestartAppListener;

        /**
         * Creates the list on the first add. After setInterceptors, adding appends to the supplied
         * list itself.
         */
        public Builder addInterceptor(Interceptor interceptor) {
            if (interceptors == null) {
                interceptors = new CopyOnWriteArrayList<Interceptor>();
            }
            interceptors.add(interceptor);
            return this;
        }

        /**
         * Can be called repeatedly; each result shares the same interceptor list.
         */
        public ExceptionCatchBuilder build() {
            return new ExceptionCatchBuilder(this);
        }

        public Builder setCatchConfig(CatchConfig catchConfig) {
            mCatchConfig = catchConfig;
            return this;
        }

        public Builder setContext(Context context) {
            mContext = context;
            return this;
        }

        public Builder setCrashHandler(ICrashStrategy crashHandler) {
            mCrashHandler = crashHandler;
            return this;
        }

        /**
         * Replaces any list built by earlier addInterceptor calls; passing null discards them.
         */
        public Builder setInterceptors(CopyOnWriteArrayList<Interceptor> interceptors) {
            this.interceptors = interceptors;
            return this;
        }

        public Builder setRestartAppListener(IRestartAppListener restartAppListener) {
            mIRestartAppListener = restartAppListener;
            return this;
        }
    }
}
