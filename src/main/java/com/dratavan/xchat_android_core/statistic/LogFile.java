/*
 * Manages the dated log files in the directory given by MLog.getLogDirPath. writeLog writes text
 * to the current day's file, which is named from a fixed prefix and the current date and created
 * on first use. zipLogFiles first prunes the directory and then packs it into a zip in the disk
 * cache. Pruning depends on sortLogFileByLastModified, which orders the directory newest first so
 * that the files kept are the first seven.
 */
package com.dratavan.xchat_android_core.statistic;

import androidx.annotation.Keep;

import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.DateUtils;
import com.dratavan.xchat_android_library.utils.file.StorageUtils;
import com.dratavan.xchat_android_library.utils.MediaUtils;
import com.dratavan.xchat_android_library.utils.ZipUtils;
import com.dratavan.xchat_android_library.utils.log.MLog;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 实际操作日志文件类
 */
@Keep
final class LogFile {
    private static final String PREFIXION = "selnerex-";
    private static final String ZIP_PREFIXION = "selnerex-android-log";
    private static final String SUFFIX = ".log";
    private static final String SUFFIX_ZIP = ".zip";
    private static final int MAX_LOG_FILE = 7;//本地日志文件个数

    /**
     * 如果超过7个文件，删除按修改时间从新到旧排在第7个之后的第一个文件
     *
     * @return 是否删除成功
     */
    static boolean deleteLogFiles() {
        // A null array means the log directory is missing, so nothing is deleted and false is
        // returned.
        File[] files = sortLogFileByLastModified();
        if (files != null && files.length > MAX_LOG_FILE) {
            // At most one file is removed per call, because the loop returns at the first existing
            // file past index 6. With 10 files, only the eighth-newest is deleted.
            for (int i = 0; i < files.length; i++) {
                if (i > (MAX_LOG_FILE - 1)) {
                    File f = files[i];
                    if (f.exists()) {
                        boolean result = f.delete();
                        if (result) {
                            MLog.info("删除多余7个日志记录文件成功：" + f.getAbsolutePath());
                        }
                        return result;
                    }
                }
            }

        }
        return false;
    }

    /**
     * 获取当天的日志文件
     *
     * @return 日志文件
     * @throws IOException 异常
     */
    private static File getLogFile() throws IOException {
        // The file is returned even if createNewFile fails; the outcome is only logged.
        File file = new File(MLog.getLogDirPath(), getLogStrFile());
        if (!file.exists()) {
            boolean result = file.createNewFile();
            MLog.info("创建日志文件:" + file.getAbsolutePath() + (result ? "成功" : "失败"));
        }
        return file;
    }

    private static String getLogStrFile() {
        return PREFIXION + DateUtils.getCurrentDate() + SUFFIX;
    }

    private static String getLogZipStrFile() {
        return ZIP_PREFIXION + DateUtils.getCurrentDate() + SUFFIX_ZIP;
    }

    /**
     * 根据文件最后修改时间，以从大到小顺序排序
     */
    static File[] sortLogFileByLastModified() {
        File dir = new File(MLog.getLogDirPath());
        // Returns null instead of an empty array when the path is absent or is not a directory,
        // and callers check for that null.
        if (!dir.isDirectory() || !dir.exists()) {
            return null;
        }
        File[] files = dir.listFiles();
        // Sorts newest first, so index 0 is the most recently modified file.
        Arrays.sort(files, new LogFileComparator());
        return files;
    }

    /**
     * 把日志写入文件
     *
     * @param content 文本内容
     * @throws IOException 写入文件异常
     */
    static void writeLog(String content) throws IOException {
        MediaUtils.writeString(getLogFile(), content);
    }


    private static class LogFileComparator implements Comparator<File> {
        @Override
        public int compare(File o1, File o2) {
            // A larger lastModified sorts earlier. Times 200 and 100 give -1, so the file at 200
            // comes first.
            if (o1.lastModified() > o2.lastModified()) {
                return -1;
            } else if (o1.lastModified() < o2.lastModified()) {
                return 1;
            }
            return 0;
        }
    }

    /**
     * 压缩本地日志文件
     */
    static String zipLogFiles() {
        // Prunes before zipping, so the archive holds the directory as it is after at most one old
        // file is removed.
        deleteLogFiles();
        File zipFile = StorageUtils.getDiskCacheDir(BasicConfig.INSTANCE.getAppContext(), getLogZipStrFile());
        // The zip name uses the current date, so zips made on the same day get the same path.
        return ZipUtils.zip(MLog.getLogDirPath(), zipFile.getAbsolutePath());
    }
}
