package com.dratavan.xchat_android_library.utils.file;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * Utility for storage directories
 * 
 */
public final class StorageUtils {

	/**
	 * Returns application cache directory. Cache directory will be created on SD card
	 * <i>("/Android/data/[app_package_name]/cache")</i> if card is mounted and app has appropriate permission. Else -
	 * Android defines cache directory on device's file system.
	 * If uniqueName is given, the sub directory of that name is returned.
	 */
	public static File getDiskCacheDir(Context context, String uniqueName) {
		File appCacheDir = null;
		// External storage is used only when it is mounted and write permission is granted;
		// otherwise the internal cache is used.
		if (android.os.Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && hasStoragePermission(context)) {
			appCacheDir = getExternalCacheDir(context);
		}
		// Also covers the case where the external cache dir could not be created.
		if (appCacheDir == null) {
			appCacheDir = context.getCacheDir();
		}
        // The subdirectory is only named here, not created.
        if (uniqueName != null) {
            return new File(appCacheDir, uniqueName);
        } else {
            return appCacheDir;
        }
	}

	public static File getStorageDir(Context context, String path) {
		File dir = null;

		if (android.os.Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && hasStoragePermission(context)) {
			dir = new File(Environment.getExternalStorageDirectory(), path);
		}

		// Falls back to the internal cache dir, ignoring path, when external storage is
		// unavailable or the directory cannot be made.
		if (dir != null && (dir.exists() || dir.mkdirs())) {
			return dir;
		}

		return context.getCacheDir();
	}

	private static File getExternalCacheDir(Context context) {
		File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
		File appCacheDir = new File(new File(dataDir, context.getPackageName()), "cache");
		// .nomedia is written only when the directory is newly created, which keeps media scanners
		// out of it. Failure to write it is ignored.
		if (!appCacheDir.exists()) {
			if (!appCacheDir.mkdirs()) {
				return null;
			}
			try {
				new File(appCacheDir, ".nomedia").createNewFile();
			} catch (IOException e) {
			}
		}
		return appCacheDir;
	}

	private static boolean hasStoragePermission(Context context) {
		// Passes if either the calling process or this app holds the permission.
		return context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
	}

}
