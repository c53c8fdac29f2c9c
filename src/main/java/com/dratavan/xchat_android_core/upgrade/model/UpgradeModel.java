/*
 * Lazily created singleton that checks for, downloads and installs app updates. checkUpgrade
 * fetches the newest version info and caches it, and downloadNewVersion needs that cache before it
 * can build a single download task and put it on a serial queue. The queue's listener ignores
 * callbacks for any task other than the current one and forwards the rest to the caller's
 * DownLoadListener. On a completed download it compares the file's MD5 with the expected one
 * before launching the package installer. When a task ends, downloadTask and downLoadListener are
 * cleared, which allows another download to start.
 */
package com.dratavan.xchat_android_core.upgrade.model;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.liulishuo.okdownload.DownloadSerialQueue;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.upgrade.bean.NewestVersionInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.crypto.Md5Util;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import retrofit2.http.GET;

public class UpgradeModel extends BaseModel implements IUpgradeModel {

    /**
     * Holds the single instance once get has created it.
     */
    private static IUpgradeModel model;

    private static final String TAG = "UpgradeModel";

    private boolean isDownloading = false;

    /**
     * The task this model currently owns; while it is non-null a second download is refused, and
     * taskEnd sets it back to null.
     */
    private DownloadTask downloadTask;

    private DownLoadListener downLoadListener;

    /**
     * Cached by checkUpgrade; downloadNewVersion reads the download link from it, and taskEnd
     * reads the expected MD5.
     */
    private NewestVersionInfo newestVersionInfo;

    private final Api api;

    private UpgradeModel() {
        api = RxNet.create(Api.class);
    }

    public static IUpgradeModel get() {
        // The outer check skips the lock once the instance exists, and the inner check stops two
        // racing threads from both constructing one.
        if (model == null) {
            synchronized (UpgradeModel.class) {
                if (model == null) {
                    model = new UpgradeModel();
                }
            }
        }
        return model;
    }

    @Override
    public Observable<NewestVersionInfo> checkUpgrade() {
        return api.loadNewestVersion()
                .compose(RxHelper.handleSchedulers())
                .flatMap((Function<ServiceResult<NewestVersionInfo>, ObservableSource<NewestVersionInfo>>) result -> {
                    // Three outcomes: success with no data becomes an "already latest" error;
                    // success with data is cached and emitted; anything else becomes an error
                    // carrying the server message.
                    if (result.isSuccess() && result.getData() == null) {
                        return Observable.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.is_latest_version)));
                    } else if (result.isSuccess() && result.getData() != null) {
                        newestVersionInfo = result.getData();
                        return Observable.just(result.getData());
                    } else {
                        return Observable.error(new Throwable(result.getMessage()));
                    }

                });
    }

    private DownloadSerialQueue serialQueue = new DownloadSerialQueue(new DownloadListener1() {
        @Override
        public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {
            Log.e(TAG, "taskStart() called with: task = [" + task + "], model = [" + model + "]");

            // Callbacks for tasks other than the current one are ignored.
            if (task.getId() != downloadTask.getId()) {
                return;
            }

            if (downLoadListener == null) {
                return;
            }

            downLoadListener.onStart();
        }

        @Override
        public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {
            Log.e(TAG, "retry() called with: task = [" + task + "], cause = [" + cause + "]");
        }

        @Override
        public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {
            Log.e(TAG, "connected() called with: task = [" + task + "], blockCount = [" + blockCount + "], currentOffset = [" + currentOffset + "], totalLength = [" + totalLength + "]");
        }

        @Override
        public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
            Log.e(TAG, "progress() called with: task = [" + task + "], currentOffset = [" + currentOffset + "], totalLength = [" + totalLength + "]");

            if (task.getId() != downloadTask.getId()) {
                return;
            }

            if (downLoadListener == null) {
                return;
            }

            // Progress arrives at most every 100 ms, as set when the task is built, and on the UI
            // thread.
            downLoadListener.onProgress(currentOffset, totalLength);
        }

        @Override
        public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
            Log.e(TAG, "taskEnd() called with: task = [" + task + "], cause = [" + cause + "], realCause = [" + realCause + "], model = [" + model + "]");

            if (task.getId() != downloadTask.getId()) {
                return;
            }
            // Cleared before the listener check, so a new download can start even when no listener
            // was given.
            downloadTask = null;
            if (downLoadListener == null) {
                return;
            }
            // Any end cause other than COMPLETED reports the same failure text, including a cancel
            // through stopDownload. The listener is then dropped, so later callbacks never reach
            // it.
            if (cause != EndCause.COMPLETED) {
                if (realCause != null) {
                    downLoadListener.onError(BasicConfig.INSTANCE.getString(R.string.download_failed));
                } else {
                    downLoadListener.onError(BasicConfig.INSTANCE.getString(R.string.download_failed));
                }
                downLoadListener = null;
                return;
            }

            try {
                // The installer runs only when the computed MD5 matches the expected value; a
                // mismatch reports an error instead.
                if (Objects.equals(Md5Util.md5File(task.getFile()), newestVersionInfo.getUpdateFileMd5())) {
                    downLoadListener.onComplete(task.getFile());
                    installApp(task.getFile());
                } else {
                    downLoadListener.onError(BasicConfig.INSTANCE.getString(R.string.md5_check_fialed));
                }
                // Dropped after success or mismatch alike, so each listener receives exactly one
                // terminal call.
                downLoadListener = null;
            } catch (IOException e) {
                e.printStackTrace();
                downLoadListener.onError(e.getMessage());
                downLoadListener = null;
            }


        }
    });

    private void installApp(File file) {
        try {
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(
                        getContext(),
                        "com.dratavan.allo.FileProvider",
                        file);
                install.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            // FLAG_ACTIVITY_NEW_TASK, set above, is needed because the activity is started from
            // the application context.
            BasicConfig.INSTANCE.getAppContext().startActivity(install);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Observable<String> downloadNewVersion(DownLoadListener listener) {
        // checkUpgrade must have succeeded first and supplied a non-empty link; otherwise this
        // returns an error.
        if (newestVersionInfo == null || TextUtils.isEmpty(newestVersionInfo.getUpdateDownloadLink())) {
            return Observable.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_download_message)));
        }

        // Only one download runs at a time, because downloadTask is cleared only in taskEnd.
        if (downloadTask != null) {
            return Observable.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.downing_fialed)));
        }

        // Stored before the task is enqueued so that taskStart can find it.
        downLoadListener = listener;

        // 创建下载任务
        downloadTask = new DownloadTask.Builder(newestVersionInfo.getUpdateDownloadLink(), Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS))
                .setFilenameFromResponse(true)
                .setMinIntervalMillisCallbackProcess(100)
                .setPassIfAlreadyCompleted(false)
                .setAutoCallbackToUIThread(true)
                .build();
        // The task saves into the public Downloads folder using the file name from the response,
        // and it downloads again even if a completed file already exists.
        serialQueue.enqueue(downloadTask);
        // Emits the "started" text straight away; the download's result comes only through the
        // listener.
        return Observable.just(BasicConfig.INSTANCE.getString(R.string.downing_success));
    }

    @Override
    public boolean isDownloading() {
        // Without a task this is false; otherwise it is true while the serial queue reports a
        // working task id other than 0.
        if (downloadTask == null) {
            return false;
        } else
            return serialQueue.getWorkingTaskId() != 0;
    }

    @Override
    public void stopDownload() {
        if (downloadTask != null) {
            // Cancelling ends the task, so taskEnd takes its not-completed path, clears the state
            // and reports failure.
            downloadTask.cancel();
        }
    }

    /**
     * Retrofit service built by RxNet in the constructor.
     */
    private interface Api {

        /**
         * 获取最新版本信息
         */
        @GET("/version/getNewestVersion")
        Observable<ServiceResult<NewestVersionInfo>> loadNewestVersion();

    }

    /**
     * Receives the forwarded queue callbacks; onComplete and onError are terminal, after which the
     * listener is released.
     */
    public interface DownLoadListener {
        void onStart();

        void onProgress(long progress, long maxProgress);

        void onComplete(File file);

        void onError(String message);
    }

}
