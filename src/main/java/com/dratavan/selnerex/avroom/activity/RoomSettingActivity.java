/*
 * Shows and edits the settings of the room that AvRoomDataManager currently holds: cover, title,
 * tag, password lock, country, audio quality and several mode switches. Clicks open dialogs or
 * pickers, and each confirmed field change goes through updateRoom and updateRoomInternal. These
 * send it through RoomSettingModel on an owner or admin path, and on success store the returned
 * RoomInfo back in AvRoomDataManager and redraw everything with refreshRoomInfo. Pure-mode and
 * queuing-mic changes are handed to the MVP presenter instead, whose view callbacks redraw the
 * switches through updateSwitches. A cover change runs permission grant, then picker, then
 * takeSuccess upload, then onUpload, gated by isChangePic. Chat room events and EventBus kick-out
 * events refresh or close the screen.
 */
package com.dratavan.selnerex.avroom.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.donkingliang.labels.LabelsView;
import com.jph.takephoto.model.TResult;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.selnerex.SelnerexTakePhotoActivity;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.presenter.RoomSettingPresenter;
import com.dratavan.selnerex.avroom.widget.RoomEditDialog;
import com.dratavan.selnerex.avroom.widget.SelectRoomTagDialog;
import com.dratavan.selnerex.base.BaseMvpActivity;
import com.dratavan.selnerex.common.permission.PermissionActivity;
import com.dratavan.selnerex.common.widget.dialog.DialogEventPublisher;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;
import com.dratavan.selnerex.room.view.RoomSettingView;
import com.dratavan.selnerex.databinding.ActivityRoomSettingBinding;
import com.dratavan.selnerex.ui.login.CountryActivity;
import com.dratavan.selnerex.ui.widget.PopupDialogItem;
import com.dratavan.selnerex.utils.InvisibleCharUtils;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.auth.event.KickOutEvent;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.file.FileTypeEnum;
import com.dratavan.xchat_android_core.file.IFileModel;
import com.dratavan.xchat_android_core.home.bean.CountryInfo;
import com.dratavan.xchat_android_core.home.model.IHomeModel;
import com.dratavan.xchat_android_core.im.custom.bean.RoomNoticeAttachment;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bean.RoomMessageViewNoticeInfo;
import com.dratavan.xchat_android_core.room.bean.RoomSettingTabInfo;
import com.dratavan.xchat_android_core.room.model.RoomSettingModel;
import com.dratavan.xchat_android_core.room.model.inteface.IAvRoomModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.base.ValueCallback;
import com.dratavan.xchat_android_library.base.presenter.CreatePresenter;
import com.dratavan.xchat_android_library.router.Router;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.crypto.DesCipher;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文件描述：房间设置
 */
@CreatePresenter(RoomSettingPresenter.class)
public class RoomSettingActivity extends BaseMvpActivity<RoomSettingView, RoomSettingPresenter>
        implements LabelsView.OnLabelClickListener, View.OnClickListener, RoomSettingView, SelnerexTakePhotoActivity.TakePhotoListener {

    /**
     * Tag text of the room; refreshRoomInfo sets it and turns null into "", and onLabelClick
     * replaces it with the clicked label.
     */
    private String roomTag;
    /**
     * Set to true only by the camera and album permission callbacks and reset to false at the
     * start of every onClick; onUpload saves an uploaded URL only while it is true.
     */
    private boolean isChangePic;
    /**
     * Local copy of the current room, replaced by refreshRoomInfo; password and title edits
     * compare against it, and updates take tagId, introduction and limit type from it.
     */
    private RoomInfo roomInfo;
    /**
     * Indexed by position in onLabelClick; while it is null or empty a label click leaves
     * selectedTab unchanged.
     */
    private List<RoomSettingTabInfo> tabList;
    /**
     * When non-null, its id replaces roomInfo.tagId in every later update request, not only tag
     * changes.
     */
    private RoomSettingTabInfo selectedTab;
    private LabelsView labelsView;

    private RelativeLayout managerLayout;
    private RelativeLayout blackLayout;
    private RelativeLayout roomBgLayout;
    private View lineBg;

    //绑定功能
    ActivityRoomSettingBinding binding;

    /**
     * Runs once the camera and storage permissions are granted; marking the change first lets the
     * later upload result be saved.
     */
    PermissionActivity.PermissionListener cameraPermissionRequest = () -> {
        isChangePic = true;
        takePhoto();
    };
    /**
     * Same as the camera callback, but opens the gallery; both report back through the
     * TakePhotoListener methods of this activity.
     */
    PermissionActivity.PermissionListener albumPermissionRequest = () -> {
        isChangePic = true;
        SelnerexTakePhotoActivity.startGallery(this, this);
    };

    /**
     * A null cached user, a null noble record or a level of 0 or below all count as no noble
     * level; onClick needs a positive level before a lock can be set.
     */
    private boolean hasNobleLevel() {
        UserInfo userInfo = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
        if (userInfo == null || userInfo.getNobleUsers() == null || userInfo.getNobleUsers().getLevel() <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Opens RoomEditDialog with mode argument 1, prefilled with the password text currently shown
     * in accountLabel, which refreshRoomInfo fills with the decrypted stored password.
     */
    private void showRoomPasswordDialog() {
        RoomEditDialog dialog = new RoomEditDialog(RoomSettingActivity.this, 1, binding.accountLabel.getText().toString());
        dialog.setCallback(new RoomEditDialog.EditResultCallback() {
            @Override
            public void onPasswordEdited(String password) {
                // The stored password is kept encrypted, so the entered text is encrypted first
                // and compared in that form; re-entering the same password sends no request.
                String encrypted = DesCipher.encryptQuietly(password);
                if (!encrypted.equals(roomInfo.getRoomPwd())) {
                    // Only the password argument is non-null, so title, cover, tag and country go
                    // out as null.
                    updateRoom(null, null, encrypted, null, null);
                }
            }
        });
        dialog.show();
    }

    /**
     * Does nothing when the manager holds no room, so the last drawn values stay; otherwise it
     * replaces roomInfo and redraws every field. The audio switch is checked only for audio
     * quality 2, and updateRoomInternal sends 2 for checked and 1 otherwise, so that value
     * round-trips.
     */
    private void refreshRoomInfo( ) {
        if (AvRoomDataManager.get().getCurrentRoomInfo() == null) return;
        roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        //room图标
        GlideApp.with(this)
                .load(roomInfo.getAvatar())
                .placeholder(R.drawable.default_cover)
                .transforms(new CenterCrop(), new RoundedCorners(8))
                .into(binding.avatarImage);
        //room标题
        binding.cacheLabel.setText(InvisibleCharUtils.replaceInvisibleChars(roomInfo.getTitle()));
        //room标签
        roomTag = roomInfo.getRoomTag();
        // A null tag becomes "" so the label shows blank.
        if (roomTag == null) roomTag = "";
        binding.notifyLabel.setText(roomTag);
        //高音质
        binding.notifySwitch.setChecked(roomInfo.getAudioQuality() == 2);
        //房间密码控制
        if (TextUtils.isEmpty(roomInfo.getRoomPwd())) {
            // With no password the password row is hidden and the lock icon is unselected; onClick
            // reads this selected state to choose between unlocking and locking.
            binding.blockRow.setVisibility(View.GONE);
            binding.badgeImage.setSelected(false);
            binding.badgeImage.setImageResource(R.drawable.icon_room_set_lock_false);
        } else {
            // Only the owner sees the password row; for others it keeps the GONE set in initView.
            if (AvRoomDataManager.get().isRoomOwner())
                binding.blockRow.setVisibility(View.VISIBLE);

            // If decryption throws, the error is only logged and accountLabel keeps its previous
            // text.
            try {
                binding.accountLabel.setText(DesCipher.decrypt(roomInfo.getRoomPwd()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            binding.badgeImage.setSelected(true);
            binding.badgeImage.setImageResource(R.drawable.icon_room_set_lock_true);
        }
        // Runs before the type check so the switch icons are drawn whatever the room type.
        updateSwitches(roomInfo);

        //房间类型为5时隐藏设置项
        if (roomInfo.getType() == 5) {
            // For room type 5 these two rows are hidden even for the owner, overriding the
            // visibility set just above.
            binding.aboutRow.setVisibility(View.GONE);
            binding.blockRow.setVisibility(View.GONE);
        }

        //国家
        loadCountry(roomInfo.getCountryId(), roomInfo.getCountryPic());
    }

    /**
     * Requests camera plus both storage permissions with the same rationale string as the album
     * path; cameraPermissionRequest runs on grant.
     */
    private void checkPermissionAndStartCamera() {
        checkPermission(cameraPermissionRequest, R.string.ask_camera,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * The album path needs only the storage permissions.
     */
    private void checkStoragePermissionAndStartAlbum() {
        checkPermission(albumPermissionRequest, R.string.ask_camera,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Each switch is an ImageView whose selected state and lock-true or lock-false icon mirror one
     * flag. arrowOne follows gift animation effect, arrowFour the inverse of isCloseScreen,
     * arrowTwo the manager's queuing state rather than the passed room, and arrowThree pure mode.
     */
    private void updateSwitches(RoomInfo roomInfo) {
        binding.arrowOne.setSelected(roomInfo.isHasAnimationEffect());
        binding.arrowOne.setImageResource(roomInfo.isHasAnimationEffect() ? R.drawable.icon_room_set_lock_true : R.drawable.icon_room_set_lock_false);
        binding.arrowFour.setSelected(!roomInfo.isCloseScreen());
        binding.arrowFour.setImageResource(!roomInfo.isCloseScreen() ? R.drawable.icon_room_set_lock_true : R.drawable.icon_room_set_lock_false);
        binding.arrowTwo.setSelected(AvRoomDataManager.get().isQueuingMicro());
        binding.arrowTwo.setImageResource(AvRoomDataManager.get().isQueuingMicro() ? R.drawable.icon_room_set_lock_true : R.drawable.icon_room_set_lock_false);
        binding.arrowThree.setSelected(roomInfo.isPureMode());
        binding.arrowThree.setImageResource(!roomInfo.isPureMode() ? R.drawable.icon_room_set_lock_false: R.drawable.icon_room_set_lock_true);
        // Reads arrowThree after it has been updated, so this line must stay below it for
        // versionLabel to follow the new pure-mode state.
        binding.versionLabel.setVisibility(binding.arrowThree.isSelected() ? View.VISIBLE : View.GONE);
    }

    /**
     * Uses binding, so it must run after setContentView in onCreate; it wires the views not
     * reached through the binding, hides owner-only rows, then draws the room.
     */
    private void initView() {
        EditText accountEditText = findViewById(R.id.pwd_edit);
        managerLayout = findViewById(R.id.manager_layout);
        blackLayout = findViewById(R.id.black_layout);
        roomBgLayout = findViewById(R.id.room_bg_layout);
        lineBg = findViewById(R.id.line_bg);
        managerLayout.setOnClickListener(this);
        blackLayout.setOnClickListener(this);
        roomBgLayout.setOnClickListener(this);
        // The listener also fires on programmatic setChecked from refreshRoomInfo; the isPressed
        // check limits the dialog to a user tap that turns the switch on, and turning it off shows
        // nothing here.
        binding.notifySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked && buttonView.isPressed()) {
                getDialogManager().showOkCancelDialog(getString(R.string.notice2),
                        new SpannableString(getString(R.string.open_hight_audio_quality_tip))
                        , getString(R.string.ok), getString(R.string.cancel),
                        new RoomSettingSwitchListener(this));
            }
        });
        //非房主的过滤
        if (!AvRoomDataManager.get().isRoomOwner()) {
            // Hides the owner-only rows for non-owners; refreshRoomInfo re-shows only blockRow and
            // only for the owner, so these stay hidden.
            roomBgLayout.setVisibility(View.GONE);
            lineBg.setVisibility(View.GONE);
            binding.accountRow.setVisibility(View.GONE);
            binding.dividerTop.setVisibility(View.GONE);
            binding.cacheRow.setVisibility(View.GONE);
            binding.dividerBottom.setVisibility(View.GONE);
            binding.aboutRow.setVisibility(View.GONE);
            binding.blockRow.setVisibility(View.GONE);
            binding.dividerMiddle.setVisibility(View.GONE);
        }
        refreshRoomInfo();
    }

    private void takePhoto() {
        SelnerexTakePhotoActivity.startCapture(this, this);
    }


    /**
     * Redraws only the switches from the given RoomInfo; the roomInfo field is not replaced.
     */
    @Override
    public void showRoomNotice(RoomInfo roomInfo) {
        updateSwitches(roomInfo);
    }

    /**
     * Hides the soft keyboard for the window of the given view, and only when the input method
     * service exists and is active.
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            //如果开启
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);//强制隐藏键盘
        }
    }

    @Override
    public void showRoomTitle(String roomTitle) {
        toast(roomTitle);
    }

    /**
     * For request code 1013 with RESULT_OK and a CountryInfo in the "data" extra, sends that
     * country's id, as a string, as the only changed field.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1013 && resultCode == RESULT_OK) {
            if (data.getSerializableExtra("data") != null) {
                CountryInfo country = (CountryInfo) data.getSerializableExtra("data");
                updateRoom(null, null, null, null, String.valueOf(country.getCountryId()));
            }
        }
    }

    /**
     * Chooses its action by view id; clearing isChangePic first means an upload only counts if a
     * permission callback set the flag again after this click.
     */
    @Override
    public void onClick(View v) {
        isChangePic = false;
        switch (v.getId()) {
            case R.id.layout_country:
                CountryActivity.start(this);
                break;
            case R.id.iv_room_lock:
                // A selected lock icon means a password is set; tapping it passes an empty string,
                // not the null used for unchanged fields, as the password.
                if (binding.badgeImage.isSelected()) {
                    updateRoom(null, null, "", null, null);
                } else {
                    //开启房间锁
                    if (!hasNobleLevel()) {
                        ToastUtils.show(getResources().getString(R.string.noble_ability_to_lock_room));
                        return;
                    }
                    showRoomPasswordDialog();
                }
                break;
            case R.id.layout_avatar:
                // Two-item popup; each item checks its permissions first, and the matching
                // permission callback opens the camera or gallery.
                PopupDialogItem takePhoto = new PopupDialogItem(getString(R.string.take_a_photo), () -> {
                    //拍照
                    checkPermissionAndStartCamera();
                });
                PopupDialogItem choosePhoto = new PopupDialogItem(getString(R.string.choose_from_photo_album), () -> {
                    //从相册选择
                    checkStoragePermissionAndStartAlbum();
                });
                List<PopupDialogItem> menuData = new ArrayList<>();
                menuData.add(takePhoto);
                menuData.add(choosePhoto);
                getDialogManager().showCommonPopupDialog(menuData, getString(R.string.cancel), false);
                break;
            case R.id.layout_label:
                SelectRoomTagDialog dialog = new SelectRoomTagDialog(this);
                // The picked tab is kept in selectedTab so its id goes out as tagId along with its
                // name as the tag text.
                dialog.setTagCallback(new ValueCallback<RoomSettingTabInfo>() {
                    @Override
                    public void onValue(RoomSettingTabInfo data) {
                        selectedTab = data;
                        updateRoom(null, null, null, selectedTab.getName(), null);
                    }
                });
                dialog.show();
                break;
            case R.id.layout_room_name_edit:
                // Mode 0 edits the title, prefilled with the shown text; a name equal to the
                // stored title sends no request.
                RoomEditDialog dialog1 = new RoomEditDialog(RoomSettingActivity.this, 0, binding.cacheLabel.getText().toString());
                dialog1.show();
                dialog1.setCallback(new RoomEditDialog.EditResultCallback() {
                    @Override
                    public void onNameEdited(String name) {
                        if (!name.equals(roomInfo.getTitle()))
                            updateRoom(name, null, null, null, null);
                    }
                });
                break;
            case R.id.manager_layout:
                RoomManagerListActivity.start(this);
                break;
            case R.id.room_bg_layout:
                Router.goFormatted("/Jump/Pager/room/room_background");
                break;
            case R.id.black_layout:
                RoomBlackListActivity.start(this);
                break;
            case R.id.switch_room_pure_mode:
                // The direction comes from the manager's pure-mode flag; either way the user must
                // confirm before the presenter is asked to enable or disable it.
                if (!AvRoomDataManager.get().isOpenPureMode()) {
                    getDialogManager().showOkCancelDialog(this.getString(R.string.notice2),
                            new SpannableString(getString(R.string.open_disappear_mode_tip)), getString(R.string.ok),
                            getString(R.string.cancel), new DialogManager.ConfirmDialogListener() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onOk() {
                                    getMvpPresenter().enablePureMode();
                                }

                                @Override
                                public void dismiss() {
                                    // On dismiss the listener posts a dismiss event through
                                    // DialogEventPublisher with itself as the source; the other
                                    // confirm dialogs here do the same.
                                    DialogEventPublisher.postDismissEvent(this);
                                }
                            });
                } else {
                    getDialogManager().showOkCancelDialog(this.getString(R.string.notice2),
                            new SpannableString(getString(R.string.close_disappear_mode_tip)),
                            getString(R.string.ok), getString(R.string.cancel), new DialogManager.ConfirmDialogListener() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onOk() {
                                    getMvpPresenter().disablePureMode();
                                }

                                @Override
                                public void dismiss() {
                                    DialogEventPublisher.postDismissEvent(this);
                                }
                            });
                }
                break;
            case R.id.switch_queuing_micro_mode:
                // While PK mode is on, queuing mode can be neither opened nor closed; the user
                // only gets a toast.
                if (AvRoomDataManager.get().isOpenPKMode()) {
                    toast(getString(R.string.pk_mode_opened_queue_mode));
                    return;
                }
                if (!AvRoomDataManager.get().isQueuingMicro()) {
                    getDialogManager().showOkCancelDialog(this.getString(R.string.notice2), new SpannableString(getString(R.string.open_queue_mode_tip)), getString(R.string.ok),
                            getString(R.string.cancel), new DialogManager.ConfirmDialogListener() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onOk() {
                                    getMvpPresenter().openQueuingMic();
                                }

                                @Override
                                public void dismiss() {
                                    DialogEventPublisher.postDismissEvent(this);
                                }
                            });
                    // This statistic is recorded when the open dialog is shown, before the user
                    // confirms or cancels.
                    StatisticManager.Instance().onEvent(BasicConfig.INSTANCE.getAppContext(),
                            StatisticsProtocol.Event.EVENT_ROOM_OPEN_PLATOON_CLICK,
                            "开启排麦模式", null);
                } else {
                    getDialogManager().showOkCancelDialog(this.getString(R.string.notice2), new SpannableString(getString(R.string.close_queue_mode_tip)),
                            getString(R.string.ok), getString(R.string.cancel), new DialogManager.ConfirmDialogListener() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onOk() {
                                    getMvpPresenter().closeQueuingMic();
                                }

                                @Override
                                public void dismiss() {
                                    DialogEventPublisher.postDismissEvent(this);
                                }
                            });
                }
                break;
            case R.id.switch_screen:
                // Reads the room from the manager rather than the field; with no room the click
                // does nothing and no progress dialog opens.
                final RoomInfo currentRoom = AvRoomDataManager.get().getCurrentRoomInfo();
                if (currentRoom == null)
                    return;
                getDialogManager().showProgressDialog(this, getString(R.string.pls_waiting));
                // Asks the server for the inverted close-screen flag, passes the returned room on
                // to IMNetEaseManager.closeOpenScreen, and handles the result on the main thread.
                ModelHelper.getModel(IAvRoomModel.class).closeScreen(currentRoom.getRoomId(), !currentRoom.isCloseScreen())
                                .compose(bindToLifecycle())
                                .flatMap(info -> IMNetEaseManager.get().closeOpenScreen(info.getRoomId(), info))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SingleObserver<Object>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onSuccess(Object o) {
                                        // On success the local room's flag is flipped and the
                                        // arrowFour icon redrawn to match it.
                                        currentRoom.setCloseScreen(!currentRoom.isCloseScreen());
                                        binding.arrowFour.setImageResource(!currentRoom.isCloseScreen() ? R.drawable.icon_room_set_lock_true : R.drawable.icon_room_set_lock_false);
                                        getDialogManager().dismissDialog();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // A failure only closes the progress dialog; the flag and
                                        // icon stay as they were.
                                        getDialogManager().dismissDialog();
                                    }
                                });
                break;
            case R.id.switch_gift:
                // A selected arrowOne means gift effects are on. Turning them off needs
                // confirmation and sends hasAnimationEffect false with isUpdateGiftEffect true,
                // which makes the success callback notify the presenter.
                if (binding.arrowOne.isSelected()) {
                    getDialogManager().showOkCancelDialog(getString(R.string.notice2), new SpannableString(getString(R.string.close_gift_effect_tip)),
                            getString(R.string.ok), getString(R.string.cancel), new DialogManager.ConfirmDialogListener() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onOk() {
                                    updateRoomInternal( null, null, null, null, null, true, false);
                                    StatisticManager.Instance().onEvent(BasicConfig.INSTANCE.getAppContext(),
                                            StatisticsProtocol.Event.EVENT_ROOM_CLOSE_GIFT_EFFECTS_CLICK,
                                            "关闭礼物特效", null);
                                }

                                @Override
                                public void dismiss() {
                                    DialogEventPublisher.postDismissEvent(this);
                                }
                            });

                    // Returns so the confirm path does not fall through to the direct enable
                    // below.
                    return;
                }
                // Enabling is sent at once with hasAnimationEffect true; the success callback then
                // skips the gift-effect notice because that needs false.
                updateRoomInternal( null, null, null, null, null, true, true);
                break;
            // Tapping the password row opens the same dialog as locking, but without the
            // noble-level check.
            case R.id.tv_password:
                showRoomPasswordDialog();
                break;
        }
    }

    /**
     * Order matters: the binding is needed by initView, and the EventBus registration made here is
     * undone in onDestroy, which also runs after the early finish.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_room_setting);
        initTitleBar(getString(R.string.room_setting));
        binding.setClickListener(this);
        EventBus.getDefault().register(this);
        // With no current room the screen closes before initView, so the rest of the code can rely
        // on roomInfo being non-null.
        roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) {
            toast(getString(R.string.room_info_empty));
            finish();
            return;
        }
        initView();
        // Asks the presenter to load the room by its owner's uid.
        getMvpPresenter().loadRoomInfo(roomInfo.getUid());
        // The background row starts hidden and is shown again only when both owner checks pass;
        // the manager row needs only the first check, with the current uid.
        roomBgLayout.setVisibility(View.GONE);
        if (!AvRoomDataManager.get().isRoomOwner(String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()))) {
            managerLayout.setVisibility(View.GONE);
        } else {
            managerLayout.setVisibility(View.VISIBLE);

            if (AvRoomDataManager.get().isRoomOwner()) {
                roomBgLayout.setVisibility(View.VISIBLE);
            }
        }

        // CP rooms hide logoutRow.
        if (AvRoomDataManager.get().isCpRoom()) {
            binding.logoutRow.setVisibility(View.GONE);
        }
        // Refreshes the whole screen on chat room event code 10; the subscription is tied to the
        // lifecycle and held in mCompositeDisposable.
        mCompositeDisposable.add(IMNetEaseManager.get().getChatRoomEventObservable()
                .compose(bindToLifecycle())
                .filter(new Predicate<RoomEvent>() {
                    @Override
                    public boolean test(RoomEvent roomEvent) throws Exception {
                        return roomEvent.getEvent() == 10;
                    }
                })
                .subscribe(new Consumer<RoomEvent>() {
                    @Override
                    public void accept(RoomEvent roomEvent) throws Exception {
                        refreshRoomInfo();
                    }
                }));
    }

    /**
     * Pairs with the registration in onCreate so EventBus stops delivering to a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A kick-out event closes the screen; ThreadMode.MAIN delivers it on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKickedOutEvent(KickOutEvent event) {
        finish();
    }

    /**
     * After the base handling, event 2 closes the screen, and event 12 does so with a toast only
     * when the event's account passes isOwner.
     */
    @Override
    protected void onReceiveChatRoomEvent(RoomEvent roomEvent) {
        super.onReceiveChatRoomEvent(roomEvent);

        switch (roomEvent.getEvent()) {
            case 2:
                finish();
                break;
            case 12:
                if (AvRoomDataManager.get().isOwner(roomEvent.getAccount())) {
                    toast(R.string.remove_room_manager);
                    finish();
                }
                break;
        }
    }

    /**
     * The uploaded URL goes in the cover argument of updateRoom; with isChangePic false it is
     * dropped.
     */
    public void onUpload(String url) {
        if (isChangePic) {
            updateRoom(null, url, null, null, null);
        }
    }

    /**
     * Closes the progress dialog that takeSuccess opened.
     */
    public void onUploadFail() {
        toast(getString(R.string.upload_error));
        getDialogManager().dismissDialog();
    }

    /**
     * A saved room closes the settings screen.
     */
    @Override
    public void onRoomSaved() {
        finish();
    }

    @Override
    public void showRoomPassword(String roomPWD) {
        toast(roomPWD);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        toast(msg);
    }

    /**
     * Opens a progress dialog and uploads the compressed image as a room cover; the two-argument
     * subscriber gets either a URL or an error and routes it to onUpload or onUploadFail.
     */
    @SuppressLint("CheckResult")
    @Override
    public void takeSuccess(TResult result) {
        getDialogManager().showProgressDialog(this, getString(R.string.pls_waiting));
        final String compressPath = result.getImage().getCompressPath();
        mCompositeDisposable.add(ModelHelper.getModel(IFileModel.class)
                .uploadFile(compressPath, FileTypeEnum.Image_RoomCover)
                .compose(bindToLifecycle())
                .subscribe((url, throwable) -> {
                    if (throwable != null) {
                        onUploadFail();
                    } else {
                        onUpload(url);
                    }
                }));
    }

    /**
     * Closes the progress dialog, redraws the switches from the new room, and posts a pure-mode
     * notice that matches its new state.
     */
    @Override
    public void showRoomSettings(RoomInfo roomInfo) {
        getDialogManager().dismissDialog();
        updateSwitches(roomInfo);
        sendPureModeNotice(roomInfo.isPureMode());
    }

    /**
     * Starts the activity without extras; onCreate takes the room from AvRoomDataManager.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RoomSettingActivity.class);
        context.startActivity(intent);

    }

    /**
     * Sends a custom room message carrying the open or close text; on success it is added to the
     * local message list at once, and a failure is only logged.
     */
    public void sendPureModeNotice(boolean isOpen) {
        String content = isOpen ? getString(R.string.open_disappear_mode_msg) : getString(R.string.close_disappear_mode_msg);
        RoomMessageViewNoticeInfo noticeInfo = new RoomMessageViewNoticeInfo();
        noticeInfo.setTips(content);
        RoomNoticeAttachment attachment = new RoomNoticeAttachment(20, 204);
        attachment.setRoomMessageViewNoticeInfo(noticeInfo);
        mCompositeDisposable.add(
                IMNetEaseManager.get().sendCustomMessage(attachment).subscribe((imMessage, throwable) -> {
                    if (throwable != null)
                        throwable.printStackTrace();
                    else {
                        IMNetEaseManager.get().addMessagesImmediately(imMessage);
                    }
                }));
    }

    /**
     * A null id, or one that Integer.valueOf cannot parse (such as "ab"), leaves both the flag and
     * the label untouched. The flag loads only for a non-empty URL.
     */
    @SuppressLint("CheckResult")
    private void loadCountry(String id, String url) {
        if (id == null) return;
        int countryId = 0;
        try {
            countryId = Integer.valueOf(id);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            ImageLoadUtils.loadImage(this, url, binding.coverImage);
        }

        int finalCountryId = countryId;
        // Fetches the full country map and scans every group; for id "12" the label takes the name
        // of the CountryInfo whose countryId is 12.
        mCompositeDisposable.add(ModelHelper.getModel(IHomeModel.class).getCountryList()
                .compose(bindToLifecycle())
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers())
                .subscribe(stringListMap -> {
                    Iterator i = stringListMap.entrySet().iterator();
                    while (i.hasNext()) {
                        Map.Entry entry = (Map.Entry) i.next();
                        List<CountryInfo> country = (List<CountryInfo>) entry.getValue();
                        for (CountryInfo countryInfo : country) {
                            if (countryInfo.getCountryId() == finalCountryId) {
                                binding.countryLabel.setText(countryInfo.getCountryName());
                                // The break only leaves the inner loop, so later groups are still
                                // scanned, and a later match with the same id overwrites the
                                // label. Fetch errors are ignored.
                                break;
                            }
                        }
                    }
                }, throwable -> {

                }));
    }

    /**
     * Sends the one changed field with the others null, leaves the gift-effect flag as stored, and
     * skips the gift-effect follow-up.
     */
    private void updateRoom(String roomTitle, String PPT, String roomPwd, String roomTag, String countryId) {
        updateRoomInternal(roomTitle, PPT, roomPwd, roomTag, countryId, false, roomInfo.isHasAnimationEffect());
    }

    /**
     * tagId comes from the stored room unless a tab was picked. Every save also sends the current
     * audio switch state as 2 or 1. The owner path sends the limit type, and the admin path sends
     * the owner's uid.
     */
    private void updateRoomInternal(String roomTitle, String PPT, String roomPwd, String roomTag, String countryId, boolean isUpdateGiftEffect, boolean hasAnimationEffect) {
        getDialogManager().showProgressDialog(this, getString(R.string.pls_waiting));
        int tagId = roomInfo.tagId;
        if (selectedTab != null) tagId = (int) selectedTab.getId();
        RoomSettingModel model = new RoomSettingModel();
        BeanObserver<RoomInfo> observer = new BeanObserver<RoomInfo>() {
            @Override
            public void onSuccess(RoomInfo roomInfo) {
                // The server's room becomes the current room, and refreshRoomInfo reads it back
                // into the field; the parameter here hides the field of the same name.
                AvRoomDataManager.get().setCurrentRoomInfo(roomInfo);
                refreshRoomInfo();
                getDialogManager().dismissDialog();

                // Only a gift-effect update that turned the effect off sends the presenter's
                // gift-effect update.
                if (isUpdateGiftEffect) {//没有开启特效
                    if (!hasAnimationEffect) {
                        getMvpPresenter().sendGiftEffectUpdate(roomInfo);
                    }
                }
            }

            @Override
            public void onErrorMsg(String errorMsg) {
                toast(errorMsg);
                getDialogManager().dismissDialog();
            }
        };
        if (AvRoomDataManager.get().isRoomOwner()) {
            model.updateRoomInfo(roomTitle, PPT, null, roomInfo.getIntroduction(), roomPwd, roomTag, tagId,
                    ModelHelper.getModel(IAuthModel.class).getCurrentUid(),
                    ModelHelper.getModel(IAuthModel.class).getTicket(), countryId,
                    hasAnimationEffect,
                    binding.notifySwitch.isChecked() ? 2 : 1, roomInfo.getLimitType())
                    .compose(bindToLifecycle())
                    .subscribe(observer);
        } else if (AvRoomDataManager.get().isRoomAdmin()) {
            model.updateByAdmin(roomInfo.getUid(), roomTitle, PPT, null, roomInfo.getIntroduction(), roomPwd, roomTag, tagId,
                    ModelHelper.getModel(IAuthModel.class).getCurrentUid(),
                    ModelHelper.getModel(IAuthModel.class).getTicket(), countryId,
                    hasAnimationEffect,
                    binding.notifySwitch.isChecked() ? 2 : 1)
                    .compose(bindToLifecycle())
                    .subscribe(observer);
        }
    }

    /**
     * Picks the tab at the clicked position when the list has items, keeps the label as roomTag,
     * and marks that position as selected.
     */
    @Override
    public void onLabelClick(View view, String label, int position) {
        if (!CollectionUtils.isEmpty(tabList)) {
            selectedTab = tabList.get(position);
        }
        this.roomTag = label;
        labelsView.setSelects(position);
    }

    /**
     * Cancelling the photo picker needs no action.
     */
    @Override
    public void takeCancel() {
    }
}
