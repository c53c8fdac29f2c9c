/*
 * Shows the profile of the user whose id arrives in the launch intent and lets it be edited:
 * avatar, nickname, gender, birth date, country, description, photos and voice. Most edits open a
 * popup or another screen. The result goes to requestUpdateUserInfo as a fresh UserInfo that
 * carries only the current uid and the changed field. Every load and update subscribes the shared
 * userInfoObserver, which stores the returned info, redraws through bindUserInfo when its uid
 * matches userId, and dismisses the progress dialog. An avatar goes through capture or gallery,
 * then takeSuccess uploads the file and onUpload submits its URL. Each step is appended to
 * logWrapper, which is sent in onDestroy.
 */
package com.dratavan.selnerex.ui.user;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jph.takephoto.model.TResult;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;
import com.dratavan.selnerex.SelnerexTakePhotoActivity;
import com.dratavan.selnerex.IntentNavigator;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.audio.AudioRecordActivity;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.selnerex.common.permission.PermissionActivity;
import com.dratavan.selnerex.ui.login.CountryActivity;
import com.dratavan.selnerex.ui.widget.PopupDialogItem;
import com.dratavan.selnerex.utils.InvisibleCharUtils;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.file.FileTypeEnum;
import com.dratavan.xchat_android_core.file.IFileModel;
import com.dratavan.xchat_android_core.home.bean.CountryInfo;
import com.dratavan.xchat_android_core.home.model.IHomeModel;
import com.dratavan.xchat_android_core.module_im.IIMManager;
import com.dratavan.xchat_android_core.statistic.LogFactory;
import com.dratavan.xchat_android_core.statistic.LogWrapper;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.LogProtocol;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.bean.UserPhoto;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.DateUtils;
import com.dratavan.xchat_android_library.utils.log.MLog;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registers itself as the click, date-set, photo-click and take-photo listener, so all user input
 * and picker or camera results come back into these methods.
 */
public class UserInfoModifyActivity extends BaseActivity implements View.OnClickListener, TimePickerDialog.OnTimeSetListener, com.fourmob.datetimepicker.date.DatePickerDialog.OnDateSetListener, UserPhotoAdapter.OnPhotoClickListener, SelnerexTakePhotoActivity.TakePhotoListener {

    /**
     * onActivityResult chooses its branch by comparing requestCode against these values.
     */
    private final static int REQUEST_CODE_AUDIO = 2;
    private final static int REQUEST_CODE_NICK = 3;
    private final static int REQUEST_CODE_DESC = 4;
    private final static int REQUEST_CODE_PHOTO = 5;
    private final static int REQUEST_CODE_COUNTRY = 1013;

    /**
     * Id of the profile being shown, read from the "userId" extra with 0 as the default; observer
     * results carrying any other uid are ignored.
     */
    private long userId;
    private ImageView ivAvatar;
    private TextView tvCountry;
    private TextView tvBirth;
    private TextView tvNick;
    private TextView tvGender;
    private TextView tvDesc;

    private TextView tvNoVoice;

    private TextView tvVoice;

    private RecyclerView rvPhotos;

    /**
     * Latest info for userId, null until the first load succeeds; the birth-date click uses it to
     * preset the picker.
     */
    private UserInfo userInfo;
    /**
     * Built by init with today's date and rebuilt from the stored birth date on each birth click
     * once userInfo is known.
     */
    private com.fourmob.datetimepicker.date.DatePickerDialog datePicker;
    /**
     * Created in onCreate and filled with step entries by most handlers; every append is guarded
     * by a null check.
     */
    private LogWrapper logWrapper;

    /**
     * Asks for the camera and both storage permissions together and passes cameraCallback as the
     * listener that starts the capture.
     */
    private void checkPermissionAndStartCamera() {
        checkPermission(cameraCallback, R.string.ask_camera, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    PermissionActivity.PermissionListener cameraCallback = () -> takePhoto();

    /**
     * Passes this activity as the TakePhotoListener, so a gallery pick ends in takeSuccess,
     * takeFail or takeCancel, just as a capture does.
     */
    PermissionActivity.PermissionListener albumCallback = () -> SelnerexTakePhotoActivity.startGallery(UserInfoModifyActivity.this, UserInfoModifyActivity.this);

    /**
     * Set true when the avatar popup is shown and false when audio recording starts; onUpload only
     * submits an uploaded URL as the avatar while it is true.
     */
    private boolean avatarUploading = false;

    /**
     * Binds the views and routes each editable row to onClick; birth date is reachable from both
     * tv_birth and rl_birth, which share one case.
     */
    private void findViews() {
        // 头像
        ivAvatar = findViewById(com.dratavan.allo.R.id.civ_avatar);
        // 国家
        tvCountry = findViewById(R.id.tv_country);
        // 出生日期
        tvBirth = findViewById(R.id.tv_birth);
        // 昵称
        tvNick = findViewById(com.dratavan.allo.R.id.tv_nick);
        // 性别
        tvGender = findViewById(R.id.tv_gender);
        // 自我介绍
        tvDesc = findViewById(R.id.tv_desc);
        // 语音状态
        tvVoice = findViewById(R.id.tv_voice);
        tvNoVoice = findViewById(R.id.tv_no_voice);
        // 照片列表
        rvPhotos = findViewById(R.id.rv_photos);

        findViewById(R.id.layout_avatar).setOnClickListener(this);
        tvBirth.setOnClickListener(this);
        findViewById(R.id.rl_country).setOnClickListener(this);
        findViewById(R.id.rl_name).setOnClickListener(this);
        findViewById(R.id.rl_gender).setOnClickListener(this);
        findViewById(R.id.rl_birth).setOnClickListener(this);

        findViewById(R.id.ll_desc).setOnClickListener(this);
        findViewById(R.id.iv_desc_more).setOnClickListener(this);
        findViewById(R.id.layout_photos).setOnClickListener(this);
        findViewById(R.id.rl_audio_record).setOnClickListener(this);


        // 照片
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
        rvPhotos.setLayoutManager(layoutManager);
    }

    /**
     * Fetches the whole country list, a map of groups to lists, and shows the name whose id
     * matches. The break only leaves the inner loop, so later groups are still scanned and a later
     * duplicate id would overwrite the text. With no match, or on error, the text stays as it was.
     */
    @SuppressLint("CheckResult")
    private void loadCountryName(int countryId) {
        ModelHelper.getModel(IHomeModel.class).getCountryList()
                .compose(bindToLifecycle())
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers())
                .subscribe(data -> {
                    for (Map.Entry<String, List<CountryInfo>> infoEntry : data.entrySet()) {
                        for (CountryInfo info : infoEntry.getValue()) {
                            if (info.getCountryId() == countryId) {
                                tvCountry.setText(info.getCountryName());
                                break;
                            }
                        }
                    }
                }, t -> {

                });
    }

    /**
     * Provides a picker preset to today for a birth click that happens before any user info has
     * loaded; onCreate calls it before any click can arrive.
     */
    private void init() {
        Calendar calendar = Calendar.getInstance();
        datePicker = com.fourmob.datetimepicker.date.DatePickerDialog.newInstance(this, calendar
                .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), true);
    }

    private void takePhoto() {
        SelnerexTakePhotoActivity.startCapture(this, this);
    }

    private void setDescText(String descString) {
        // A null or empty description is treated as empty, so the default hint is shown.
        if (TextUtils.isEmpty(descString)) {
            descString = "";
        }
        // 换行替换为空格
        String userDesc = descString.replaceAll("\n", " ").replaceAll("\r", " ");
        // 简介为空显示默认提示
        userDesc = TextUtils.isEmpty(userDesc) ? getString(R.string.label_hint_desc_setting) : userDesc;
        tvDesc.setText(userDesc);
    }

    /**
     * A result other than RESULT_OK is only logged. The request codes are tested with separate ifs
     * rather than else-if, although a given result matches at most one of them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (logWrapper != null) {
            logWrapper.append("onActivityResult_step", "------onActivityResult-----");
            logWrapper.append("onActivityResult_step_resultCode", "------resultCode-----" + resultCode);
            logWrapper.append("onActivityResult_step_requestCode", "------requestCode-----" + requestCode);
        }
        if (resultCode != RESULT_OK) {
            MLog.info(this, "return is not ok,resultCode=%d", resultCode);
        } else {
            if (requestCode == REQUEST_CODE_NICK) {
                // 修改名字
                getDialogManager().showProgressDialog(this, getString(R.string.pls_waiting));
                // The edit screen returns the new nickname under the "contentNick" extra; the
                // description screen below uses "content".
                String nick = data.getStringExtra("contentNick");
                UserInfo info = new UserInfo();
                info.setUid(ModelHelper.getModel(IAuthModel.class).getCurrentUid());
                info.setNick(nick);
                // The request carries only the uid and the nickname; the screen redraws from the
                // UserInfo the observer receives, not from this local object.
                ModelHelper.getModel(IUserModel.class).requestUpdateUserInfo(info).subscribe(userInfoObserver);
                if (logWrapper != null) {
                    logWrapper.append("onActivityResult_step_nick", "----nick----" + nick);
                }
            }
            if (requestCode == REQUEST_CODE_DESC) {
                getDialogManager().showProgressDialog(this, getString(R.string.pls_waiting));
                String descContent = data.getStringExtra("content");
                UserInfo info = new UserInfo();
                info.setUid(ModelHelper.getModel(IAuthModel.class).getCurrentUid());
                info.setUserDesc(descContent);
                ModelHelper.getModel(IUserModel.class).requestUpdateUserInfo(info).subscribe(userInfoObserver);
                if (logWrapper != null) {
                    logWrapper.append("onActivityResult_step_desc", "----desc----" + descContent);
                }
            }
            // The photo screen has already saved its changes, so this branch reloads the profile
            // instead of sending an update, and only when "isChanged" is true.
            if (requestCode == REQUEST_CODE_PHOTO && data != null) {
                // 照片列表编辑后返回
                boolean isChanged = data.getBooleanExtra("isChanged", false);
                if (isChanged) {
                    ModelHelper.getModel(IUserModel.class).getUserInfo(userId).subscribe(userInfoObserver);
                }
                if (logWrapper != null) {
                    logWrapper.append("onActivityResult_step_photo", "----isChanged----" + isChanged);
                }
            }
            //国家选择返回
            if (requestCode == REQUEST_CODE_COUNTRY) {
                // The chosen country arrives as a serialized CountryInfo under "data"; a null
                // value is logged and nothing is sent.
                if (data.getSerializableExtra("data") != null) {
                    CountryInfo countryInfo = (CountryInfo) data.getSerializableExtra("data");
                    // 提交国家修改
                    getDialogManager().showProgressDialog(this, getString(R.string.pls_waiting));
                    UserInfo info = new UserInfo();
                    info.setUid(ModelHelper.getModel(IAuthModel.class).getCurrentUid());
                    info.setCountryId(countryInfo.getCountryId());
                    ModelHelper.getModel(IUserModel.class).requestUpdateUserInfo(info).subscribe(userInfoObserver);
                    if (logWrapper != null) {
                        logWrapper.append("onActivityResult_step_county", "----countyId----" + countryInfo.getCountryId());
                    }

                } else {
                    if (logWrapper != null) {
                        logWrapper.append("onActivityResult_step_county", "----error---- country为空");
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each case logs its start and then opens a popup, a picker or another screen; the changes
        // themselves are sent from the callbacks.
        switch (v.getId()) {
            case R.id.layout_avatar:
                if (logWrapper != null) {
                    logWrapper.append("onActivityResult_onClick_avatar", "----onClick--avatar--begin----");
                }
                // Both choices ask for permissions before starting: the camera item uses
                // checkPermissionAndStartCamera, and the album item asks only for the storage
                // permissions.
                PopupDialogItem cameraItem = new PopupDialogItem(getString(R.string.take_a_photo), () -> checkPermissionAndStartCamera());
                PopupDialogItem albumItem = new PopupDialogItem(getString(R.string.choose_from_photo_album), () -> checkPermission(albumCallback, R.string.ask_camera, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE));
                List<PopupDialogItem> dialogItems = new ArrayList<>();
                dialogItems.add(cameraItem);
                dialogItems.add(albumItem);
                getDialogManager().showCommonPopupDialog(dialogItems, getString(R.string.cancel), false);
                // The flag is set when the popup appears, not when an item is chosen, so it stays
                // true even if the popup is cancelled.
                avatarUploading = true;
                break;
            case R.id.tv_birth:
            case R.id.rl_birth:
                if (logWrapper != null) {
                    logWrapper.append("onActivityResult_onClick_birch", "----onClick--birch--begin----");
                }
                if (userInfo != null) {
                    // The minus one turns the month into the zero-based form the picker uses, the
                    // same form init passes from Calendar.MONTH and onDateSet undoes with +1.
                    datePicker = com.fourmob.datetimepicker.date.DatePickerDialog.newInstance(this, DateUtils.getYear(userInfo.getBirth()), DateUtils.getMonth(userInfo.getBirth()) - 1, DateUtils.getDayOfMonth(userInfo.getBirth()), true);
                }
                Calendar calendar = Calendar.getInstance();
                datePicker.setVibrate(true);
                //设置允许选择的日期范围
                datePicker.setYearRange(1945, calendar.get(Calendar.YEAR) - 18);
                datePicker.show(getSupportFragmentManager(), "DATEPICKER_TAG_1");
                break;
            case R.id.rl_country:
                if (logWrapper != null) {
                    logWrapper.append("onActivityResult_onClick_county", "----onClick--county--begin----");
                }
                CountryActivity.start(this);
                break;
            case R.id.rl_name:
                if (logWrapper != null) {
                    logWrapper.append("onActivityResult_onClick_name", "----onClick--name--begin----");
                }
                // Opens the shared text-edit screen with type 2 for the nickname; the description
                // case passes 1 with its own request code.
                IntentNavigator.openModifyInfo(this, REQUEST_CODE_NICK, 2);
                break;
            case R.id.rl_gender:
                if (logWrapper != null) {
                    logWrapper.append("onActivityResult_onClick_gender", "----onClick--gender--begin----");
                }
                // The male choice sends gender 1 and the female choice sends 2, which matches
                // bindUserInfo: it shows male for 1 and female for every other value.
                PopupDialogItem maleItem = new PopupDialogItem(getString(R.string.gender_male), () -> {
                    getDialogManager().showProgressDialog(UserInfoModifyActivity.this, getString(R.string.pls_waiting));
                    UserInfo info = new UserInfo();
                    info.setUid(ModelHelper.getModel(IAuthModel.class).getCurrentUid());
                    info.setGender(1);
                    ModelHelper.getModel(IUserModel.class).requestUpdateUserInfo(info).subscribe(userInfoObserver);
                });
                PopupDialogItem femaleItem = new PopupDialogItem(getString(R.string.gender_female), () -> {
                    getDialogManager().showProgressDialog(UserInfoModifyActivity.this, getString(R.string.pls_waiting));
                    UserInfo info = new UserInfo();
                    info.setUid(ModelHelper.getModel(IAuthModel.class).getCurrentUid());
                    info.setGender(2);
                    ModelHelper.getModel(IUserModel.class).requestUpdateUserInfo(info).subscribe(userInfoObserver);
                });
                List<PopupDialogItem> listDialog = new ArrayList<>();
                listDialog.add(maleItem);
                listDialog.add(femaleItem);
                getDialogManager().showCommonPopupDialog(listDialog, getString(R.string.cancel));
                break;
            case R.id.ll_desc:
            case R.id.iv_desc_more:
                if (logWrapper != null) {
                    logWrapper.append("onActivityResult_onClick_desc", "----onClick--desc--begin----");
                }
                IntentNavigator.openModifyInfo(this, REQUEST_CODE_DESC, 1);
                break;
            case R.id.layout_photos:
                if (logWrapper != null) {
                    logWrapper.append("onActivityResult_onClick_photo", "----onClick--photo--begin----");
                }
                // Opens the photo editor for this profile; its "isChanged" result triggers the
                // reload in onActivityResult.
                UserModifyPhotosActivity.startForResult(this, userId, REQUEST_CODE_PHOTO);
                break;
            case R.id.rl_audio_record:
                if (logWrapper != null) {
                    logWrapper.append("onActivityResult_onClick_audio", "----onClick--audio--begin----");
                }
                // After RECORD_AUDIO is granted, recording starts and avatarUploading is cleared,
                // so a later upload callback is not submitted as the avatar.
                checkPermission(() -> {
                    startActivityForResult(new Intent(this, AudioRecordActivity.class), REQUEST_CODE_AUDIO);
                    avatarUploading = false;
                }, R.string.ask_again, Manifest.permission.RECORD_AUDIO);
                break;
        }
    }

    /**
     * The order matters: findViews must bind the views before init and the first load, and init
     * must build datePicker before any birth click. The profile load runs last, once userId has
     * been read.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_modify);
        logWrapper = LogFactory.create(LogProtocol.LogLevel.LEVEL_INFO, LogProtocol.Topic.TOPIC_USER_INFO_CHANGE_LOG, LogProtocol.Event.EVENT_USER_INFO_CHANGE_PROCESS)
                .append("uid", String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()));
        if (logWrapper != null) {
            logWrapper.append("onCreate_step", "-------onCreate------");
        }
        // Registration lets onCurrentUserInfoUpdate receive login-user updates; onDestroy
        // unregisters only if the registration is still present.
        EventBus.getDefault().register(this);
        initTitleBar(getString(R.string.label_title_modify_info));
        findViews();
        init();

        userId = getIntent().getLongExtra("userId", 0);
        ModelHelper.getModel(IUserModel.class).getUserInfo(userId).subscribe(userInfoObserver);
    }

    /**
     * Runs on the main thread and redraws only when the cached login user's uid equals userId,
     * that is, when the own profile is shown. It takes the data from the cache, not from the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentUserInfoUpdate(LoginUserInfoUpdateEvent event) {
        long currentUid = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo().getUid();
        if (currentUid == userId) {
            userInfo = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
            bindUserInfo(userInfo);
        }
    }

    @Override
    protected void onDestroy() {
        // The collected step log is sent before the base teardown runs.
        if (logWrapper != null) {
            StatisticManager.Instance().sendAliyunLog(logWrapper);
        }
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // 刷新当前用户在IM层的信息
        IIMManager.getInstance().getInfoManager().refreshCurrentInfo(false);
    }

    /**
     * One observer is shared by every load and update. The uid check in onSuccess keeps a response
     * for another user from replacing the shown profile, and both outcomes dismiss the progress
     * dialog.
     */
    private SingleObserver<UserInfo> userInfoObserver = new SingleObserver<UserInfo>() {
        @Override
        public void onSubscribe(Disposable d) {
            // The subscription is added to the base class's mCompositeDisposable instead of being
            // bound to the lifecycle like the other streams here.
            mCompositeDisposable.add(d);
        }

        @Override
        public void onSuccess(UserInfo info) {
            if (info.getUid() == userId) {
                userInfo = info;
                bindUserInfo(userInfo);
            }
            getDialogManager().dismissDialog();
        }

        @Override
        public void onError(Throwable e) {
            getDialogManager().dismissDialog();
            toast(e.getMessage());
        }
    };

    /**
     * Called with the uploaded file URL. It becomes the avatar only if the avatar popup was opened
     * and recording was not started after it; otherwise the mismatch is just logged.
     */
    public void onUpload(String url) {
        if (logWrapper != null) {
            logWrapper.append("onActivityResult_onUpload", "-----begin----");
        }
        if (avatarUploading) {
            UserInfo info = new UserInfo();
            info.setUid(ModelHelper.getModel(IAuthModel.class).getCurrentUid());
            info.setAvatar(url);
            ModelHelper.getModel(IUserModel.class).requestUpdateUserInfo(info).subscribe(userInfoObserver);
            if (logWrapper != null) {
                logWrapper.append("onActivityResult_onUpload_result", "-----begin--—service——---");
            }
            // 后续操作在上面设置的userInfoObserver里面
        } else if (logWrapper != null) {
            logWrapper.append("onActivityResult_onUpload_result", "-----error----isAvatar为false-----");
        }
    }

    /**
     * Dismisses the progress dialog that takeSuccess opened, because no update request follows a
     * failed upload.
     */
    public void onUploadFail() {
        toast(getString(R.string.upload_error));
        getDialogManager().dismissDialog();
        if (logWrapper != null) {
            logWrapper.append("onActivityResult_onUpload_result", "-----failed-—---");
        }
    }

    @Override
    public void takeCancel() {
        if (logWrapper != null) {
            logWrapper.append("onActivityResult_takeSuccess_result", "-----cancel-—---");
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        toast(msg);
        if (logWrapper != null) {
            logWrapper.append("onActivityResult_takeSuccess_result", "-----error-—---" + msg);
        }
    }

    /**
     * Uploads the compressed image as an avatar file. The callback's throwable decides between
     * onUploadFail and onUpload. If the file model is missing, the method returns before any
     * progress dialog is shown.
     */
    @SuppressLint("CheckResult")
    @Override
    public void takeSuccess(TResult result) {
        IFileModel fileService = ModelHelper.getModel(IFileModel.class);
        if (fileService == null) {
            return;
        }
        getDialogManager().showProgressDialog(this, getString(R.string.pls_waiting), false);
        String path = result.getImage().getCompressPath();
        fileService.uploadFile(path, FileTypeEnum.Image_Avatar)
                .compose(bindToLifecycle())
                .subscribe((url, throwable) -> {
                    if (null != throwable) {
                        if (logWrapper != null) {
                            logWrapper.append("onActivityResult_takeSuccess_result", "-----failed-—---");
                        }
                        onUploadFail();
                    } else {
                        if (logWrapper != null) {
                            logWrapper.append("onActivityResult_takeSuccess_result", "-----success-—---");
                        }
                        onUpload(url);
                    }
                });
    }

    /**
     * Refreshes every field from the given info and does nothing for null. A new photo adapter is
     * built on each call, and the country name fills in later through the asynchronous
     * loadCountryName.
     */
    private void bindUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            if (userInfo.getGender() == 1) {
                tvGender.setText(getString(R.string.gender_male));
            } else {
                tvGender.setText(getString(R.string.gender_female));
            }
            // 头像
            ImageLoadUtils.loadAvatar(this, userInfo.getAvatar(), ivAvatar);

            // 出生日期
            String birthString = TimeUtil.getDateTimeString(userInfo.getBirth(), "yyyy-MM-dd");
            tvBirth.setText(birthString);

            // 昵称
            tvNick.setText(InvisibleCharUtils.replaceInvisibleChars(userInfo.getNick()));

            // 简介
            setDescText(userInfo.getUserDesc());

            // 语音
            boolean hasVoice = userInfo.getVoiceDura() > 0;
            tvNoVoice.setVisibility(hasVoice ? View.GONE : View.VISIBLE);
            tvVoice.setVisibility(hasVoice ? View.VISIBLE : View.GONE);
            tvVoice.setText(hasVoice ? userInfo.getVoiceDura() + "\"" : "");

            // 照片列表

            List<UserPhoto> privatePhoto = new ArrayList<>();
            // The list is copied before it is reversed, so userInfo's own list keeps its order.
            if (!CollectionUtils2.isEmpty(userInfo.getPrivatePhoto())) {
                privatePhoto = new ArrayList<>(userInfo.getPrivatePhoto());
                Collections.reverse(privatePhoto);
            }
            UserPhotoAdapter photoAdapter = new UserPhotoAdapter(privatePhoto, 1, userInfo.getUid());
            photoAdapter.setEditable(true);
            photoAdapter.setOnPhotoClickListener(this);
            rvPhotos.setAdapter(photoAdapter);
            // Visibility is decided from the source list, which is empty exactly when privatePhoto
            // is; an empty profile hides the strip.
            if (userInfo.getPrivatePhoto() != null && userInfo.getPrivatePhoto().size() > 0) {
                rvPhotos.setVisibility(View.VISIBLE);
            } else {
                rvPhotos.setVisibility(View.GONE);
            }

            // 国家
            loadCountryName(userInfo.getCountryId());
        }
    }

    @Override
    public void onPhotoClick(int position, UserPhoto photo, boolean upload) {
        if (photo != null) {
            UserModifyPhotosActivity.startForResult(this, this.userId, REQUEST_CODE_PHOTO);
        }
    }

    @Override
    public void onTimeSet(RadialPickerLayout rdp, int hourOfDay, int minute) {
    }

    /**
     * Builds a yyyy-MM-dd string from the picker values and sends it as birthStr. For example,
     * monthOfYear 8 becomes 9 and is padded to "09", while dayOfMonth 23 stays "23".
     */
    @Override
    public void onDateSet(com.fourmob.datetimepicker.date.DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        getDialogManager().showProgressDialog();
        monthOfYear += 1;
        String monthString = monthOfYear >= 10 ? String.valueOf(monthOfYear) : "0" + monthOfYear;
        String dayString = dayOfMonth >= 10 ? String.valueOf(dayOfMonth) : "0" + dayOfMonth;
        String dateString = year + "-" + monthString + "-" + dayString;

        UserInfo info = new UserInfo();
        info.setUid(ModelHelper.getModel(IAuthModel.class).getCurrentUid());
        info.setBirthStr(dateString);
        ModelHelper.getModel(IUserModel.class).requestUpdateUserInfo(info).subscribe(userInfoObserver);
    }

}
