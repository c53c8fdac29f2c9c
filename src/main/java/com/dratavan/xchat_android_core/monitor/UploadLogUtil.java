/*
 * Uploads crash logs and a feedback record for a throwable on a background thread. handleLog
 * stores the throwable and starts a chain: uploadAppLog zips and uploads recent app logs, and
 * uploadThirdpartLog does the same for r.log and the RTC engine logs. uploadAllLog then saves a
 * feedback entry holding the exception text, its frames and both URLs, and deletes the zips. The
 * steps share state through fields of the singleton, so a second handleLog during a running chain
 * overwrites the throwable and paths that the first chain reads.
 */
package com.dratavan.xchat_android_core.monitor;

import android.text.TextUtils;

import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.file.FileTypeEnum;
import com.dratavan.xchat_android_core.file.IFileModel;
import com.dratavan.xchat_android_core.manager.RtcEngineManager;
import com.dratavan.xchat_android_core.model.FeedbackModel;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.ZipUtils;
import com.dratavan.xchat_android_library.utils.locale.MultiLanguageUtil;
import com.dratavan.xchat_android_library.utils.log.MLog;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadLogUtil {

    private static UploadLogUtil instance;

    private Throwable ex;
    private String appLogUrl, thirdpartLogUrl;
    private String appLogZipPath, thirdpartLogZipPath;


    public static UploadLogUtil getInstance() {
        if (instance == null) {
            synchronized (UploadLogUtil.class) {
                if (instance == null) {
                    instance = new UploadLogUtil();
                }
            }
        }
        return instance;
    }

    //删除日志压缩文件
    private void deleteZipFile() {
        if (!TextUtils.isEmpty(appLogZipPath)) {
            try {
                File appLogZipFile = new File(appLogZipPath);
                appLogZipFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(thirdpartLogZipPath)) {
            try {
                File thirdpartLogZipFile = new File(thirdpartLogZipPath);
                thirdpartLogZipFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void uploadAllLog() {
        StringBuilder sb = new StringBuilder();
        // Reached after the third-party upload succeeds or when there are no third-party logs. If
        // the app log upload failed, appLogUrl is appended as "null".
        sb.append(ex.getMessage());
        sb.append(",");
        StackTraceElement[] elements = this.ex.getStackTrace();
        // Each non-null frame is written as the class name, then the file name with "(line N )",
        // then the method name, each on its own line.
        for (StackTraceElement element : elements) {
            if (element == null) continue;
            sb.append(" \n");
            sb.append(element.getClassName());
            sb.append(" \n");
            sb.append(element.getFileName());
            sb.append("(line ");
            sb.append(element.getLineNumber());
            sb.append(" )\n");
            sb.append(element.getMethodName());
        }
        sb.append("\n appLogUrl:").append(appLogUrl).append("\n thirdPartyUrl:").append(thirdpartLogUrl);
        // Saves with type argument 5, the current language code and the current time in
        // milliseconds. The save is subscribed without waiting, so the zips are deleted straight
        // after, whether or not it succeeds.
        FeedbackModel.get().saveFeedbackV2(5, MultiLanguageUtil.getInstance().getLanguageCode(), sb.toString(), "", "" + System.currentTimeMillis())
                .subscribe(r -> {
                }, e -> e.printStackTrace());
        deleteZipFile();
    }

    private void uploadAppLog() {
        // Cleared first so a URL from an earlier run is never reported when there are no app logs
        // or the upload fails.
        appLogUrl = null;
        MLog.setUp();
        List<String> logPathList = MLog.getRecentLogPaths();
        if (!CollectionUtils2.isEmpty(logPathList)) {
            // Zips go in a "logzip" folder under MLog's base directory, created if missing. The
            // path returned by ZipUtils.zipFiles replaces the planned one.
            String logFilePath = MLog.getBaseDir().getAbsolutePath() + "/logzip";
            File logFile = new File(logFilePath);
            if (!logFile.exists()) {
                logFile.mkdirs();
            }
            appLogZipPath = logFilePath + "/appLog" + System.currentTimeMillis() + ".zip";
            appLogZipPath = ZipUtils.zipFiles(logPathList, appLogZipPath);
            // Success and failure both move on to the third-party step, so a failed app-log upload
            // only leaves appLogUrl null.
            ModelHelper.getModel(IFileModel.class).uploadFile(appLogZipPath, FileTypeEnum.Image_Feedback)
                    .subscribe(new SingleObserver<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(String url) {
                            appLogUrl = url;
                            uploadThirdpartLog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            uploadThirdpartLog();
                        }
                    });
        } else {
            uploadThirdpartLog();
        }
    }

    private void uploadThirdpartLog() {
        List<String> logPathList = new ArrayList<>();
        String rAppLogPath = "";
        // r.log is looked for only when the external "RLog" directory is available, since
        // getExternalFilesDir can return null.
        if (BasicConfig.INSTANCE.getAppContext().getExternalFilesDir("RLog") != null) {
            rAppLogPath = BasicConfig.INSTANCE.getAppContext().getExternalFilesDir("RLog").getAbsolutePath() + "/r.log";
        }
        if (!TextUtils.isEmpty(rAppLogPath)) {
            File rAppLogPathFile = new File(rAppLogPath);
            if (rAppLogPathFile.exists()) {
                logPathList.add(rAppLogPath);
            }
        }
        // Each of the RTC engine's two log paths is added only if its file exists.
        String rtcLogPath = RtcEngineManager.get().logPath;
        File rtcLogPathFile = new File(rtcLogPath);
        if (rtcLogPathFile.exists()) {
            logPathList.add(rtcLogPath);
        }
        String rtcSdkLogPath = RtcEngineManager.get().sdkLogPath;
        File rtcSdkLogPathFile = new File(rtcSdkLogPath);
        if (rtcSdkLogPathFile.exists()) {
            logPathList.add(rtcSdkLogPath);
        }

        // If none of the third-party files exist, the feedback record is saved without a
        // third-party URL.
        if (!CollectionUtils2.isEmpty(logPathList)) {
            String tpLogFilePath = MLog.getBaseDir().getAbsolutePath() + "/logzip";
            thirdpartLogZipPath = tpLogFilePath + "/thirdpartlog" + System.currentTimeMillis() + ".zip";
            thirdpartLogZipPath = ZipUtils.zipFiles(logPathList, thirdpartLogZipPath);
            ModelHelper.getModel(IFileModel.class).uploadFile(thirdpartLogZipPath, FileTypeEnum.Image_Feedback)
                    .subscribe(new SingleObserver<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(String url) {
                            thirdpartLogUrl = url;
                            uploadAllLog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed third-party upload deletes the zips and ends the chain
                            // without saving a feedback record.
                            deleteZipFile();
                        }
                    });
        } else {
            // Reset so a URL from an earlier run is not reported.
            thirdpartLogUrl = null;
            uploadAllLog();
        }
    }

    /**
     * A null throwable is ignored. Exceptions thrown synchronously inside the new thread are
     * caught and printed there.
     */
    public void handleLog(Throwable ex) {
        if (ex == null) {
            return;
        }
        this.ex = ex;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    uploadAppLog();//上传日志
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
