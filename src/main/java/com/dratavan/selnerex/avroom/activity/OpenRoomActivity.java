/*
 * Collects the details for opening a room (cover image, name, tag and country) and asks the room
 * model to open it once the record-audio permission is granted. init prefills the cover, name and
 * country from the current user and loads the tag list. The cover can be replaced by capturing or
 * picking a photo, which is uploaded, and the returned URL is stored in coverUrl. A country can
 * also come back from a picker through onActivityResult. The open call then enters the new room,
 * offers to enter the user's existing room on code 1500, or toasts an error.
 */
package com.dratavan.selnerex.avroom.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.donkingliang.labels.LabelsView;
import com.jph.takephoto.model.TResult;
import com.dratavan.selnerex.SelnerexTakePhotoActivity;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.selnerex.common.permission.PermissionActivity;
import com.dratavan.selnerex.common.widget.dialog.DialogEventPublisher;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;
import com.dratavan.selnerex.ui.login.CountryActivity;
import com.dratavan.selnerex.ui.widget.PopupDialogItem;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.file.FileTypeEnum;
import com.dratavan.xchat_android_core.file.IFileModel;
import com.dratavan.xchat_android_core.home.bean.CountryInfo;
import com.dratavan.xchat_android_core.home.model.IHomeModel;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bean.RoomSettingTabInfo;
import com.dratavan.xchat_android_core.room.model.RoomSettingModel;
import com.dratavan.xchat_android_core.room.model.inteface.IAvRoomModel;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.functions.BiConsumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OpenRoomActivity extends BaseActivity implements View.OnClickListener, SelnerexTakePhotoActivity.TakePhotoListener {

    /**
     * Room type from the "type" extra set by start, defaulting to 0; it is passed unchanged to
     * openRoom.
     */
    private int roomType;

    private ImageView backButton;
    private ImageView coverImage;
    private EditText roomNameEdit;
    private View clearNameButton;
    private Button openRoomButton;
    private LabelsView tagLabels;
    private List<RoomSettingTabInfo> tagList;
    private List<String> tagNames;
    /**
     * Tag chosen in the labels view; openRoom sends its id, and opening stops without a message
     * while it is null.
     */
    private RoomSettingTabInfo selectedTag;
    private String selectedTagName;
    /**
     * Remote URL of the cover: first the user's avatar, then replaced by each successful upload.
     */
    private String coverUrl;
    private RoomInfo roomInfo;
    private View countryLayout;
    private TextView countryText;

    /**
     * country and countryId are set together by loadCountryById or onActivityResult. countryId 0
     * means no country is chosen, and openRoom reads country only after that check passes.
     */
    private CountryInfo country;
    private int countryId = 0;

    PermissionActivity.PermissionListener recordAudioCallback = new PermissionActivity.PermissionListener() {

        @Override
        @SuppressLint("CheckResult")
        public void onPermissionGranted() {
            // The checks run in order and stop at the first failure. A missing tag returns
            // silently; an empty trimmed name, an empty cover URL and an unset country each toast
            // their own prompt.
            if (selectedTag == null) {
                return;
            }

            String roomNameValue = roomNameEdit.getText().toString().trim();
            if (TextUtils.isEmpty(roomNameValue)) {
                toast(getString(R.string.room_name_necessary));
                return;
            }

            // A null cover URL becomes an empty string before the prompt is shown.
            if (TextUtils.isEmpty(coverUrl)) {
                coverUrl = "";
                toast(getString(R.string.room_pic_necessary));
                return;
            }

            if (countryId == 0) {
                toast(R.string.pls_select_country);
                return;
            }

            // 开始开房
            getDialogManager().showProgressDialog(OpenRoomActivity.this, getString(R.string.enter_the_room));
            // Passes the current uid, type, cover, name, tag id, country id and country picture,
            // with the last three arguments null; bindToLifecycle ties the request to this
            // activity.
            ModelHelper.getModel(IAvRoomModel.class)
                    .openRoom(ModelHelper.getModel(IAuthModel.class).getCurrentUid(),
                            roomType,
                            coverUrl,
                            roomNameEdit.getText().toString(),
                            String.valueOf(selectedTag.getId()),
                            String.valueOf(country.getCountryId()),
                            country.getCountryPic(),
                            null,
                            null,
                            null)
                    .compose(bindToLifecycle())
                    .subscribe((data, throwable) -> {
                        // An exception toasts its message, and a successful response opens the
                        // returned room. A failed response with code 1500 offers the existing
                        // room, while any other failure toasts the server's error. A null response
                        // with no exception toasts a generic unknown-error text.
                        if (throwable != null) {
                            showOpenError(throwable.getMessage());
                        } else if (data != null && data.isSuccess()) {
                            onRoomOpened(data.getData());
                        } else if (data != null && !data.isSuccess()) {
                            if (data.getCode() == 1500) {
                                showJoinExistingRoomDialog();
                            } else {
                                showOpenError(data.getError());
                            }
                        } else {
                            showOpenError(getString(R.string.unknown_error));
                        }
                    });

        }
    };

    /**
     * The back button's id comes from a different R class than the other views, and onClick
     * matches it against that same id.
     */
    private void bindViews() {
        backButton = findViewById(com.dratavan.allo.R.id.iv_back);
        coverImage = findViewById(R.id.iv_cover);
        roomNameEdit = findViewById(R.id.et_room_name);
        clearNameButton = findViewById(R.id.iv_del);
        openRoomButton = findViewById(R.id.btn_open_room);
        tagLabels = findViewById(R.id.labels_view);

        countryLayout = findViewById(R.id.rl_country);
        countryText = findViewById(R.id.tv_country);
    }

    /**
     * Requests every room tag with the current ticket; an error is toasted, and a result goes to
     * onTagsLoaded.
     */
    private void loadTags() {
        RoomSettingModel model = new RoomSettingModel();
        model.requestTagAll(ModelHelper.getModel(IAuthModel.class).getTicket()).subscribe(new BiConsumer<List<RoomSettingTabInfo>, Throwable>() {
            @Override
            public void accept(List<RoomSettingTabInfo> data, Throwable throwable) throws Exception {
                if (throwable != null) {
                    ToastUtils.showToast(throwable.getMessage());
                } else {
                    onTagsLoaded(data);
                }
            }
        });
    }

    private void setListeners() {
        coverImage.setOnClickListener(this);
        clearNameButton.setOnClickListener(this);
        openRoomButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        // The click and select-change listeners do the same work: the position indexes tagList to
        // pick the tag, the label text is kept as its name, and the selection is forced to that
        // label. When tagList is empty, only the name changes.
        tagLabels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(View view, String data, int position) {
                //点击监听事件，回调出当前点击的label内容和位置
                if (!CollectionUtils2.isEmpty(tagList)) {
                    selectedTag = tagList.get(position);
                }
                selectedTagName = data;
                tagLabels.setSelects(position);
            }
        });
        tagLabels.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(View label, String data, boolean isSelect, int position) {
                //当前Label的选中状态发生改变，回调出当前label内容、选中状态和位置
                if (isSelect) {
                    if (!CollectionUtils2.isEmpty(tagList)) {
                        selectedTag = tagList.get(position);
                    }

                    selectedTagName = data;
                    tagLabels.setSelects(position);
                }
            }
        });
        countryLayout.setOnClickListener(this);
    }

    /**
     * Both callbacks launch capture or the gallery with this activity as host and as
     * TakePhotoListener, so results arrive in takeSuccess, takeFail or takeCancel.
     */
    PermissionActivity.PermissionListener cameraCallback = () -> SelnerexTakePhotoActivity.startCapture(OpenRoomActivity.this, OpenRoomActivity.this);

    PermissionActivity.PermissionListener albumCallback = () -> SelnerexTakePhotoActivity.startGallery(OpenRoomActivity.this, OpenRoomActivity.this);

    /**
     * The camera path needs camera plus storage permissions, the album path only storage; both use
     * the same rationale string.
     */
    private void checkPermissionAndStartCamera() {
        String permissions[] = {
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
        };

        checkPermission(cameraCallback, R.string.ask_camera, permissions);
    }

    private void checkStoragePermissionAndStartAlbum() {
        String permissions[] = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
        };
        checkPermission(albumCallback, R.string.ask_camera, permissions);
    }

    private void init() {
        // roomType comes from the intent extra written by start; the tag list and the user info
        // are requested without waiting on each other.
        roomType = getIntent().getIntExtra("type", 0);

        loadTags();
        ModelHelper.getModel(IUserModel.class).getCurrentUserInfo().subscribe(new BiConsumer<UserInfo, Throwable>() {
            @Override
            public void accept(UserInfo userInfo, Throwable throwable) throws Exception {
                // Prefill happens only when user info arrives without error. The avatar becomes
                // the cover URL and the nick the room name, and a non-zero country id is resolved
                // to its CountryInfo.
                if (throwable == null && userInfo != null) {
                    coverUrl = userInfo.getAvatar();
                    ImageLoadUtils.loadAvatar(OpenRoomActivity.this, coverUrl, coverImage);
                    roomNameEdit.setText(userInfo.getNick());
                    if (userInfo.getCountryId() != 0) {
                        loadCountryById(String.valueOf(userInfo.getCountryId()));
                    }
                }
            }
        });
    }

    // 处理获取到的标签列表
    private void onTagsLoaded(List<RoomSettingTabInfo> roomSettingTabInfoList) {
        // tagList is stored even when empty, so the label listeners' empty checks leave
        // selectedTag unchanged. For a non-empty list, the label texts are built in tagList order,
        // which lets a label position index tagList directly. The cast holds because tagNames is
        // created as an ArrayList just below. When roomInfo is null, label position 0 is selected.
        tagList = roomSettingTabInfoList;
        if (CollectionUtils2.isEmpty(roomSettingTabInfoList)) {
            ToastUtils.showToastRes(R.string.room_tag_empty);
            return;
        }

        tagNames = new ArrayList<>();
        for (RoomSettingTabInfo tabInfo : roomSettingTabInfoList) {
            tagNames.add(tabInfo.getName());
        }
        tagLabels.setLabels((ArrayList<String>) tagNames);

        int selectedPosition = 0;
        if (roomInfo != null) {
            int tagId = roomInfo.getTagId();
            for (RoomSettingTabInfo tabInfo : tagList) {
                if (tabInfo.getId() == tagId) {
                    selectedTag = tabInfo;
                    tabInfo.getName();
                    break;
                }
                selectedPosition++;
            }
            tagLabels.setSelects(selectedPosition);
        }
        tagLabels.setSelects(selectedPosition);
    }

    /**
     * 通过CountryId加载Country信息
     */
    @SuppressLint("CheckResult")
    private void loadCountryById(String countryId) {
        // An empty id returns at once without a request. Otherwise, the whole grouped country list
        // is fetched and every group is scanned for an entry with the same numeric id. For
        // example, with "5", a CountryInfo whose id is 5 becomes country, countryId becomes 5, and
        // its name is shown. A failed fetch leaves both fields as they were.
        if (TextUtils.isEmpty(countryId)) {
            return;
        }

        ModelHelper.getModel(IHomeModel.class)
                .getCountryList()
                .compose(bindToLifecycle())
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers())
                .subscribe(data -> {
                    Iterator<Map.Entry<String, List<CountryInfo>>> iterator = data.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, List<CountryInfo>> next = iterator.next();
                        List<CountryInfo> countryInfoList = next.getValue();
                        for (CountryInfo countryInfo : countryInfoList) {
                            if (countryInfo.getCountryId() == Integer.valueOf(countryId)) {
                                OpenRoomActivity.this.country = countryInfo;
                                OpenRoomActivity.this.countryId = Integer.valueOf(countryId);
                                countryText.setText(countryInfo.getCountryName());
                                break;
                            }
                        }
                    }
                }, throwable -> {

                });
    }

    @Override
    public void onClick(View v) {
        // Close and back both just finish. Open room requests record audio, and the checks and the
        // open request run in recordAudioCallback once it is granted. The cover opens a popup with
        // camera and album choices, each behind its own permission check. The country row starts
        // CountryActivity.
        switch (v.getId()) {
            case R.id.iv_close:
            case com.dratavan.allo.R.id.iv_back:
                finish();
                break;
            case R.id.btn_open_room:
                checkPermission(recordAudioCallback, R.string.ask_again,
                        Manifest.permission.RECORD_AUDIO);

                break;
            case R.id.iv_del:
                if (roomNameEdit != null) {
                    roomNameEdit.setText("");
                }
                break;
            case R.id.iv_cover:
                PopupDialogItem cameraItem = new PopupDialogItem(getString(R.string.take_a_photo), () -> OpenRoomActivity.this.checkPermissionAndStartCamera());
                PopupDialogItem albumItem = new PopupDialogItem(getString(R.string.album), () -> OpenRoomActivity.this.checkStoragePermissionAndStartAlbum());
                List<PopupDialogItem> itemList = new ArrayList<>();
                itemList.add(cameraItem);
                itemList.add(albumItem);
                getDialogManager().showCommonPopupDialog(itemList, getString(R.string.cancel), false);
                break;
            case R.id.rl_country:
                CountryActivity.start(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before the listeners are set and before init, whose callbacks write into
        // them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_room);
        bindViews();
        setListeners();
        init();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        toast(msg);
    }

    @Override
    public void takeCancel() {

    }

    @Override
    @SuppressLint("CheckResult")
    public void takeSuccess(TResult result) {
        // Uploads the compressed image as a room cover under a progress dialog. Success stores and
        // shows the returned URL in onUpload; failure toasts in onUploadFail and keeps the old
        // coverUrl.
        getDialogManager().showProgressDialog(OpenRoomActivity.this, getString(R.string.updata_please_wait));
        ModelHelper.getModel(IFileModel.class)
                .uploadFile(result.getImage().getCompressPath(), FileTypeEnum.Image_RoomCover)
                .compose(bindToLifecycle())
                .subscribe((data, throwable) -> {
                    if (throwable != null) {
                        onUploadFail();
                    } else {
                        onUpload(data);
                    }
                });
    }

    public void onUpload(final String data) {
        coverUrl = data;
        Log.d("OpenRoomActivity", "onUpload: 这是开房间的上传");
        ImageLoadUtils.loadAvatar(this, coverUrl, coverImage);
        getDialogManager().dismissDialog();
    }

    public void onUploadFail() {
        toast(getString(R.string.upload_faild));
        getDialogManager().dismissDialog();
    }

    public void showOpenError(String error) {
        toast(error);
        getDialogManager().dismissDialog();
    }

    /**
     * Dismisses the progress dialog, opens the room screen with the returned info and its uid,
     * then finishes this page.
     */
    public void onRoomOpened(RoomInfo info) {
        getDialogManager().dismissDialog();
        AVRoomActivity.startRoomWithInfo(this, info.getUid(), info);
        finish();
    }

    /**
     * Shown for response code 1500. OK enters the room for the current user's uid and finishes,
     * cancel does nothing, and dismiss posts a dismiss event for this listener.
     */
    public void showJoinExistingRoomDialog() {
        getDialogManager().showOkCancelDialog(getString(R.string.room_is_open_and_join_in), true, new DialogManager.ConfirmDialogListener() {
            @Override
            public void onOk() {
                long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
                AVRoomActivity.startRoom(OpenRoomActivity.this, uid);
                finish();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void dismiss() {
                DialogEventPublisher.postDismissEvent(this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1013 is handled, and only with RESULT_OK and a non-null serializable
        // "data" extra. That extra is cast to CountryInfo, and country, countryId and the label
        // change together.
        if (requestCode == 1013) {
            if (data != null) {
                Object object = data.getSerializableExtra("data");
                if (object != null) {
                    if (resultCode == RESULT_OK) {
                        country = (CountryInfo) data.getSerializableExtra("data");
                        countryId = country.getCountryId();
                        countryText.setText(country.getCountryName());
                    }
                }
            }

        }

    }

    /**
     * 开房
     *
     * @param context
     * @param type
     */
    public static void start(Context context, int type) {
        // The "type" extra is read back in init as roomType, which defaults to 0 when the extra is
        // absent.
        Intent intent = new Intent(context, OpenRoomActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


}
