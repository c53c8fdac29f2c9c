/*
 * Downloads an image from a URL into a local JPEG cache file and emits that file's absolute path,
 * for sharing to Instagram. downLoadImage first reuses a path saved in shared preferences under
 * "image_" plus the URL. Failing that, it reuses a file at the path getFileName builds, and only
 * otherwise fetches the URL with the app's OkHttp client. getFileName relies on getCachePath to
 * pick and create the "image" cache directory. The network callback decodes, writes and
 * media-scans the file before emitting, and results are delivered on the Android main thread.
 */
package com.dratavan.xchat_android_core.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.dratavan.xchat_android_library.utils.MediaUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Instagram分享
 *
 */

public class InstagramShareUtils {

    /**
     * Nothing is read or downloaded until the returned Single is subscribed, and each subscription
     * repeats the cache checks.
     */
    public static Single<String> downLoadImage(final String url) {
        return new Single<String>() {
            @Override
            protected void subscribeActual(final SingleObserver<? super String> observer) {
                // The stored path is used only if its file still exists; an empty default or a
                // deleted file falls through to the next check.
                String path = SharedPreferenceUtils.getString("image_" + url, "");
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    if (file.exists()) {
                        observer.onSuccess(file.getAbsolutePath());
                        return;
                    }
                }
                // filePath is computed once before the request, so the callback writes to the same
                // path this check looked at.
                final String filePath = getFileName(url);
                File currentFile = new File(filePath);
                if (currentFile.exists()) {
                    observer.onSuccess(currentFile.getAbsolutePath());
                    return;
                }
                OkHttpClient client = RxNet.getClient();
                Request.Builder builder = new Request.Builder();
                Request request = builder.get().url(url).build();
                // enqueue runs the request on OkHttp's own threads while Firebase Performance
                // records it, so both callbacks run off the main thread and observeOn below moves
                // the result back.
                FirebasePerfOkHttpClient.enqueue(client.newCall(request), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        observer.onError(e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Bitmap bitmap;
                        try {
                            // The response is closed in the finally even if decoding throws; a
                            // body that is not a decodable image gives null, handled next.
                            bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                        } finally {
                            response.close();
                        }
                        if (bitmap == null) {
                            observer.onError(new Exception(BasicConfig.INSTANCE.getString(R.string.download_picture_fail)));
                            return;
                        }
                        File saveFile = new File(filePath);
                        try {
                            // createNewFile returns false without error if the file already
                            // exists, and FileOutputStream then truncates it anyway.
                            saveFile.createNewFile();//新建文件
                            FileOutputStream outputStream = new FileOutputStream(saveFile);
                            // Quality 100 gives the least JPEG loss, and the format matches the
                            // ".jpeg" suffix from getFileName.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                            outputStream.flush();
                            outputStream.close();
                        } catch (IOException e) {
                            observer.onError(e);
                            return;
                        }
                        // The file is registered with the media store before its path is emitted.
                        MediaUtils.scanFile(BasicConfig.INSTANCE.getAppContext(), Uri.parse(filePath));
                        observer.onSuccess(filePath);
                    }
                });
            }
        }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Starts from "<filesDir>/ins/cache/" and switches to the external storage root plus
     * "/com.dratavan.allo/cache/" when storage is mounted. Any exception keeps the internal path. A
     * non-empty tag adds a subdirectory, so "image" gives ".../cache/image/". The directory is
     * created if it is missing.
     */
    private static String getCachePath(Context context, String tag) {
        String cacheCatalogPath = context.getFilesDir().getAbsolutePath()
                + "/ins/cache/" ;
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String externalStorageDirectory = Environment.getExternalStorageDirectory()
                        .getAbsolutePath();
                if (externalStorageDirectory != null) {
                    cacheCatalogPath = externalStorageDirectory
                            + "/com.dratavan.allo/cache/";
                }
            }
        } catch (Throwable e) {
        }
        if (!TextUtils.isEmpty(tag)) {
            cacheCatalogPath += tag + "/";
        }
        File file = new File(cacheCatalogPath);
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        return cacheCatalogPath;
    }

    private static String getFileName(String url) {
        // The name is the current time in milliseconds, not taken from the URL, so calls in
        // different milliseconds get different files such as <cache>/image/<millis>.jpeg.
        String name = String.valueOf(System.currentTimeMillis());
        String[] arr = name.split("/");
        if (arr.length >= 1) {
            String[] arrayStr = arr[arr.length - 1].split(".");
            if (arrayStr.length >= 1) {
                name = arrayStr[0];
            }
        }
        // The "image" tag puts the file in that subdirectory, which getCachePath creates if
        // missing.
        String imgCachePath = getCachePath(BasicConfig.INSTANCE.getAppContext(), "image");
        File file = new File(imgCachePath, name + ".jpeg");
        return file.getAbsolutePath();
    }
}
