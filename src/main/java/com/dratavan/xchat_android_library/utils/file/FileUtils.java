/*
 * Holds file helpers: a file path inside a temp directory under MLog's base dir, the last segment
 * of a URL or path, and saving a Bitmap to disk. After saving, it tells the media scanner twice,
 * once through MediaUtils and once through a broadcast.
 */
package com.dratavan.xchat_android_library.utils.file;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.dratavan.xchat_android_library.utils.MediaUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.log.MLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Pattern;

public class FileUtils extends BaseFileUtils {

    private static final String[] RECORDING_IM = {".aac", ".wav", ".m4a", ".rec", ".mp4", ".rec2"};
    private static final Pattern ILLEGAL_FILENAME_CHAR =
            Pattern.compile("[^A-Za-z0-9]");

    public static File getTempFile(Context context, String fileName) {
        String dir = MLog.getBaseDir().getAbsolutePath()
                + File.separator + "temp";

        File idFile = new File(dir);
        if (!idFile.exists()) {
            // Only the directory is created here, so the returned File has an existing parent but
            // may not exist itself.
            idFile.mkdirs();
        }

        String pathName = idFile.getAbsolutePath() + File.separator + fileName;
        return new File(pathName);
    }

    public static String getFileName(String fileUrl) {
        if (fileUrl != null) {
            return fileUrl.substring(fileUrl.lastIndexOf(File.separator) + 1);
        }
        return null;
    }

    /**
     * 保存图片
     */
    public static void saveBitmap(Bitmap bitmap, String filePath, Bitmap.CompressFormat compressFormat) throws Exception {
        if (bitmap == null) {
            return;
        }
        // Falls back to PNG when the caller passes null.
        Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
        if (compressFormat != null) {
            format = compressFormat;
        }
        File saved = new File(filePath);
        if (!saved.exists()) {
            saved.createNewFile();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(saved);
            // Quality 90 applies to lossy formats such as JPEG. PNG is lossless and ignores it.
            bitmap.compress(format, 90, fos);
            //Add to Media DB
            MediaUtils.scanFile(BasicConfig.INSTANCE.getAppContext(), Uri.parse(saved.getAbsolutePath()));
        } catch (Exception e) {
            MLog.debugDefaultTag("JXFileUtils", "Couldn't access file %s due to %s", saved, e);
            // Rethrown after logging so the caller sees the failure. The finally block still
            // closes the stream.
            throw e;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }

        // Notify on Screen
        try {
            // This second notice goes out as a broadcast. Any failure is swallowed so that a file
            // already saved is not reported as an error.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(saved);
            mediaScanIntent.setData(contentUri);
            BasicConfig.INSTANCE.getAppContext().sendBroadcast(mediaScanIntent);
        } catch (Exception e) {
            // Ignore, we just didn't notify our SD card
        }
    }
}
