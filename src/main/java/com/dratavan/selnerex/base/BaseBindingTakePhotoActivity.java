/*
 * Lets the user pick a picture by camera or gallery, then uploads it. showTakePhotoOperationDialog
 * offers both options. Each one checks permissions first, then creates a timestamped temp JPEG and
 * hands it to TakePhoto: the camera path skips cropping and the gallery path uses the library's
 * own cropper. On success the compressed image is uploaded behind a progress dialog. onUpload or
 * onUploadFail then closes that dialog, and onUpload also passes the URL to the OnUploadListener.
 */
package com.dratavan.selnerex.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.common.permission.PermissionActivity;
import com.dratavan.selnerex.ui.widget.PopupDialogItem;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.file.FileTypeEnum;
import com.dratavan.xchat_android_core.file.IFileModel;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.file.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseBindingTakePhotoActivity<V extends ViewDataBinding> extends TakePhotoActivity
        implements View.OnClickListener {

    private static final String CAMERA_PREFIX = "picture_";
    public V mBinding;

    /**
     * Callbacks handed to checkPermission; the camera one just calls takePhoto.
     */
    PermissionActivity.PermissionListener checkPermissionListener = this::takePhoto;
    PermissionActivity.PermissionListener checkStoragePermissionListener = () -> {
        // The file is named picture_ plus the current milliseconds plus .jpg, so each pick gets
        // its own file; missing parent directories are created before the Uri is built.
        File file = FileUtils.getTempFile(BaseBindingTakePhotoActivity.this, CAMERA_PREFIX + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);
        //配置压缩
        CompressConfig config = new CompressConfig.Builder().create();
        // Compression is enabled with true as the second argument, where the camera path passes
        // false.
        getTakePhoto().onEnableCompress(config, true);
        //配置裁剪，使用自带裁剪工具
        CropOptions cropOptions = new CropOptions.Builder().setWithOwnCrop(true).create();
        // setWithOwnCrop(true) selects the library's own crop screen; the result is written to
        // imageUri.
        getTakePhoto().onPickFromGalleryWithCrop(imageUri, cropOptions);
    };

    private void checkPermissionAndStartCamera() {
        // The camera path asks for camera and both storage permissions, the album path only for
        // storage; both use the ask_camera message.
        checkPermission(checkPermissionListener, R.string.ask_camera, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void checkStoragePermissionAndStartAlbum() {
        checkPermission(checkStoragePermissionListener, R.string.ask_camera, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void takePhoto() {
        File file = FileUtils.getTempFile(BaseBindingTakePhotoActivity.this, CAMERA_PREFIX + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);
        //配置压缩
        CompressConfig config = new CompressConfig.Builder().create();
        getTakePhoto().onEnableCompress(config, false);
        //不裁剪
        getTakePhoto().onPickFromCapture(imageUri);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs only once mBinding is set, and the subclass must carry BindLayout.
        mBinding = DataBindingUtil.setContentView(this, getClass().getAnnotation(BindLayout.class).value());
        init();
    }

    protected abstract void init();

    @Override
    public void onClick(View v) {

    }

    /**
     * Receives the uploaded file's URL; the listener is optional, but the progress dialog is
     * dismissed either way.
     */
    public void onUpload(String url) {
        if (onUploadListener != null) {
            onUploadListener.onUploadSuccess(url);
        }
        getDialogManager().dismissDialog();
    }

    public void onUploadFail() {
        toast(getString(R.string.update_failed_not_code));
        getDialogManager().dismissDialog();
    }

    private OnUploadListener onUploadListener;

    public interface OnUploadListener {
        void onUploadSuccess(String url);
    }

    public void setOnUploadListener(OnUploadListener onUploadListener) {
        this.onUploadListener = onUploadListener;
    }

    protected void showTakePhotoOperationDialog() {
        PopupDialogItem takePhotoItem = new PopupDialogItem(BasicConfig.INSTANCE.getString(R.string.take_a_photo), this::checkPermissionAndStartCamera);
        PopupDialogItem selectPictureFromLocalItem = new PopupDialogItem(BasicConfig.INSTANCE.getString(R.string.album), this::checkStoragePermissionAndStartAlbum);
        List<PopupDialogItem> actions = new ArrayList<>();
        actions.add(takePhotoItem);
        actions.add(selectPictureFromLocalItem);
        getDialogManager().showCommonPopupDialog(actions, BasicConfig.INSTANCE.getString(R.string.cancel), false);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        toast(msg);
    }

    /**
     * Suppresses the lint warning about the Disposable returned by subscribe being unused.
     */
    @SuppressLint("CheckResult")
    @Override
    public void takeSuccess(TResult result) {
        // Without a registered file model nothing is uploaded and no dialog is shown.
        if (ModelHelper.getModel(IFileModel.class) == null) return;
        getDialogManager().showProgressDialog(this, BasicConfig.INSTANCE.getString(R.string.waiting_text));
        // Uploads the compressed path, not the original, tagged Image_GroupIcon; bindToLifecycle
        // ties the request to this activity's lifecycle.
        ModelHelper.getModel(IFileModel.class).uploadFile(result.getImage().getCompressPath(),
                FileTypeEnum.Image_GroupIcon).compose(bindToLifecycle())
                .subscribe((s, throwable) -> {
                    // The callback gets either a URL or an error, and each branch closes the
                    // progress dialog opened above.
                    if (throwable != null) {
                        onUploadFail();
                    } else {
                        onUpload(s);
                    }
                });
    }
}
