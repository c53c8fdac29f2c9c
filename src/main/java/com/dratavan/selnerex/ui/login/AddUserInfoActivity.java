/*
 * Collects a nickname, avatar, birth date, gender and optional invite code, prefilled from
 * third-party login data, and submits them as the current user's profile. onCreate binds the
 * layout and prefills name and avatar, then init seeds the date picker and attaches the text
 * watchers. On confirm, a picked photo is uploaded first and onUpload continues into
 * submitUserInfo; otherwise the third-party icon or an earlier avatar URL is submitted directly.
 * The request's outcome comes back as EventBus events, so the register in onCreate and the
 * unregister in onDestroy bracket the screen's life. Every back path (system back, back icon, left
 * title click) logs out and opens the login screen.
 */
package com.dratavan.selnerex.ui.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.common.permission.PermissionActivity;
import com.dratavan.selnerex.databinding.ActivityAddinfoBinding;
import com.dratavan.selnerex.ui.widget.PopupDialogItem;
import com.dratavan.selnerex.utils.InvisibleCharUtils;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.auth.entity.ThirdUserInfo;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.file.FileTypeEnum;
import com.dratavan.xchat_android_core.file.IFileModel;
import com.dratavan.xchat_android_core.linked.ILinkedModel;
import com.dratavan.xchat_android_core.linked.bean.LinkedInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.event.CurrentUserInfoCompleteEvent;
import com.dratavan.xchat_android_core.user.event.CurrentUserInfoCompleteFailEvent;
import com.dratavan.xchat_android_core.user.event.UserInfoCompleteEvent;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_library.utils.DateUtils;
import com.dratavan.xchat_android_library.utils.NumberUtils;
import com.dratavan.xchat_android_library.utils.StringUtils2;
import com.dratavan.xchat_android_library.utils.file.FileHelper;
import com.dratavan.xchat_android_library.utils.locale.MultiLanguageUtil;
import com.dratavan.xchat_android_library.utils.log.MLog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p> 添加用户信息界面 </p>
 *
 */
public class AddUserInfoActivity extends TakePhotoActivity implements View.OnClickListener,
        DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener {

    /**
     * Icon URL from the third-party user; when non-null it overrides any earlier avatarUrl on
     * confirm, unless a photo was picked.
     */
    private String thirdUserIcon;

    /**
     * Written only by the camera permission callback; the album callback uses local variables of
     * the same names.
     */
    private String pictureFileName;
    private File cameraFile;

    /**
     * Avatar URL that submitUserInfo sends: set by onUpload from the upload result, or copied from
     * thirdUserIcon in the confirm handler.
     */
    private String avatarUrl;

    /**
     * 1 maps to the male label and 2 to the female label throughout; init may overwrite it from
     * the intent's gender extra, and a value of 0 makes the confirm button toast instead of
     * submitting.
     */
    private int gender = 1;
    /**
     * Epoch milliseconds kept as a string; init parses it only to choose the date picker's
     * starting year, month and day, and it is never sent with the profile.
     */
    private String birthTimestamp = "757353600000";

    private ActivityAddinfoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_addinfo);
        binding.setClickListener(this);
        initTitleBar("");
        // Must run before init: the nickname watcher is attached in init, so loadThirdUserInfo
        // sets the count label itself.
        loadThirdUserInfo();
        init();
        // Registered last so the completion and failure handlers below receive the results of
        // requestCompleteUserInfo.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; without it the bus would keep a reference to the
        // finished activity.
        EventBus.getDefault().unregister(this);
        datePicker = null;
        binding.nameEdit.removeTextChangedListener(nickTextWatcher);
    }


    private void loadThirdUserInfo() {
        IAuthModel authModel = ModelHelper.getModel(IAuthModel.class);
        ThirdUserInfo userInfo = authModel.getThirdUserInfo();
        // Without third-party data both labels are cleared and the form starts empty apart from
        // field defaults.
        if (userInfo != null) {
            thirdUserIcon = userInfo.getUserIcon();
            // 获取生日信息
            TimeUtil.getDateTimeString(Long.valueOf(birthTimestamp), "yyyy-MM-dd");
            // A blank birth label keeps updateSubmitButtonState from enabling the confirm button.
            binding.statusText.setText("");

            // 昵称剪切
            String nickName = userInfo.getUserName();
            // Names longer than 25 characters are cut to their first 25, matching the n/25
            // counter; e.g. a 30-character name shows its first 25 and 25/25. An empty or null
            // name leaves the field and counter untouched.
            if (!StringUtil.isEmpty(nickName) && nickName.length() > 25) {
                binding.nameEdit.setText(nickName.substring(0, 25));
                binding.countText.setText("25/25");
            } else if (!StringUtil.isEmpty(nickName)) {
                binding.nameEdit.setText(nickName);
                binding.countText.setText(nickName.length() + "/25");
            }
            // The gender label starts blank as well; it is filled by the gender popup or by a
            // result with request code 3.
            binding.subtitleText.setText("");
            ImageLoadUtils.loadAvatar(this, thirdUserIcon, binding.avatarView);
        } else {
            binding.statusText.setText("");
            binding.subtitleText.setText("");
        }
        // Runs once here because no watcher has fired yet, so the confirm button starts in the
        // matching state.
        updateSubmitButtonState();
    }

    /**
     * Created in init with the seed date from birthTimestamp; cl_date shows or dismisses it, and
     * onDestroy drops the reference.
     */
    private DatePickerDialog datePicker;


    /**
     * Attached to the nickname field in init and removed in onDestroy; only afterTextChanged does
     * any work.
     */
    private TextWatcher nickTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The counter uses the full untrimmed length, while the button check trims.
            binding.countText.setText(s.length() + "/25");
            // Keeps the cursor at the end after each edit, including after a programmatic setText.
            binding.nameEdit.setSelection(binding.nameEdit.getText().toString().length());
            updateSubmitButtonState();
        }
    };

    /**
     * Called from the nickname watcher, loadThirdUserInfo, the gender popup items and
     * onActivityResult.
     */
    public void updateSubmitButtonState() {
        // The button is enabled only when the nickname field and the birth and gender labels are
        // all non-blank after trimming.
        String nick = binding.nameEdit.getText().toString().trim();
        String birth = binding.statusText.getText().toString().trim();
        String gender = binding.subtitleText.getText().toString().trim();
        if (!TextUtils.isEmpty(nick) && !TextUtils.isEmpty(birth) && !TextUtils.isEmpty(gender)) {
            binding.confirmButton.setEnabled(true);
        } else {
            binding.confirmButton.setEnabled(false);
        }
    }

    /**
     * 提交用户信息
     */
    private void submitUserInfo() {
        String nick = binding.nameEdit.getText().toString().trim();
        nick = InvisibleCharUtils.replaceInvisibleChars(nick);
        // Birth is sent as the yyyy-MM-dd label text written by onDateSet, not as a timestamp.
        String birth = binding.statusText.getText().toString();
        UserInfo userInfo = new UserInfo();
        userInfo.setUid(ModelHelper.getModel(IAuthModel.class).getCurrentUid());
        userInfo.setBirthStr(birth);
        userInfo.setNick(nick);
        userInfo.setAvatar(avatarUrl);
        userInfo.setGender(gender);
        // The UserInfo is freshly built, so this fills the region from the app's current language
        // code unless getRegion already returns something.
        if (TextUtils.isEmpty(userInfo.getRegion())) {
            userInfo.setRegion(MultiLanguageUtil.getInstance().getLanguageCode());
        }
        // The loading dialog stays up until one of the EventBus handlers below dismisses it.
        getDialogManager().showLoading();
        LinkedInfo linkedInfo = ModelHelper.getModel(ILinkedModel.class).getLinkedInfo();
        String shareUid = "";
        String roomUid = "";
        String channel = "";
        // Without linked share data, channel, sharer and room go out as empty strings.
        if (null != linkedInfo) {
            channel = linkedInfo.getChannel();
            roomUid = linkedInfo.getRoomUid();
            shareUid = linkedInfo.getUid();
        }

        // The ageEdit field holds the invite code, prefilled in init or from the clipboard in
        // onResume.
        String inviteCode = binding.ageEdit.getText().toString();
        ModelHelper.getModel(IUserModel.class)
                .requestCompleteUserInfo(userInfo, channel, shareUid, roomUid, inviteCode).subscribe();
        Map<String, String> map = new HashMap<>(3);
        map.put("shareChannel", channel);
        map.put("shareUid", shareUid);
        map.put("roomUid", roomUid);
        StatisticManager.Instance().onEvent(this, StatisticsProtocol.Event.EVENT_COMPLETE, "补全", map);
        // The sign-up event fires only while the preference key is absent, and the key is then
        // stored, so it is sent once while that preference remains.
        if (SharedPreferenceUtils.get("FirstPage_FirstEnter_Times", null) == null) {
            StatisticManager.Instance().umengEvent("FirstPage_FirstEnter_Signup", "A0110-首次进入之后完成注册");
            SharedPreferenceUtils.put("FirstPage_FirstEnter_Times", "1");
        }
        // Gender statistics cover only 1 and 2; any other value sends no gender event.
        if (gender == 1) {
            StatisticManager.Instance().umengEvent("RegsiterPage_PersonalPage_SexMale", "A0205-填写个人页面处性别选择男的次数");
        } else if (gender == 2) {
            StatisticManager.Instance().umengEvent("RegsiterPage_PersonalPage_SexFemale", "A0206-填写个人页面处性别选择女的次数");
        }
    }


    /**
     * Runs on the main thread. If the cached login user still lacks a nick or avatar it returns
     * early, leaving the loading dialog up and the screen open; a null cache goes on to finish.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CurrentUserInfoCompleteEvent(CurrentUserInfoCompleteEvent event) {
        UserInfo cache = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
        if (cache != null && (TextUtils.isEmpty(cache.getNick()) || TextUtils.isEmpty(cache.getAvatar()))) {
            return;
        }
        getDialogManager().dismissDialog();
        // Posts UserInfoCompleteEvent for other subscribers, then closes this screen.
        EventBus.getDefault().post(new UserInfoCompleteEvent());
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentUserInfoCompleteFaith(CurrentUserInfoCompleteFailEvent event) {
        getDialogManager().dismissDialog();
        toast(event.errorMsg);
        LogUtil.i("devlog", "onCurrentUserInfoCompleteFaith......................................");
    }

    private void logoutAndOpenLogin() {
        // The logout stream is bound until DESTROY, so it is disposed if the activity is destroyed
        // first; the login screen opens without waiting for it.
        ModelHelper.getModel(IAuthModel.class).logout().compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe();
        LoginActivity.start(this);
    }

    private void init() {
        Intent intent = getIntent();
        // The gender extra overrides the default of 1; an extra of 0 blocks submission in onClick.
        if (intent.hasExtra("gender")) {
            gender = intent.getIntExtra("gender", 0);
        }
        // Month minus one because the picker's month is zero-based, as the +1 in onDateSet shows.
        datePicker = DatePickerDialog.newInstance(this,
                DateUtils.getYear(Long.parseLong(birthTimestamp)),
                DateUtils.getMonth(Long.parseLong(birthTimestamp)) - 1,
                DateUtils.getDayOfMonth(Long.parseLong(birthTimestamp)), true);
        binding.nameEdit.addTextChangedListener(nickTextWatcher);
        LinkedInfo linkedInfo = ModelHelper.getModel(ILinkedModel.class).getLinkedInfo();
        // Prefills the invite code from linked data when it has one; this setText runs before the
        // filtering watcher below is attached.
        if (null != linkedInfo && !TextUtils.isEmpty(linkedInfo.getInviteCode())) {
            binding.ageEdit.setText(linkedInfo.getInviteCode());
        }
        binding.ageEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 只允许输入数字和大写字母
                try {
                    // When the field becomes empty, substring(-1, 0) throws and the empty catch
                    // ignores it, so clearing the field is allowed.
                    String content = s.toString();
                    // Checks only the final character of the whole text: 48–57 are '0'–'9' and
                    // 65–90 are 'A'–'Z'; anything else is deleted, which re-enters this watcher on
                    // the shortened text. E.g. typing 'a' after 'AB1' leaves 'AB1'.
                    char m = content.substring(content.length() - 1, content.length()).toCharArray()[0];
                    if (m >= 48 && m <= 57) {
                        return;
                    }
                    if (m >= 65 && m <= 90) {
                        return;
                    }
                    s.delete(content.length() - 1, content.length());
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    protected void onLeftClickListener() {
        // Logs out before the base handler runs.
        logoutAndOpenLogin();
        super.onLeftClickListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MLog.debug(this, "PictureTaskerAct.onActivityResult, resultCode = " + resultCode);
        // Any cancelled or failed result is ignored before request codes are checked.
        if (resultCode != Activity.RESULT_OK) {
            MLog.info(this, "return is not ok,resultCode=%d", resultCode);
            return;
        }
        if (requestCode == 2 && data != null) {
            String birth = binding.nameEdit.getText().toString();
            binding.nameEdit.setText(birth);
            updateSubmitButtonState();
        } else if (requestCode == 3) {
            // Only 1 and 2 change gender and its label; other values leave both as they were,
            // though the button state is still recomputed.
            int selectedGender = data.getIntExtra("gender", 0);
            if (selectedGender == 1) {
                gender = 1;
                binding.subtitleText.setText(getString(R.string.gender_male));
            } else if (selectedGender == 2) {
                gender = 2;
                binding.subtitleText.setText(getString(R.string.gender_female));
            }
            updateSubmitButtonState();

        }

    }

    /**
     * Success path of the avatar upload from onClick: stores the URL for submitUserInfo, closes
     * the progress dialog, previews the uploaded image and then submits.
     */
    public void onUpload(String imgUrl) {
        Log.d("AddUserInfoActivity", "onUpload: 这是添加用户更改上传");
        avatarUrl = imgUrl;
        getDialogManager().dismissDialog();
        ImageLoadUtils.loadSmallRoundBackground(this, imgUrl, binding.avatarView);
        submitUserInfo();
    }

    /**
     * Reached through doOnError on the upload; pickedImageFile is kept, so pressing confirm again
     * retries the upload.
     */
    public void onUploadFail() {
        toast(getString(R.string.upload_error));
        getDialogManager().dismissDialog();
    }

    @Override
    public void onBackPressed() {
        // Same logout path as the back icon, then closes this screen instead of the default back
        // handling.
        logoutAndOpenLogin();
        this.finish();
    }

    @Override
    @SuppressLint("CheckResult")
    public void onClick(View v) {
        switch (v.getId()) {
            case com.dratavan.allo.R.id.iv_back:
                logoutAndOpenLogin();
                this.finish();
                break;
            case R.id.cl_avatar:
                // Each popup item checks permissions first; the chosen picture arrives later in
                // takeSuccess.
                PopupDialogItem takePhotoItem = new PopupDialogItem(getString(R.string.take_a_photo), this::checkPermissionAndStartCamera);
                PopupDialogItem albumItem = new PopupDialogItem(getString(R.string.album), this::checkPermissionAndStartAlbum);
                List<PopupDialogItem> items = new ArrayList<>();
                items.add(takePhotoItem);
                items.add(albumItem);
                getDialogManager().showCommonPopupDialog(items, getString(R.string.cancel), false);
                break;
            case R.id.btn_ok:
                String name = binding.nameEdit.getText().toString();
                String birth = binding.statusText.getText().toString();
                // Checks run in the order nickname, gender, birth, and only the first failure is
                // toasted.
                if (name.trim().isEmpty()) {
                    toast(getString(R.string.nick_not_null));
                } else if (gender == 0) {
                    toast(getString(R.string.gender_not_null));
                } else if (birth.trim().isEmpty()) {
                    toast(getString(R.string.birth_not_null));
                } else if (pickedImageFile != null && ModelHelper.getModel(IFileModel.class) != null) {
                    getDialogManager().showProgressDialog(this, getString(R.string.uploading_pls_wait));
                    ModelHelper.getModel(IFileModel.class)
                            .uploadFile(pickedImageFile.getAbsolutePath(), FileTypeEnum.Image_Avatar)
                            .compose(bindToLifecycle())
                            .doOnError(throwable -> onUploadFail())
                            .subscribe(this::onUpload, throwable -> {
                            });
                } else {
                    // Without a picked photo the third-party icon is used; failing that, a URL
                    // from an earlier upload is kept; with neither, the user is asked for an
                    // avatar and nothing is sent.
                    if (thirdUserIcon != null) {
                        avatarUrl = thirdUserIcon;
                    } else if(StringUtils2.isEmpty(avatarUrl)){
                        toast(getString(R.string.pls_upload_header));
                        return;
                    }
                    submitUserInfo();
                }
                break;
            case R.id.cl_country:
                CountryActivity.start(this);
                break;
            case R.id.cl_date:
                // Tapping again while the picker is added dismisses it rather than adding it
                // twice.
                if (datePicker.isAdded()) {
                    datePicker.dismiss();
                } else {
                    datePicker.setVibrate(true);
                    datePicker.setYearRange(1945, 2017);
                    datePicker.show(getSupportFragmentManager(), "DATEPICKER_TAG");
                }
                break;
            case R.id.cl_gender:
                // Each choice sets the gender value and its label together, so the label checked
                // by updateSubmitButtonState matches the value sent.
                PopupDialogItem malePopupDialogItem = new PopupDialogItem(getString(R.string.gender_male), () -> {
                    gender = 1;
                    binding.subtitleText.setText(getString(R.string.gender_male));
                    updateSubmitButtonState();
                });
                PopupDialogItem femalePopupDialogItem = new PopupDialogItem(getString(R.string.gender_female), () -> {
                    gender = 2;
                    binding.subtitleText.setText(getString(R.string.gender_female));
                    updateSubmitButtonState();
                });
                List<PopupDialogItem> list = new ArrayList<>();
                list.add(malePopupDialogItem);
                list.add(femalePopupDialogItem);
                getDialogManager().showCommonPopupDialog(list, getString(R.string.cancel));
                break;
            default:

        }
    }

    /**
     * Compressed photo from takeSuccess; while non-null, confirm uploads it before submitting.
     */
    private File pickedImageFile;

    @Override
    public void takeSuccess(TResult result) {
        // Results without a compressed path are ignored, leaving any earlier pick in place.
        if (result != null
                && result.getImage() != null
                && !TextUtils.isEmpty(result.getImage().getCompressPath())) {
            pickedImageFile = new File(result.getImage().getCompressPath());
            ImageLoadUtils.loadImage(this, pickedImageFile,
                    binding.avatarView,
                    R.drawable.default_user_head,
                    0);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        this.toast(msg);
    }

    @Override
    public void onTimeSet(RadialPickerLayout radialPickerLayout, int hourOfDay, int minute) {

    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
        String day;
        String month;
        // The picker month is zero-based; e.g. year 2000, monthOfYear 0 and day 5 give 2000-01-05.
        int m_int = monthOfYear + 1;
        if (m_int < 10) {
            month = "0" + m_int;
        } else {
            month = String.valueOf(m_int);
        }
        if (dayOfMonth < 10) {
            day = "0" + dayOfMonth;
        } else {
            day = String.valueOf(dayOfMonth);
        }
        String format = "yyyy-MM-dd";
        SimpleDateFormat sf = new SimpleDateFormat(format);
        String dateString = year + "-" + month + "-" + day;
        try {
            Date date = sf.parse(dateString);
            // Elapsed milliseconds from the chosen date's midnight to now are compared with a
            // fixed threshold; a date too recent toasts and leaves the birth label unchanged.
            long l = System.currentTimeMillis() - date.getTime();
            if (l < 567993600000L) {
                //还没满18岁
                toast(getString(R.string.must_bigger_then_18_year_old));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure also leaves the birth label unchanged.
            return;
        }
        binding.statusText.setText(dateString);
    }

    PermissionActivity.PermissionListener cameraPermissionCallback = new PermissionActivity.PermissionListener() {
        @Override
        public void onPermissionGranted() {
            // A timestamped file name gives each capture its own file; missing parent directories
            // are created before the Uri is built.
            pictureFileName = "picture_" + System.currentTimeMillis() + ".jpg";
            cameraFile = FileHelper.getFile(AddUserInfoActivity.this, pictureFileName);
            if (!cameraFile.getParentFile().exists()) {
                cameraFile.getParentFile().mkdirs();
            }
            Uri imageUri = Uri.fromFile(cameraFile);

            CompressConfig config = CompressConfig.ofDefaultConfig();
            // Compression is enabled before capture; takeSuccess only accepts results that carry a
            // compressed path.
            getTakePhoto().onEnableCompress(config, true);
            getTakePhoto().onPickFromCapture(imageUri);

        }
    };

    private void checkPermissionAndStartCamera() {
        // Asks for the camera and both storage permissions; capture starts only from the granted
        // callback.
        this.checkPermission(cameraPermissionCallback, R.string.ask_camera, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    PermissionActivity.PermissionListener albumPermissionCallback = new PermissionActivity.PermissionListener() {
        @Override
        public void onPermissionGranted() {
            // Uses locals with the same names, so the camera fields stay untouched; the gallery
            // pick is cropped with the library's own crop screen and compressed with a
            // builder-default config.
            String pictureFileName = "picture_" + System.currentTimeMillis() + ".jpg";
            File cameraFile = FileHelper.getFile(AddUserInfoActivity.this, pictureFileName);
            if (!cameraFile.getParentFile().exists()) {
                cameraFile.getParentFile().mkdirs();
            }
            Uri imageUri = Uri.fromFile(cameraFile);

            CompressConfig config = new CompressConfig.Builder()
                    .create();
            getTakePhoto().onEnableCompress(config, true);
            CropOptions cropOptions = new CropOptions.Builder()
                    .setWithOwnCrop(true)
                    .create();
            getTakePhoto().onPickFromGalleryWithCrop(imageUri, cropOptions);
        }
    };

    private void checkPermissionAndStartAlbum() {
        // Reuses the camera prompt string while requesting only the storage permissions.
        this.checkPermission(albumPermissionCallback, R.string.ask_camera, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 500 ms after each resume, the first clipboard text is offered as the invite code when
        // its trimmed form parses to 1 or more with at most 10 digits; e.g. a clipboard of 12345
        // fills the field.
        binding.ageEdit.postDelayed(() -> {
            String text = com.dratavan.xchat_android_core.utils.TextUtils.getClipboardFirstText(AddUserInfoActivity.this);
            if (TextUtils.isEmpty(text)) {
                return;
            }
            long aLong = NumberUtils.parseLong(text.trim());
            if (aLong < 1) {
                return;
            }
            if (String.valueOf(aLong).length() > 10) {
                return;
            }
            // The untrimmed text is set, so it passes through the ageEdit watcher, which drops a
            // final character that is not a digit or capital letter; e.g. "123 " ends as "123".
            binding.ageEdit.setText(text);
        }, 500);

    }

}
