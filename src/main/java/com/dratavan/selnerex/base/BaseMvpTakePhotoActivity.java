/*
 * Lets a subclass screen offer a two-choice popup (camera or album), get a cropped image through
 * the TakePhoto library, then upload the compressed file and pass the resulting URL on. The camera
 * choice first goes through checkPermission, and its listener calls takePhoto once the permission
 * is granted. Both choices write into a new timestamped cache file and drive the lazily built
 * TakePhoto proxy from getTakePhoto. The library reports back through takeSuccess, takeFail or
 * takeCancel. takeSuccess shows a progress dialog that onUpload or onUploadFail dismisses. The
 * lifecycle overrides forward saved state, activity results and permission results to the library
 * so that it can finish or resume an operation.
 */
package com.dratavan.selnerex.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.CallSuper;
import android.util.Log;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.common.permission.PermissionActivity;
import com.dratavan.selnerex.ui.widget.BlackListDialogItem;
import com.dratavan.xchat_android_core.file.FileModel;
import com.dratavan.xchat_android_core.file.FileTypeEnum;
import com.dratavan.xchat_android_library.base.IMvpBaseView;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.file.FileHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Generic over the MVP view and presenter types; it implements both TakePhoto interfaces so the
 * activity serves as the library's result listener and as its permission gate.
 */
public abstract class BaseMvpTakePhotoActivity<V extends IMvpBaseView, P extends BaseMvpPresenter<V>>
        extends BaseMvpActivity<V, P>
        implements TakePhoto.TakeResultListener, InvokeListener {
    /**
     * Cache file names take the form prefix + current millis + ".jpg", for example
     * picture_123.jpg.
     */
    private static final String CAMERA_PREFIX = "picture_";
    private static final String TAG = BaseMvpTakePhotoActivity.class.getName();

    private TakePhoto takePhoto;
    /**
     * Set only when invoke gets WAIT; it is handed to handlePermissionsResult after the user
     * answers the permission prompt.
     */
    private InvokeParam invokeParam;
    /**
     * May stay null, and onUpload checks for that before calling it.
     */
    private OnUploadListener onUploadListener;


    /**
     * Items are listed camera first, then album, with a cancel label under them.
     */
    protected void showTakePhotoOperationDialog() {
        BlackListDialogItem takePhotoItem = new BlackListDialogItem(
                BasicConfig.INSTANCE.getString(R.string.take_a_photo),
                this::checkPermissionAndStartCamera);
        BlackListDialogItem albumItem = new BlackListDialogItem(
                BasicConfig.INSTANCE.getString(R.string.album),
                () -> {
                    File file = FileHelper.getCacheFile(BaseMvpTakePhotoActivity.this,
                            CAMERA_PREFIX + System.currentTimeMillis() + ".jpg");
                    // The cache directory may not exist yet, so it is created before the library
                    // writes the picked image there.
                    if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                    Uri imageUri = Uri.fromFile(file);
                    //使用TakePhoto自带相册
                    CompressConfig config = new CompressConfig.Builder()
                            .create();
                    // The album choice passes true as the second compress argument, while the
                    // camera choice in takePhoto passes false.
                    getTakePhoto().onEnableCompress(config, true);
                    CropOptions cropOptions = new CropOptions.Builder()
                            .setWithOwnCrop(true).create();
                    // setWithOwnCrop(true) makes the library use its own crop screen instead of an
                    // external one.
                    getTakePhoto().onPickFromGalleryWithCrop(imageUri, cropOptions);
                });

        List<BlackListDialogItem> list = new ArrayList<>();
        list.add(takePhotoItem);
        list.add(albumItem);
        getDialogManager().showCommonPopupDialog(list, BasicConfig.INSTANCE.getString(R.string.cancel), false);
    }

    /**
     * 相机权限通过后拍照
     */
    PermissionActivity.CheckPermListener checkPermissionListener = new PermissionActivity.CheckPermListener() {
        @Override
        public void superPermission() {
            // Runs only after the camera permission is granted.
            takePhoto();
        }
    };

    private void checkPermissionAndStartCamera() {
        // ask_camera is the rationale text shown for the camera permission request.
        checkPermission(checkPermissionListener,
                R.string.ask_camera,
                Manifest.permission.CAMERA);

    }

    /**
     * Prepares the output file the same way as the album choice, but captures from the camera
     * before cropping.
     */
    private void takePhoto() {
        File file = FileHelper.getCacheFile(BaseMvpTakePhotoActivity.this,
                CAMERA_PREFIX + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);

        CompressConfig config = new CompressConfig.Builder()
                .create();
        getTakePhoto().onEnableCompress(config, false);

        CropOptions cropOptions = new CropOptions.Builder()
                .setWithOwnCrop(true).create();
        getTakePhoto().onPickFromCaptureWithCrop(imageUri, cropOptions);
    }


    /**
     * Reports the URL and then closes the progress dialog opened in takeSuccess.
     */
    public void onUpload(String url) {
        if (null != onUploadListener){
          onUploadListener.onUploadSuccess(url);
        }
        getDialogManager().dismissDialog();
    }

    /**
     * 上传失败调用
     */
    public void onUploadFail() {
        // Shows a failure toast and closes the progress dialog, so the user is not left waiting.
        toast(BasicConfig.INSTANCE.getString(R.string.update_failed_not_code));
        getDialogManager().dismissDialog();
    }


    /**
     * Uploads the compressed path, which relies on compression having been enabled by both
     * pickers; every image is tagged Image_GroupIcon.
     */
    @SuppressLint("CheckResult")
    @Override
    public void takeSuccess(TResult result) {
        // 上传拍的照片的文件
        getDialogManager().showProgressDialog(this, BasicConfig.INSTANCE.getString(R.string.waiting_text));
        // bindToLifecycle ties the subscription to the activity lifecycle; in the callback exactly
        // one of url and throwable is set.
        FileModel.get().uploadFile(result.getImage().getCompressPath(), FileTypeEnum.Image_GroupIcon)
                .compose(bindToLifecycle())
                .subscribe((url, throwable) -> {
                    if (null != throwable) {
                        onUploadFail();
                    } else {
                        onUpload(url);
                    }
                });
    }

    @CallSuper
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The library's state is saved before super, so an in-progress pick survives activity
        // recreation.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @CallSuper
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Goes to the library first, which handles the request codes it started.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @CallSuper
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the raw grant results into a permission type, then lets the library resume or
        // abort the call held in invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * Built once per activity; the invocation-handler proxy routes each TakePhoto call through
     * invoke for a permission check.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }


    @Override
    public void takeCancel() {
        // Cancelling only logs a message; no dialog is open at this point.
        Log.i(TAG, getResources().getString(R.string.msg_operation_canceled));
    }


    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permissions needed by the method about to run; WAIT means a request was
        // issued and the call must be kept for later.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // The library's failure message is shown to the user as it is.
        toast(msg);
    }


    /**
     * Receives the URL of the uploaded image.
     */
    public interface OnUploadListener {
        void onUploadSuccess(String avatar);
    }

    /**
     * Replaces any earlier listener; passing null turns off the success callback.
     */
    public void setOnUploadListener(OnUploadListener onUploadListener){
        this.onUploadListener = onUploadListener;
    }


}
