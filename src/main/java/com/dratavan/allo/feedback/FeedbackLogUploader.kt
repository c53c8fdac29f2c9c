/*
 * Collects, zips and uploads logs for one feedback entry on a background thread, then reports the
 * uploaded file URLs to the server. The steps form a fixed chain: uploadAppLogs, then
 * uploadThirdPartyLogs, then submitLogUrl. The chain moves to the next step whether or not an
 * upload succeeds. Each step passes its results on through instance fields, so one instance holds
 * the state of one run. Zip files created along the way are deleted after the URLs are submitted.
 */
package com.dratavan.allo.feedback

import android.text.TextUtils
import com.dratavan.xchat_android_core.base.ModelHelper
import com.dratavan.xchat_android_core.file.FileTypeEnum
import com.dratavan.xchat_android_core.file.IFileModel
import com.dratavan.xchat_android_core.manager.RtcEngineManager
import com.dratavan.xchat_android_core.model.FeedbackModel
import com.dratavan.xchat_android_library.utils.CollectionUtils2
import com.dratavan.xchat_android_library.utils.ZipUtils
import com.dratavan.xchat_android_library.utils.config.BasicConfig
import com.dratavan.xchat_android_library.utils.log.MLog
import java.io.File

class FeedbackLogUploader {
    /**
     * Set by uploadAppLogs and then read by submitLogUrl; the other fields are filled in the same
     * order the chain runs.
     */
    private var feedbackId: Long = 0
    private var appLogZipPath = ""
    private var contact = ""

    private var thirdPartyZipPath = ""


    private var description = ""

    fun uploadAsync(id: Long) {
        // An id of 0 is ignored, so no thread is started and nothing is uploaded.
        if (id == 0L)
            return
        // A plain thread keeps the log gathering and zipping off the caller's thread.
        object : Thread() {
            override fun run() {
                uploadAppLogs(id)
            }
        }.start()
    }

    private fun deleteZipFiles() {
        // An empty path means that stage produced no zip, so it is skipped; delete failures are
        // only printed.
        if (!TextUtils.isEmpty(appLogZipPath)) {
            try {
                File(appLogZipPath).delete()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        if (!TextUtils.isEmpty(thirdPartyZipPath)) {
            try {
                File(thirdPartyZipPath).delete()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    private fun setContact(fileUrl: String) {
        contact = fileUrl
    }

    private fun setDescription(fileUrl: String) {
        description = fileUrl
    }

    private fun uploadThirdPartyLogs() {
        val list = ArrayList<String>()
        var rLogPath = ""
        // getExternalFilesDir can return null, for example when external storage is unavailable;
        // r.log is then left out.
        if (BasicConfig.INSTANCE.appContext.getExternalFilesDir("RLog") != null) {
            rLogPath = BasicConfig.INSTANCE.appContext.getExternalFilesDir("RLog")?.absolutePath + "/r.log"
        }
        if (!TextUtils.isEmpty(rLogPath)) {
            if (File(rLogPath).exists()) {
                list.add(rLogPath)
            }
        }

        val voiceLogPath = RtcEngineManager.get().logPath
        // The RTC voice and SDK logs are added only if their files currently exist.
        if (File(voiceLogPath).exists()) {
            list.add(voiceLogPath)
        }
        val sdkLogPath = RtcEngineManager.get().sdkLogPath
        if (File(sdkLogPath).exists()) {
            list.add(sdkLogPath)
        }

        if (!CollectionUtils2.isEmpty(list)) {
            // Reuses the logzip folder that uploadAppLogs creates; the timestamp in the file name
            // keeps each run's zip distinct.
            val baseDir = MLog.getBaseDir().absolutePath + "/logzip"
            thirdPartyZipPath = baseDir + "/thirdpartlog" + System.currentTimeMillis() + ".zip"
            // The path returned by zipFiles replaces the built one, and that returned path is what
            // gets uploaded and later deleted.
            thirdPartyZipPath = ZipUtils.zipFiles(list, thirdPartyZipPath)
            ModelHelper.getModel(IFileModel::class.java).uploadFile(thirdPartyZipPath, FileTypeEnum.Image_Feedback)
                    .subscribe { it, e ->
                        if (e == null) {
                            setDescription(it)
                        }
                        submitLogUrl()
                    }
        } else {
            submitLogUrl()
        }
    }

    private fun uploadAppLogs(fid: Long) {
        feedbackId = fid
        // Set up MLog before asking it for the recent log paths.
        MLog.setUp()
        val list = MLog.getRecentLogPaths()
        if (!CollectionUtils2.isEmpty(list)) {
            val baseDir = MLog.getBaseDir().absolutePath + "/logzip"
            val zipDir = File(baseDir)
            if (!zipDir.exists()) {
                // Creates the logzip folder on first use so the zip can be written there.
                zipDir.mkdirs()
            }
            appLogZipPath = baseDir + "/appLog" + System.currentTimeMillis() + ".zip"
            appLogZipPath = ZipUtils.zipFiles(list, appLogZipPath)
            ModelHelper.getModel(IFileModel::class.java).uploadFile(appLogZipPath, FileTypeEnum.Image_Feedback)
                    .subscribe { it, e ->
                        if (e == null) {
                            // The app log zip URL is kept in contact; the chain continues to the
                            // third-party logs on success or failure.
                            setContact(it)
                        }
                        uploadThirdPartyLogs()
                    }
        } else {
            // With no recent app logs, the chain skips straight to the third-party step.
            uploadThirdPartyLogs()
        }
    }

    private fun submitLogUrl() {
        // Sends whatever URLs were collected, then cleans up the zips whether the submit succeeds
        // or fails.
        FeedbackModel.get()
                .uploadLogUrl(feedbackId, contact, description)
                .subscribe(
                        { deleteZipFiles() },
                        { deleteZipFiles() }
                )
    }
}
