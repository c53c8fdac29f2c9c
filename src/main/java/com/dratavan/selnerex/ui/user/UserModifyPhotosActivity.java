/*
 * Lets the user view and edit their album of private photos in a grid, where position 0 is the add
 * tile and any other position maps to photo index position - 1. To add a photo, the user picks
 * camera or gallery. After a permission check the image is taken through TakePhoto with
 * compression, then uploaded in takeSuccess, and the returned URL is registered in addPhoto. Both
 * add and delete get back an updated UserInfo, which replaces the local copy only when its uid
 * matches the userId from the intent, and then the grid is redrawn. photosChanged records any
 * successful change and is returned to the caller as "isChanged" when the user leaves.
 */
package com.dratavan.selnerex.ui.user;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.common.permission.PermissionActivity;
import com.dratavan.selnerex.ui.widget.PopupDialogItem;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.file.FileTypeEnum;
import com.dratavan.xchat_android_core.file.IFileModel;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.bean.UserPhoto;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_library.utils.file.FileUtils;
import com.dratavan.xchat_android_library.utils.log.MLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UserModifyPhotosActivity extends TakePhotoActivity implements UserPhotoEditAdapter.OnPhotoActionListener {

    /**
     * Kept so toggleEditMode can find the action's view and switch its text.
     */
    private TitleBar.Action editAction;
    /**
     * Assigned after initView and used as the Context for dialogs and intents.
     */
    private UserModifyPhotosActivity self;

    /**
     * Mirrors the adapter's delete mode; toggled together with it.
     */
    private boolean editing;
    private GridView gridView;
    private UserPhotoEditAdapter photoAdapter;
    private UserInfo userInfo;
    /**
     * Compared with the uid of each UserInfo returned by add or delete before that info is
     * adopted.
     */
    private long userId;

    /**
     * Set only after a successful add or delete; read in onBackPressed.
     */
    private boolean photosChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_photos_modify);
        initView();
        self = this;
        // Defaults to 0 when the caller supplied no "userId" extra.
        userId = getIntent().getLongExtra("userId", 0);
        // The album comes from the cached login user. If it is null the grid stays empty and
        // onPhotoClick ignores taps.
        userInfo = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
        photoAdapter = new UserPhotoEditAdapter(this, new ArrayList<UserPhoto>(), this);
        gridView.setAdapter(photoAdapter);
        if (userInfo != null) {
            refreshPhotos();
        }
    }

    @Override
    protected void onLeftClickListener() {
        onBackPressed();
    }

    private void initView() {
        initTitleBar(getString(R.string.my_album));
        TitleBar titleBar = findViewById(com.dratavan.allo.R.id.title_bar);
        titleBar.setActionTextColor(getResources().getColor(R.color.text_color_dark));
        editAction = new TitleBar.TextAction(getString(R.string.edit)) {
            @Override
            public void performAction(View view) {
                toggleEditMode();
            }
        };
        titleBar.addAction(editAction);
        gridView = findViewById(com.dratavan.allo.R.id.gridView);
    }

    private void toggleEditMode() {
        // The adapter receives the new mode, !editing, before the flag itself is flipped, so both
        // end up equal.
        photoAdapter.setDeleteMode(!editing);
        editing = !editing;
        photoAdapter.notifyDataSetChanged();
        View actionView = mTitleBar.getViewByAction(editAction);
        TextView text = null;
        if (actionView instanceof TextView) {
            text = (TextView) actionView;
        }
        if (text != null) {
            if (editing)
                text.setText(R.string.done);
            else
                text.setText(R.string.edit);
        }
    }

    private void refreshPhotos() {
        // The adapter is always fed the current userInfo's private photos, so a new UserInfo must
        // be assigned before this is called.
        photoAdapter.setPhotos(userInfo.getPrivatePhoto());
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteClick(final int position) {
        getDialogManager().showProgressDialog(self, getString(R.string.pls_waiting));
        if (position == 0) {
            return;
        }
        // Grid positions are shifted by the add tile; for example, position 3 deletes the photo at
        // index 2.
        UserPhoto delPhoto = userInfo.getPrivatePhoto().get(position - 1);
        ModelHelper.getModel(IUserModel.class).requestDeletePhoto(delPhoto.getPid()).subscribe(new BeanObserver<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                photosChanged = true;
                getDialogManager().dismissDialog();
                // A response for a different user is ignored, apart from the change flag and the
                // dialog.
                if (userInfo.getUid() == userId) {
                    UserModifyPhotosActivity.this.userInfo = userInfo;
                    refreshPhotos();
                }
            }

            @Override
            public void onErrorMsg(String toastMessage) {
                // A fixed network message is shown rather than the server's toastMessage.
                toast(getString(R.string.str_network_not_capable));
                getDialogManager().dismissDialog();
            }
        });
    }

    @Override
    public void onPhotoClick(int selectPosition) {
        if (userInfo == null) {
            return;
        }

        if (selectPosition == 0) {
            // When the album already holds 8 photos, the add options are not offered.
            if (userInfo.getPrivatePhoto() != null && userInfo.getPrivatePhoto().size() == 8) {
                toast(getString(R.string.photo_has_max_count));
                return;
            }
            // Each option runs its own permission check before opening the camera or the gallery.
            PopupDialogItem takePhotoItem = new PopupDialogItem(getString(R.string.take_a_photo), () -> checkPermissionAndStartCamera());
            PopupDialogItem albumPhotoItem = new PopupDialogItem(getString(R.string.choose_from_photo_album), () -> checkPermissionAndStartAlbum());
            List<PopupDialogItem> items = new ArrayList<>();
            items.add(takePhotoItem);
            items.add(albumPhotoItem);
            getDialogManager().showCommonPopupDialog(items, getString(R.string.cancel), false);
        } else {
            // The photos are copied into an ArrayList so they can go into the intent as one extra.
            // The index is shifted by one to skip the add tile.
            ArrayList<UserPhoto> photos = new ArrayList<>();
            photos.addAll(userInfo.getPrivatePhoto());
            Intent intent = new Intent(self, ShowPhotoActivity.class);
            intent.putExtra("position", selectPosition - 1);
            intent.putExtra("photoList", photos);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The result is RESULT_OK on every back press; the caller reads "isChanged" to decide
        // whether to reload.
        intent.putExtra("isChanged", photosChanged);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    /**
     * Entry point for this screen; it passes the userId that responses are checked against.
     */
    public static void startForResult(Activity activity, long userId, int requestCode) {
        Intent intent = new Intent(activity, UserModifyPhotosActivity.class);
        intent.putExtra("userId", userId);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * Callback handed to checkPermission for the camera path; it starts the capture.
     */
    PermissionActivity.PermissionListener cameraPermissionCallback = () -> {
        takePhoto();
    };
    PermissionActivity.PermissionListener albumPermissionCallback = () -> {
        CompressConfig compressConfig = new CompressConfig.Builder().create();
        // The limit is 500 * 1024 = 512000 bytes, the same value the camera path sets.
        compressConfig.setMaxSize(500 * 1024);
        getTakePhoto().onEnableCompress(compressConfig, true);
        getTakePhoto().onPickFromGallery();
    };

    private void checkPermissionAndStartAlbum() {
        // The gallery path asks only for the storage permissions; the camera path also asks for
        // CAMERA.
        checkPermission(albumPermissionCallback, R.string.ask_camera, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void checkPermissionAndStartCamera() {
        checkPermission(cameraPermissionCallback, R.string.ask_camera, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void takePhoto() {
        // The timestamp in the name gives each capture its own temp file.
        File file = FileUtils.getTempFile(this, "picture_" + System.currentTimeMillis() + ".jpg");
        // The parent directory must exist before its URI is handed to the camera.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);
        final CompressConfig config = new CompressConfig.Builder().create();
        config.setMaxSize(500 * 1024);
        getTakePhoto().onEnableCompress(config, false);
        getTakePhoto().onPickFromCapture(imageUri);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        toast(msg);
    }

    @SuppressLint("CheckResult")
    @Override
    public void takeSuccess(TResult result) {
        // With no file model nothing is uploaded and no progress dialog is opened.
        IFileModel fileModel = ModelHelper.getModel(IFileModel.class);
        if (fileModel == null) {
            return;
        }
        getDialogManager().showProgressDialog(self, getString(R.string.pls_waiting));
        // The compressed path is uploaded, since both the capture and gallery paths enabled
        // compression.
        fileModel.uploadFile(result.getImage().getCompressPath(), FileTypeEnum.Image_UserPhotos)
                .compose(bindToLifecycle())
                .subscribe((s, throwable) -> {
                    // On error the dialog is dismissed here; on success it stays open until
                    // addPhoto finishes.
                    if (throwable != null) {
                        showNetworkError();
                    } else {
                        addPhoto(s);
                    }
                });
    }

    public void showNetworkError() {
        toast(getString(R.string.str_network_not_capable));
        getDialogManager().dismissDialog();
    }

    public void addPhoto(final String url) {
        MLog.debugDefaultTag("onUploadPhoto:" + url);
        // Bound until DESTROY, so the result is dropped if the activity is destroyed during the
        // request.
        ModelHelper.getModel(IUserModel.class).requestAddPhoto(url)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BeanObserver<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        photosChanged = true;
                        getDialogManager().dismissDialog();
                        // As in delete, only a UserInfo for the expected user replaces the local
                        // copy and refreshes the grid.
                        if (userInfo.getUid() == userId) {
                            UserModifyPhotosActivity.this.userInfo = userInfo;
                            refreshPhotos();
                        }
                    }

                    @Override
                    public void onErrorMsg(String toastMessage) {
                        toast(getString(R.string.str_network_not_capable));
                        getDialogManager().dismissDialog();
                    }
                });

    }
}
