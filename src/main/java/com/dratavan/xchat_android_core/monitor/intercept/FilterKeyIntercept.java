/*
 * Chain step that checks the current throwable's full stack trace text for the configured filter
 * key and key list. When any non-empty key appears as a substring, the bean is handed to
 * ExceptionCatch.setFilterLocal and the chain stops with true. Otherwise control passes to the
 * next step through the RealInterceptor it was given. It reads the throwable only from that
 * RealInterceptor, so it does nothing unless called from inside the chain.
 */
package com.dratavan.xchat_android_core.monitor.intercept;

import android.text.TextUtils;
import android.util.Log;

import com.dratavan.xchat_android_core.monitor.ExceptionCatch;
import com.dratavan.xchat_android_core.monitor.model.FilterErrKeysBean;
import com.dratavan.xchat_android_library.utils.log.MLog;

import java.util.List;

/**
 * 针对过滤key的拦截器
 */

public class FilterKeyIntercept implements Interceptor {

    public static final String TAG = "ExceptionCatch";

    private FilterErrKeysBean mFilterBean;

    public FilterKeyIntercept(FilterErrKeysBean filterBean) {
        mFilterBean = filterBean;
    }

    @Override
    public boolean intercept(Interceptor interceptor) throws Exception {
        MLog.info(TAG, "FilterKeyIntercept intercept");
        if (interceptor != null && interceptor instanceof RealInterceptor) {
            RealInterceptor realInterceptor = (RealInterceptor) interceptor;
            if (realInterceptor != null) {
                if (realInterceptor.getThrowable() != null) {
                    String err = Log.getStackTraceString(realInterceptor.getThrowable());
                    // A null bean yields an empty key, which is skipped. The single key is tried
                    // before the list, so it decides the result when both match.
                    String key = (mFilterBean == null) ? "" : mFilterBean.getKey();
                    if (!TextUtils.isEmpty(err)) {
                        //判断一个key的情况
                        if (!TextUtils.isEmpty(key) && err.contains(key)) {
                            ExceptionCatch.setFilterLocal(mFilterBean);
                            MLog.info(TAG, "FilterKeyIntercept intercept key true:%s,err:%s", key, err);
                            return true;
                        }
                        //判断多个key的情况（满足一个则保存错误到本地）
                        List<String> keys = (mFilterBean == null) ? null : mFilterBean.getKeys();
                        if (keys != null && keys.size() > 0) {
                            for (String k : keys) {
                                if (!TextUtils.isEmpty(k) && err.contains(k)) {
                                    ExceptionCatch.setFilterLocal(mFilterBean);
                                    MLog.info(TAG, "FilterKeyIntercept intercept keys true:%s,err:%s", k, err);
                                    return true;
                                }
                            }
                        }
                    }
                }
                // If nothing matches, or there is no throwable, the chain still continues.
                return realInterceptor.intercept(interceptor);
            }
        }
        // Any argument that is not a RealInterceptor ends the chain unhandled.
        return false;
    }
}
