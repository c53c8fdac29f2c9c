/*
 * Lazily created singleton that gives the app one entry point for local logs, server statistics
 * and analytics events. File and upload calls are forwarded to one LogModel, which is built when
 * the singleton is created and starts its IP lookup at that moment. The umeng methods add the
 * current uid and a label to the event map, then pass the map to AnalyticsUtils on the main thread
 * through IHandlerCore. sendAliyunLog only prints the wrapper's content when Env.isDebug is true.
 */
package com.dratavan.xchat_android_core.statistic;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.Keep;

import com.dratavan.xchat_android_core.Env;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.statistic.protocol.LogProtocol;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.utils.IHandlerCore;
import com.dratavan.xchat_android_library.coremanager.CoreManager;
import com.dratavan.xchat_android_library.analytics.AnalyticsUtils;
import com.dratavan.xchat_android_library.utils.log.MLog;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计管理类
 */
@Keep
public class StatisticManager {

    private static final String TAG = "allo_log";
    /**
     * volatile so that a thread passing the unlocked null check sees a fully constructed instance.
     */
    private static volatile StatisticManager mInstance;
    private final LogModel mLogModel;

    public static StatisticManager Instance() {
        // Double-checked locking takes the lock only while the instance is still unset. The second
        // check stops two racing threads from each building a LogModel.
        if (mInstance == null) {
            synchronized (StatisticManager.class) {
                if (mInstance == null) {
                    mInstance = new StatisticManager();
                }
            }
        }
        return mInstance;
    }

    private StatisticManager() {
        mLogModel = new LogModel();
    }

    public Single<Boolean> deleteLogFiles() {
        return mLogModel.deleteLogFiles();
    }

    public void logToLocalFile(String content) {
        mLogModel.logToLocalFile(content);
    }

    /**
     * 调试模式下打印日志内容
     *
     * @param wrapper 日志包装对象
     */
    public void sendAliyunLog(LogWrapper wrapper) {
        if (Env.isDebug()) {
            // Reads the topic through the CommonKey.KEY_TOPIC name and prints it together with the
            // whole content map.
            MLog.info("log info:{ topic=%1$s,log= %2$s} ",
                    wrapper.GetContent().get(LogProtocol.CommonKey.KEY_TOPIC.getName()),
                    wrapper.GetContent().toString());
        }
    }

    /**
     * 向我们自己服务端发送日志
     *
     * @param params 日志内容 key-value对
     */
    @SuppressLint("CheckResult")
    public void sendStatisticToService(Map<String, String> params) {
        // The subscription is not kept, so the upload cannot be cancelled. Failures are printed,
        // and successes log the params that were sent.
        mLogModel.sendStatisticToService(params)
                .subscribe((o, throwable) -> {
                    if (throwable != null) {
                        MLog.error("向服务端发送日志失败....");
                        throwable.printStackTrace();
                    } else {
                        MLog.debug("向服务端发送日志成功:%s", params.toString());
                    }
                });
    }

    public void onEvent(Context context, String eventId, String label, Map<String, String> dataMap) {

    }

    public void onEvent(StatisticsProtocol.Event event, String label) {

    }

    public void onEvent(Context context, StatisticsProtocol.Event event, String label, Map<String, String> dataMap) {

    }

    public void onEventStart(Context context, StatisticsProtocol.Event event, String label) {

    }

    public void onEventEnd(Context context, StatisticsProtocol.Event event, String label, Map<String, String> dataMap) {

    }

    public void onPause(Context context) {

    }

    public void onResume(Context context) {

    }

    /**
     * 友盟日志统计
     */
    public void umengEvent(String eventName, Map<String, String> dataMap) {
        if (dataMap != null) {
            // Writes into the caller's own map. A null map gets no uid and is passed on as null.
            dataMap.put("uid", String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()));
        }
        // The map is captured by the lambda and read later on the main thread, so changes the
        // caller makes afterwards may show up in the event.
        CoreManager.get(IHandlerCore.class).performInMainThread(() -> AnalyticsUtils.onEvent(eventName, dataMap));
    }

    /**
     * 友盟日志统计
     */
    public void umengEventObject(String eventName, Map<String, Object> dataMap) {
        if (dataMap != null) {
            // The uid is stored as a String even though this map takes Object values.
            dataMap.put("uid", String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()));
        }
        CoreManager.get(IHandlerCore.class).performInMainThread(() -> AnalyticsUtils.onEventWithObject(eventName, dataMap));
    }

    /**
     * 友盟日志统计
     */
    public void umengEvent(String eventName, String label, Map<String, String> dataMap) {
        // Creating a map here means the label always has somewhere to go. For umengEvent("share",
        // "qq"), the event map becomes {label=qq, uid=<current uid>}.
        if (dataMap == null) {
            dataMap = new HashMap<>();
        }
        dataMap.put("label", label);
        // Delegating adds the uid after the label, so a "uid" key passed in by the caller is
        // overwritten.
        umengEvent(eventName, dataMap);
    }

    /**
     * 友盟日志统计
     */
    public void umengEvent(String eventName, String label) {
        // Delegates with a null map, which the three-argument overload replaces with a new
        // HashMap.
        umengEvent(eventName, label, null);
    }
}
