/*
 * Wraps LogFile operations and the statistics upload in RxJava Singles scheduled on the io
 * scheduler, which keeps file and network work off the calling thread. Construction starts an
 * asynchronous public-IP lookup. Its answer comes back through IPHandler on the main looper and is
 * stored in sourceIP. Uploads go through the room model's service, and a result that is missing or
 * not successful becomes an error.
 */
package com.dratavan.xchat_android_core.statistic;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.aliyun.sls.android.sdk.utils.IPService;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.room.model.inteface.IAvRoomModel;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.log.MLog;

import io.reactivex.SingleOnSubscribe;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Map;

class LogModel {

    /**
     * Resolved once, when the class is first initialised.
     */
    private static final String SERVICE_ERROR = BasicConfig.INSTANCE.getString(R.string.server_error);

    private String sourceIP;

    LogModel() {
        IPHandler handler = new IPHandler(this);
        // The handler keeps only a weak reference, so a pending lookup does not hold this model in
        // memory.
        IPService.getInstance().asyncGetIp("https://api.ipify.org?format=text", handler);
    }

    Single<Boolean> deleteLogFiles() {
        return Single.create((SingleOnSubscribe<Boolean>) emitter -> emitter.onSuccess(LogFile.deleteLogFiles()))
                .subscribeOn(Schedulers.io());
    }

    void logToLocalFile(LogWrapper wrapper) {
        // Wrappers with an empty content map are skipped; the rest are serialised to JSON and
        // written as text.
        if (wrapper != null && wrapper.GetContent().size() >= 1) {
            logToLocalFile(JSON.toJSONString(wrapper));
        }
    }

    Single<Object> sendStatisticToService(Map<String, String> params) {
        // Null or empty params fail at once without any request being made.
        if (params == null || params.size() == 0) return Single.error(new Throwable("params == null"));
        return ModelHelper.getModel(IAvRoomModel.class).getmRoomService()
                .sendStatisticToService(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(result -> {
                    if (result != null && result.isSuccess()) {
                        // A Single cannot emit null, so a success with no data emits the localized
                        // success string instead.
                        return Single.create((SingleOnSubscribe<Object>) emitter -> emitter.onSuccess(result.getData() == null ? BasicConfig.INSTANCE.getString(R.string.success) : result.getData()));
                    }
                    // A null result is reported with the server-error string, and an unsuccessful
                    // one with its own message.
                    return Single.error(new Throwable(result == null ? SERVICE_ERROR : result.getMessage()));
                });
    }

    void logToLocalFile(String content) {
        // Fire and forget: the emitter never signals, and an IOException is only printed.
        Single.create((SingleOnSubscribe<Object>) emitter -> {
            try {
                LogFile.writeLog(content);
                MLog.info("写入日志成功:" + content);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    void sortLogFileByLastModified() {
        // The sorted array is discarded; the call only runs the sort on the io thread.
        Single.create((SingleOnSubscribe<Object>) emitter -> LogFile.sortLogFileByLastModified())
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    Single<String> zipLogFiles() {
        return Single.create((SingleOnSubscribe<String>) emitter -> emitter.onSuccess(LogFile.zipLogFiles())).subscribeOn(Schedulers.io());
    }

    private static class IPHandler extends Handler {

        private WeakReference<LogModel> mWeakReference;

        private IPHandler(LogModel model) {
            // Bound to the main looper, so sourceIP is written on the main thread.
            super(Looper.getMainLooper());
            mWeakReference = new WeakReference<>(model);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 获取来源IP的结果消息
            if (msg.what == 1530101) {
                LogModel model = mWeakReference.get();
                if (model != null) {
                    model.sourceIP = (String) msg.obj;
                }
            }
        }
    }
}
