/*
 * Takes a photo, or picks one image with cropping, or picks several with cropping, depending on
 * the OPERATION_TYPE extra (1, 2 or 3), once the needed permissions are granted. startCapture and
 * startGallery store the caller's listener in a static field and then start this activity. The
 * TakePhoto base class reports the outcome through takeSuccess, takeFail or takeCancel, which
 * forward to that listener and finish. pickStarted, saved across recreation, stops a recreated
 * screen from opening a second picker.
 */
package com.dratavan.selnerex;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.dratavan.selnerex.common.permission.PermissionActivity;
import com.dratavan.xchat_android_library.utils.file.FileUtils;

import java.io.File;

public class SelnerexTakePhotoActivity extends TakePhotoActivity {

    /**
     * Cleared in onDestroy once this screen finishes, so the static field does not keep the
     * caller's listener after it ends; a screen recreated on a configuration change keeps it.
     */
    private static TakePhotoListener callback;

    /**
     * Set once the camera or gallery is opened, and kept across a recreate, so a recreated screen
     * does not open a second one.
     */
    private boolean pickStarted;

    /**
     * Receives the outcome forwarded from this screen, which finishes right after each callback.
     */
    public interface TakePhotoListener {

        void takeCancel();

        void takeFail(TResult result, String msg);

        void takeSuccess(TResult result);
    }

    /**
     * Type 1 opens the camera after the camera and storage permissions are granted.
     */
    public static void startCapture(Context context, TakePhotoListener takePhotoListener) {
        Bundle pregnantValue = new Bundle();
        pregnantValue.putInt("OPERATION_TYPE", 1);
        launch(context, pregnantValue, takePhotoListener);
    }

    /**
     * Type 2 opens the gallery with cropping after the storage permissions are granted.
     */
    public static void startGallery(Context context, TakePhotoListener takePhotoListener) {
        Bundle pregnantValue = new Bundle();
        pregnantValue.putInt("OPERATION_TYPE", 2);
        launch(context, pregnantValue, takePhotoListener);
    }

    /**
     * Run once the requested permissions are granted.
     */
    PermissionActivity.PermissionListener capturePermissionCallback = this::takePhoto;
    PermissionActivity.PermissionListener galleryPermissionCallback = () -> {
        pickFromGallery();
    };

    private void checkPermissionAndStartCamera() {
        // Capture also requests storage permissions, because the photo is written to a file under
        // FileUtils' temp location.
        checkPermission(capturePermissionCallback, R.string.ask_camera, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void pickFromGallery() {
        pickStarted = true;
        // Putting the current millisecond time in the name gives each pick a fresh temp file.
        File file = FileUtils.getTempFile(this, "picture_" + System.currentTimeMillis() + ".jpg");
        // Creates the temp directory on first use so the output file can be written.
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        // 开启压缩
        CompressConfig config = new CompressConfig.Builder().create();
        // Gallery picks pass true as the second argument here, while camera capture passes false.
        getTakePhoto().onEnableCompress(config, true);
        // 开启裁剪
        CropOptions cropOptions = new CropOptions.Builder().setWithOwnCrop(true).create();
        getTakePhoto().onPickFromGalleryWithCrop(imageUri, cropOptions);
    }

    private void pickMultiple(int photoNum) {
        pickStarted = true;
        File file = FileUtils.getTempFile(this, "picture_" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        // 开启压缩
        CompressConfig config = new CompressConfig.Builder().create();
        getTakePhoto().onEnableCompress(config, true);
        // 开启裁剪
        CropOptions cropOptions = new CropOptions.Builder().setWithOwnCrop(true).create();
        // photoNum caps how many images can be picked; onCreate takes it from
        // MULTIPLE_SELECT_PHOTO_LIMIT, defaulting to 1.
        getTakePhoto().onPickMultipleWithCrop(photoNum, cropOptions);
    }

    private void takePhoto() {
        pickStarted = true;
        File file = FileUtils.getTempFile(this, "picture_" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        // 压缩配置
        CompressConfig compressConfig = new CompressConfig.Builder()
                .create();

        getTakePhoto().onEnableCompress(compressConfig, false);
        // The camera writes straight to imageUri with no crop step.
        getTakePhoto().onPickFromCapture(imageUri);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated after a configuration change while the pick is open: its result comes here. A
        // screen recreated before that (the permission prompt still open) starts it as at first.
        pickStarted = savedInstanceState != null && savedInstanceState.getBoolean("PICK_STARTED");
        if (pickStarted) return;
        // A missing OPERATION_TYPE defaults to 1, the camera; any value other than 1, 2 or 3 opens
        // nothing.
        int operationType = getIntent().getIntExtra("OPERATION_TYPE", 1);
        int photoCount = getIntent().getIntExtra("MULTIPLE_SELECT_PHOTO_LIMIT", 1);

        if (operationType == 1) {
            checkPermissionAndStartCamera();
        } else if (operationType == 2) {
            checkPermission(galleryPermissionCallback, R.string.ask_camera, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else if (operationType == 3) {
            checkPermission(() -> {
                pickMultiple(photoCount);
            }, R.string.ask_camera, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate to tell a recreate after the picker opened from one before it
        // opened.
        outState.putBoolean("PICK_STARTED", pickStarted);
    }

    @Override
    protected void onDestroy() {
        // A destroy caused by a configuration change is not finishing, so the listener is kept for
        // the recreated screen.
        if (isFinishing()) callback = null;
        super.onDestroy();
    }

    @Override
    public void takeCancel() {
        // callback is null after an earlier instance finished or when the activity was started
        // without a helper; the result is then dropped, but the screen still finishes.
        if (callback != null) {
            callback.takeCancel();
        }
        finish();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        if (callback != null) {
            callback.takeFail(result, msg);
        }
        finish();
    }

    @Override
    public void takeSuccess(TResult result) {
        if (callback != null) {
            callback.takeSuccess(result);
        }
        finish();
    }

    private static void launch(Context context, Bundle extras, TakePhotoListener takePhotoListener) {
        // Static, so each launch replaces any listener left by an earlier launch.
        callback = takePhotoListener;
        Intent intent = new Intent(context, SelnerexTakePhotoActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }
}
