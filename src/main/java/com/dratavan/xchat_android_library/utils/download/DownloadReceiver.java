/*
 * Handles DownloadManager completion broadcasts. For a download whose ID DownloadIdCache has
 * recorded, it opens the file with an ACTION_VIEW activity when its MIME type is an Android
 * package archive. It then drops the ID from the cache.
 */
package com.dratavan.xchat_android_library.utils.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dratavan.xchat_android_library.utils.log.MLog;

/**
 * 下载文件接收器
 */
public class DownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        MLog.debug(this, "DM onReceive: %s", intent);

        if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            // Defaults to -1 when the extra is absent, and that ID then fails the isRecorded check
            // below.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

            // Downloads that were never recorded are left alone.
            if (!DownloadIdCache.isRecorded(downloadId)) {
                return;
            }

            // deal with finish download
            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            if ("application/vnd.android.package-archive".equalsIgnoreCase(dm.getMimeTypeForDownloadedFile(downloadId))) {
                Intent installIntent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK is required to start an activity from a receiver's Context, which is
                // not an activity.
                installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                installIntent.setDataAndType(dm.getUriForDownloadedFile(downloadId), dm.getMimeTypeForDownloadedFile(downloadId));
                context.startActivity(installIntent);
            }

            // Runs whether or not the file was a package archive, so each recorded ID is acted on
            // once.
            DownloadIdCache.removeRecord(context, downloadId);
        } else if (intent.getAction().equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
        }
    }


}
