/*
 * Shows a user's profile screen, either the signed-in user's own or someone else's. It resolves a
 * numeric uid from the routed or intent extras, adds three child fragments, and then fills the
 * header from cached and server-fetched UserInfo through bindUserInfo. Comparing uid with the
 * current uid sets viewMode (1 own, 2 other, 0 for three fixed accounts), which decides the
 * top-right action, which header taps are wired, and whether the stub-inflated follow/message bar
 * appears. Server results, room lookups, like status and country flags arrive through RxJava
 * subscriptions tied to the activity lifecycle. Follow, praise and own-profile refresh results
 * arrive as EventBus events on the main thread. init reads the userId and from fields before
 * anything else, so they must already hold the routed values, with the intent extras as fallback.
 */
package com.dratavan.selnerex.ui.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.selnerex.main.proto.PbHttpResp;
import com.google.android.material.appbar.AppBarLayout;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.selnerex.IntentNavigator;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.activity.AVRoomActivity;
import com.dratavan.selnerex.badge.avtivity.BadgeActivity;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.common.widget.dialog.CommonPopupDialog;
import com.dratavan.selnerex.common.widget.dialog.DialogEventPublisher;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;
import com.dratavan.selnerex.databinding.ActivityUserInfoBinding;
import com.dratavan.selnerex.decoration.view.tab.CarTabAdapter;
import com.dratavan.selnerex.family.view.activity.FamilyHomeActivity;
import com.dratavan.selnerex.family.view.activity.FamilyMemberListActivity;
import com.dratavan.selnerex.family.view.activity.FamilyMemberSearchActivity;
import com.dratavan.selnerex.home.fragment.ContactsActivity;
import com.dratavan.selnerex.avroom.callback.UserCardMenus;
import com.dratavan.selnerex.ui.im.avtivity.BlackListManager;
import com.dratavan.selnerex.ui.im.avtivity.P2pMessageActivity;
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity;
import com.dratavan.selnerex.ui.widget.PopupDialogItem;
import com.dratavan.selnerex.ui.widget.UserActionCallback;
import com.dratavan.selnerex.utils.AppBarStateChangeListener;
import com.dratavan.selnerex.utils.InvisibleCharUtils;
import com.dratavan.selnerex.utils.UserViewHelper;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.badge.model.BadgeWear;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_core.home.bean.CountryInfo;
import com.dratavan.xchat_android_core.home.model.IHomeModel;
import com.dratavan.xchat_android_core.im.friend.IMFriendModel;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.module_im.IIMManager;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.noble.NobleUtil;
import com.dratavan.xchat_android_core.praise.IPraiseModel;
import com.dratavan.xchat_android_core.praise.event.IsLikedEvent;
import com.dratavan.xchat_android_core.praise.event.PraiseEvent;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.model.inteface.IAvRoomModel;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.bean.UserPhoto;
import com.dratavan.xchat_android_core.user.event.CurrentUserInfoCompleteEvent;
import com.dratavan.xchat_android_core.user_relationship.IUserRelationshipCore;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.utils.StarUtils;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.coremanager.CoreManager;
import com.dratavan.xchat_android_library.router.Router;
import com.dratavan.xchat_android_library.svga.SvgaCallback;
import com.dratavan.xchat_android_library.svga.SvgaContentMode;
import com.dratavan.xchat_android_library.svga.SvgaInfo;
import com.dratavan.xchat_android_library.svga.SvgaPriority;
import com.dratavan.xchat_android_library.svga.SvgaType;
import com.dratavan.xchat_android_library.svga.SvgaView;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.log.MLog;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/Jump/Pager/user/user_info")
@BindLayout(R.layout.activity_user_info)
public class UserInfoActivity extends BaseBindingActivity<ActivityUserInfoBinding> implements
        UserPhotoAdapter.OnPhotoClickListener,
        UserActionCallback,
        CarTabAdapter.OnTabClickListener{
    /**
     * Set by ARouter injection from a string extra; it is null when the screen is opened through
     * IntentLauncher, which stores userId as a long, so init then falls back to the long extra.
     */
    @Autowired(name = "userId")
    public String userId;
    /**
     * Same pattern as userId: a string form of the entry source, parsed into fromType by
     * initFragments, with the int extra as fallback.
     */
    @Autowired(name = "from")
    public String from;
    /**
     * Popup of block and report items built in onTopAction; kept so that a repeat tap or onDestroy
     * can dismiss the one already showing.
     */
    private CommonPopupDialog dialog;
    private UserInfoActivity mActivity;
    /**
     * Numeric id of the profile on screen; it stays 0 when neither extra yields a value, and every
     * request and every comparison with the current uid uses it.
     */
    private long uid;
    private UserInfo userInfo;
    private String tag = "UserInfoActivity";
    
    UserInfoFragment infoFragment;
    UserGiftWallFragment giftFragment;
    UserCarStoreFragment carFragment;
    
    /**
     * Entry source handed to UserInfoFragment; IntentLauncher sends 2 when started from the three
     * family screens and 1 otherwise.
     */
    private int fromType;

    /**
     * 0 hides the top action, 1 is the own profile with an edit action, 2 is another user's
     * profile with a more menu; set once in init and reused by the app bar listener on every state
     * change.
     */
    private int viewMode = 0;

    /**
     * Follow state mirrored from IsLikedEvent and PraiseEvent; it decides whether a follow tap
     * asks to confirm an unfollow or follows at once.
     */
    private boolean followed = false;

    /**
     * Assigned only in the other-user branch of init; setFollowState writes to these views, and
     * its events only come after isPraised, which bindUserInfo requests only for another user.
     */
    private View followLayout;
    private View messageLayout;
    private ImageView followIcon;
    private TextView followText;

    @Override
    protected void init() {
        mActivity = this;
        // Prefers the routed string id; a non-numeric value is logged and leaves uid at 0, so the
        // long extra below can fill it.
        if (!TextUtils.isEmpty(userId)){
            try {
                uid = Long.parseLong(userId);
            }catch (Exception e){
                MLog.logErrorWithMessage(tag, e, "parseLong error");
            }
        }
        // IntentLauncher stores userId as a long, which getStringExtra does not return, so this
        // fallback covers that path; with no extra at all uid stays 0.
        if (uid == 0){
            uid = getIntent().getLongExtra("userId", 0);
        }
        // Fragments are created before any data arrives because bindUserInfo pushes each UserInfo
        // into all three of them.
        initFragments();
        bindClickListeners();

        // Registered before refreshCurrentInfo is requested, so the resulting
        // CurrentUserInfoCompleteEvent can reach onCurrentUserInfoUpdate; unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);
        // Own profile: show the cached login user at once and ask the IM info manager to refresh
        // it; the fresh copy is bound through onCurrentUserInfoUpdate, not through the server
        // callback below.
        if (uid == ModelHelper.getModel(IAuthModel.class).getCurrentUid()) {
            UserInfo info = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
            bindUserInfo(info);
            IIMManager imManager = IIMManager.getInstance();
            imManager.getInfoManager().refreshCurrentInfo(false);
        }
        // Fetched for every uid; the result always replaces userInfo and may start the car effect,
        // but it is bound to the views only for other users, because the own profile is bound from
        // the cache and the update event.
        ModelHelper.getModel(IUserModel.class).getUserInfoFromServer(uid)
                .compose(bindToLifecycle())
                .subscribe(new BeanObserver<UserInfo>() {
                    @Override
                    public void onErrorMsg(String error) {

                    }
                    @Override
                    public void onSuccess(UserInfo info) {
                        userInfo = info;
                        // The car effect plays only when the user has a car marked in use; its
                        // effect is wrapped in an SvgaInfo of type Car, scaled to match width.
                        if (userInfo.getCarInfo() != null && userInfo.getCarInfo().isUsing()) {
                            SvgaInfo svgaInfo = SvgaInfo.Companion.create(userInfo.getCarInfo().getEffect(),
                                    1,
                                    0,
                                    false,
                                    SvgaContentMode.MatchWidth,
                                    SvgaPriority.Normal,
                                    SvgaType.Car);
                            CarInfo carInfo = userInfo.getCarInfo();
                            // Activity car type 1 takes faces from activityCarImgs: one image
                            // fills the first image key, and two or more fill the next two keys,
                            // with any further images ignored. Type 2 with no images uses the
                            // user's own avatar as the single image.
                            if (carInfo != null && carInfo.getActivityCarType() == 1) {
                                List<String> imgs = carInfo.getActivityCarImgs();
                                if (imgs != null && imgs.size() != 0) {
                                    if (imgs.size() == 1) {
                                        putSingleCarImage(svgaInfo, imgs);
                                    } else if (imgs.size() > 1) {
                                        //最多放两张头像
                                        putCarImages(svgaInfo, imgs);
                                    }
                                }
                            }else if (carInfo != null && carInfo.getActivityCarType() == 2 && CollectionUtils2.isEmpty(carInfo.getActivityCarImgs())
                                    && ModelHelper.getModel(IUserModel.class) != null && !TextUtils.isEmpty(userInfo.getAvatar())) {
                                List<String> carImgs = new ArrayList<>();
                                carImgs.add(userInfo.getAvatar());
                                putSingleCarImage(svgaInfo, carImgs);
                            }
                            // Played after the image map is filled, so the chosen faces are part
                            // of this playback.
                            mBinding.svgaView.play(svgaInfo);
                        }
                        // Skips binding for the own profile; that profile is bound from the cache
                        // and the update event instead.
                        if (uid != ModelHelper.getModel(IAuthModel.class).getCurrentUid()) {
                            bindUserInfo(userInfo);
                        }
                    }
                });

        // Keeps the view visible only while an effect runs; an error or the end of playback hides
        // it again, and repeats change nothing.
        mBinding.svgaView.setCallback(new SvgaCallback() {
            @Override
            public void onError(SvgaView view, SvgaInfo info) {
                view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFinished(SvgaView view, SvgaInfo info) {
                view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onStart(SvgaView view, SvgaInfo info) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRepeat(SvgaView view, SvgaInfo info) {
            }
        });
        mBinding.svgaView.clearAnimation();
        mBinding.svgaView.setVisibility(View.VISIBLE);

        // Own profile: wires the extra header taps, hides the room entry and the row driven by
        // setActionVisible, and hides the bottom bar if one already exists.
        if (ModelHelper.getModel(IAuthModel.class).getCurrentUid() == uid) {
            viewMode = 1;
            mBinding.nameText.setOnClickListener(this);
            mBinding.likeCountText.setOnClickListener(this);
            mBinding.infoLayout5.setOnClickListener(this);
            mBinding.infoLayout2.setOnClickListener(this);
            mBinding.tagText.setOnClickListener(this);
            mBinding.visitCountText.setOnClickListener(this);

            setRoomEntryVisible(false);
            setActionVisible(false);
            if (bottomLayout != null) {
                bottomLayout.setVisibility(View.GONE);
            }

        } else { //查看他人信息
            // The three fixed accounts from P2pMessageActivity get mode 0, which hides the top
            // action; every other user gets mode 2 and the more menu.
            if (uid == P2pMessageActivity.chatAssistantUid || uid == P2pMessageActivity.chatOfficialUid || uid == P2pMessageActivity.chatServiceUid) {
                viewMode = 0;
            } else {
                viewMode = 2;
            }
            // Shows or hides the room entry based on this user's current room.
            checkUserRoom();
            // The follow/message bar comes from a view stub; the null check makes sure it is
            // inflated at most once.
            if (bottomLayout == null) {
                View view = mBinding.bindingScope.getViewStub().inflate();
                bottomLayout = view.findViewById(R.id.bottom_view_layout);
                followLayout = view.findViewById(R.id.ll_follow);
                messageLayout = view.findViewById(R.id.ll_message);
                TextView messageText = view.findViewById(R.id.tv_message);
                followIcon = view.findViewById(R.id.iv_follow);
                followText = view.findViewById(R.id.tv_follow);

                followLayout.setOnClickListener(this);
                messageLayout.setOnClickListener(this);
            }
        }
        // Starts in the expanded app bar look: white icons and the collapsed name hidden. The app
        // bar listener switches these later.
        updateEditIcon(viewMode, true);
        setBackIcon(true);
        setNameVisible(false);

        // A room event with code 2 and the blacklist flag hides the row controlled by
        // setActionVisible; every other event, or a null one, is ignored. This subscription is
        // held in mCompositeDisposable rather than the lifecycle transformer.
        mCompositeDisposable.add(IMNetEaseManager.get().getChatRoomEventObservable()
                .subscribe((Consumer<RoomEvent>) roomEvent -> {
                    if (null == roomEvent || roomEvent.getEvent() != 2) {
                        return;
                    }
                    if (roomEvent.isBlack()) {
                        setActionVisible(false);
                    }
                }));

        // Other users: the relationship core reports the like count and whether the viewer already
        // liked; a prior like jumps the lottie animation to its last frame, and an error toasts
        // its message.
        if (uid != ModelHelper.getModel(IAuthModel.class).getCurrentUid()) {
            CoreManager.get(IUserRelationshipCore.class)
                    .getLikeStatus(uid)
                    .compose(bindToLifecycle())
                    .subscribe(new SingleObserver<PbHttpResp.PbUserLikeStatusResp>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(PbHttpResp.PbUserLikeStatusResp respone) {
                            mBinding.moreText.setText(respone.getLikeNum() + "");
                            hadLike = respone.getHadLike();
                            if (hadLike) {
                                mBinding.lottieView.setProgress(1.0f);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            toast(e.getMessage());
                        }
                    });

        } else {
            // Own profile: the count comes from IMFriendModel's friend-list number instead, and a
            // null response leaves the text unchanged.
            IMFriendModel.get().getFriendListNumber().subscribe((respone, throwable) -> {
                if (respone != null) {
                    mBinding.moreText.setText(respone.getLikeNum() + "");
                }
            });
        }
    }

    /**
     * Resolves fromType the way init resolves uid, string field first and int extra second,
     * defaulting to 1. For example "2" gives 2, while "x" is logged and falls through to the
     * extra. It then adds the info, gift wall and car fragments in one transaction;
     * commitAllowingStateLoss lets the commit proceed even after state was saved.
     */
    private void initFragments() {
        mBinding.toolbar.setTitle("");
        if (!TextUtils.isEmpty(from)){
            try {
                fromType = Integer.parseInt(from);
            }catch (Exception e){
                MLog.logErrorWithMessage(tag, e, "parseInteger error");
            }
        }
        if (fromType == 0) {
            fromType = getIntent().getIntExtra("from", 1);
        }
        infoFragment = UserInfoFragment.newInstance(uid, fromType);
        giftFragment = UserGiftWallFragment.newInstance(uid);
        carFragment = UserCarStoreFragment.newInstance(uid);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.ll_info_container, infoFragment);
        transaction.add(R.id.ll_gift_container, giftFragment);
        transaction.add(R.id.ll_car_container, carFragment);
        transaction.commitAllowingStateLoss();
    }

    private void bindClickListeners(){
        mBinding.iconImage2.setOnClickListener(this);
        mBinding.badgeImage6.setOnClickListener(this);
        mBinding.cityText.setOnClickListener(this);

        mBinding.infoLayout7.setOnClickListener(this);
        mBinding.infoLayout9.setOnClickListener(this);
        mBinding.avatarImage.setOnClickListener(this);

        mBinding.infoLayout3.setOnClickListener(this);
        mBinding.infoLayout8.setOnClickListener(this);
        mBinding.infoLayout4.setOnClickListener(this);
        mBinding.contentLayout.setOnClickListener(this);
        mBinding.infoLayout1.setOnClickListener(this);

        // EXPANDED switches to white icons and hides giftCountText, which holds the nickname;
        // COLLAPSED switches to dark icons and shows it. Intermediate states change nothing.
        mBinding.appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    updateEditIcon(viewMode, true);
                    setBackIcon(true);
                    setNameVisible(false);
                }else if (state == State.COLLAPSED){
                    updateEditIcon(viewMode, false);
                    setBackIcon(false);
                    setNameVisible(true);
                }
            }
        });
    }

    /**
     * Because it starts true, a praise tap sends nothing until getLikeStatus has reported false;
     * it is set true before a like request to block repeat taps, and reset on a false result or an
     * error.
     */
    boolean hadLike = true;

    /**
     * giftCountText carries the nickname shown only when the app bar is collapsed.
     */
    private void setNameVisible(boolean isShow){
        mBinding.giftCountText.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void setActionVisible(boolean visible) {
        mBinding.infoLayout7.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setRoomEntryVisible(boolean isShow){
        mBinding.infoLayout9.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void setBackIcon(boolean isWhite){
        mBinding.iconImage2.setImageResource(isWhite ? R.mipmap.common_ic_back_white : R.mipmap.common_ic_back);
    }

    /**
     * Asks for the room of this user by its uid as a string; errors are ignored, and the row stays
     * as it was.
     */
    private void loadRoomInfo(UserInfo userInfo){
        ModelHelper.getModel(IAvRoomModel.class)
                .requestRoomInfoByUser(String.valueOf(userInfo.getUid()))
                .compose(bindToLifecycle())
                .subscribe(new Consumer<RoomInfo>() {
                    @Override
                    public void accept(RoomInfo roomInfo) throws Exception {
                        updateRoomState(roomInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {}
                });
    }

    /**
     * Null hides the row. The stored room is replaced only by a room with the same id, or filled
     * when still empty, so the first room seen is kept if a different one arrives later. The row
     * shows only for a valid room on someone else's profile.
     */
    public void updateRoomState(RoomInfo roomInfo){
        if (roomInfo == null){
            setActionVisible(false);
            return;
        }

        if (this.roomInfo != null && this.roomInfo.getRoomId() == roomInfo.getRoomId()){
            this.roomInfo = roomInfo;
        }else {
            if (this.roomInfo == null){
                this.roomInfo = roomInfo;
            }
        }
        setActionVisible(roomInfo.isValid() && viewMode != 1);
    }

    /**
     * Dismisses the progress dialog first. A room without a positive owner uid counts as not in a
     * room, and an owner uid matching the room already joined shows a toast instead of reopening
     * it.
     */
    public void enterRoom(RoomInfo roomInfo) {
        getDialogManager().dismissDialog();
        RoomInfo currentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo != null && roomInfo.getUid() > 0) {
            if (currentRoomInfo != null && currentRoomInfo.getUid() == roomInfo.getUid()) {
                toast(getString(R.string.already_in_same_rooom));
            } else {
                AVRoomActivity.startRoomWithInfo(this, roomInfo.getUid(), roomInfo);
            }
        } else {
            toast(getString(R.string.user_not_in_room));
        }
    }

    /**
     * Mode 1 opens profile editing. Mode 2 needs userInfo, checks the blacklist, then replaces any
     * open popup with a new one that has a block item only when the user is not yet blocked and a
     * report item in every case. A network failure toasts and shows nothing; mode 0 does nothing.
     */
    @SuppressLint("CheckResult")
    private void onTopAction(int mode) {
        if (mode == 1) {
            IntentNavigator.openUserInfoModify(this, uid); // 编辑资料
        } else if (mode == 2) {
            if (this.userInfo == null) return;
            // Shadows the long field with the string form of the loaded user's uid for the
            // blacklist and block calls.
            String uid = String.valueOf(this.userInfo.getUid());
            BlackListManager.getInstance().isBlackUser(uid)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe((black, throwable) -> {
                        if (throwable != null) {
                            toast(R.string.netword_error);
                            return;
                        }
                        if (this.dialog != null && this.dialog.isShowing()) {
                            this.dialog.dismiss();
                        }

                        boolean isBlack = black;
                        List<PopupDialogItem> items;
                        items = new ArrayList<>();
                        if (!isBlack) {
                            PopupDialogItem inviteItem = UserCardMenus.createBlockUserItem(getDialogManager(), uid);
                            items.add(inviteItem);
                        }
                        PopupDialogItem reportItem = UserCardMenus.createReportItem(context, this.userInfo.getUid());
                        items.add(reportItem);
                        this.dialog = new CommonPopupDialog(mActivity, "", items, getString(R.string.cancel), false);
                        this.dialog.show();
                    });
        }
    }

    /**
     * Fetches the whole country list on every bind and, within each group, loads the picture of
     * the first country whose id matches into badgeImage5, making it visible; failures are
     * ignored.
     */
    @SuppressLint("CheckResult")
    private void loadCountryFlag(int countryId){
        ModelHelper.getModel(IHomeModel.class)
                .getCountryList()
                .compose(bindToLifecycle())
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers())
                .subscribe(resultData -> {
                    for (Map.Entry<String, List<CountryInfo>> entry : resultData.entrySet()) {
                        for (CountryInfo info : entry.getValue()){
                            if (info.getCountryId() == countryId){
                                mBinding.badgeImage5.setVisibility(View.VISIBLE);
                                ImageLoadUtils.loadImage(this, info.getCountryPic(), mBinding.badgeImage5);
                                break;
                            }
                        }
                    }
                }, throwable -> {
                });
    }

    /**
     * Shared ending for the room lookup: closes the progress dialog and shows the message.
     */
    public void dismissDialogAndToast(String error){
        getDialogManager().dismissDialog();
        toast(error);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_user_back://返回
                finish();
                break;
            case R.id.layout_praise:
                // Like: only for another user, and only when no like is pending or recorded. On
                // success the shown count is parsed and raised by one, so "12" becomes "13"; a
                // false result or an error allows another try. On the own profile the tap opens
                // the like record page instead.
                if (uid != ModelHelper.getModel(IAuthModel.class).getCurrentUid() && !hadLike) {
                    hadLike = true;
                    mBinding.lottieView.playAnimation();
                    CoreManager.get(IUserRelationshipCore.class)
                            .like(uid)
                            .compose(bindToLifecycle())
                            .subscribe(new SingleObserver<Boolean>() {
                                @Override
                                public void onSubscribe(Disposable d) {}

                                @Override
                                public void onSuccess(Boolean liked) {
                                    if (liked){
                                        hadLike = true;
                                        mBinding.moreText.setText(
                                                (Integer.parseInt(mBinding.moreText.getText().toString().trim())
                                                + 1) + "");
                                    } else {
                                        hadLike = false;
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    toast(e.getMessage());
                                    hadLike = false;
                                }
                            });
                } else {
                    if (uid == ModelHelper.getModel(IAuthModel.class).getCurrentUid()) {
                        Router.goFormatted("/Jump/Pager/user/user_like_record");
                    }
                }
                break;
            // Follow-list and fan-list taps open ContactsActivity at positions 1 and 2.
            case R.id.tv_user_attention_text://关注列表
            case R.id.ll_attention_count:
            case R.id.tv_attention_count:
                ContactsActivity.startAtPosition(mActivity, 1);
                break;
            case R.id.tv_user_fan_text:
            case R.id.ll_fans_count:
            case R.id.tv_fans_count:
                ContactsActivity.startAtPosition(mActivity, 2);
                break;
            // Delegates to onTopAction with the mode fixed in init.
            case R.id.iv_edit:
                onTopAction(viewMode);
                break;
            case R.id.ll_wealth_level: // 财富等级
                CommonWebViewActivity.launch(this, UriProvider.getUserLevelUrl());
                break;
            case R.id.ll_charm_level: // 魅力等级
                CommonWebViewActivity.launch(this, UriProvider.getUserCharmLevelUrl());
                break;
            case R.id.ll_duration_level: // 时长等级
                CommonWebViewActivity.launch(this, UriProvider.getUserTimeLevelUrl());
                break;
            // Uses the room stored by updateRoomState; nothing happens before one has loaded.
            case R.id.ll_user_room:
                if (roomInfo != null) {
                    LogUtil.i(IntentLauncher.TAG, "进入的房间:  " + roomInfo.getUid());
                    AVRoomActivity.startRoomWithInfo(UserInfoActivity.this, roomInfo.getUid(), roomInfo);
                }
                break;
            // Looks up the user's current room behind a progress dialog. An error, an unsuccessful
            // result or a null result each dismiss it with a message; success goes through
            // enterRoom, which dismisses it too.
            case R.id.ll_where: // 所在房间
                getDialogManager().showProgressDialog(UserInfoActivity.this, getString(R.string.pls_waiting));
                ModelHelper.getModel(IAvRoomModel.class)
                        .getUserRoom(uid)
                        .compose(bindToLifecycle())
                        .subscribe((requestedRoomInfoResult, throwable) -> {
                            if (throwable != null){
                                dismissDialogAndToast(throwable.getMessage());
                            } else if (requestedRoomInfoResult != null && requestedRoomInfoResult.isSuccess()){
                                enterRoom(requestedRoomInfoResult.getData());
                            } else if (requestedRoomInfoResult != null && !requestedRoomInfoResult.isSuccess()){
                                dismissDialogAndToast(requestedRoomInfoResult.getError());
                            } else {
                                dismissDialogAndToast(getString(R.string.unknown_error));
                            }
                        });
                break;
            // An unfollow asks first, worded by whether the two users are friends; a follow is
            // sent at once. Both paths only show a progress dialog and fire praise; the outcome
            // arrives as a PraiseEvent, which dismisses the dialog and updates the button.
            case R.id.ll_follow:
                if (userInfo == null) {
                    toast(getString(R.string.userinfo_empty));
                    return;
                }
                if (isFollowed()) {
                    IMFriendModel.get().isMyFriend(String.valueOf(userInfo.getUid()))
                            .compose(bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(new BiConsumer<Boolean, Throwable>() {
                                @Override
                                public void accept(Boolean isMyFriend, Throwable throwable) throws Exception {
                                    String desc = Boolean.TRUE.equals(isMyFriend) ? getString(R.string.sure_cancel_follow_not_friend_desc) : getString(R.string.sure_cancel_follow_desc);
                                    getDialogManager().showOkCancelDialog(desc,
                                            true,
                                            new DialogManager.ConfirmDialogListener() {
                                                @Override
                                                public void onCancel() {
                                                    getDialogManager().dismissDialog();
                                                }

                                                @Override
                                                public void onOk() {
                                                    getDialogManager().dismissDialog();
                                                    getDialogManager().showProgressDialog(mActivity, getString(R.string.waiting_text));
                                                    ModelHelper.getModel(IPraiseModel.class).praise(userInfo.getUid(), false).subscribe();
                                                }

                                                @Override
                                                public void dismiss() {
                                                    // Forwards the dismissal to DialogEventPublisher
                                                    // with this listener.
                                                    DialogEventPublisher.postDismissEvent(this);
                                                }
                                            });
                                }
                            });
                } else {
                    getDialogManager().showProgressDialog(mActivity, getString(R.string.waiting_text));
                    ModelHelper.getModel(IPraiseModel.class).praise(userInfo.getUid(), true).subscribe();
                }
                break;
            case R.id.ll_message:
                P2pMessageActivity.start(this, String.valueOf(uid));
                break;
            // Own badge wall opens BadgeActivity; another user's opens UserBadgeWallActivity for
            // uid.
            case R.id.cl_badge_wall:
                if (uid == ModelHelper.getModel(IAuthModel.class).getCurrentUid()){
                    BadgeActivity.start(context);
                } else {
                    UserBadgeWallActivity.start(context, uid);
                }
                break;
        }
    }

    /**
     * Rebinds when the cached login user is the one on screen; on the own profile this is how the
     * refresh requested in init reaches the views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentUserInfoUpdate(CurrentUserInfoCompleteEvent event) {
        if (ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo().getUid() == uid) {
            userInfo = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
            bindUserInfo(userInfo);
        }
    }

    /**
     * Closes the popup before the base destroy, then drops the EventBus registration and stops any
     * car effect.
     */
    @Override
    protected void onDestroy() {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mBinding.svgaView.stop();
    }

    /**
     * Answer to the isPraised request made in bindUserInfo; events for other uids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIsLiked(IsLikedEvent event) {
        if (event.uid != uid) return;

        setFollowState(event.isLiked);
    }

    /**
     * Ignored for other targets and on the own profile. A failure dismisses the progress dialog
     * and toasts the error; success toasts the follow or unfollow message and updates the button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraise(PraiseEvent event) {
        if (event.getLikedUid() != uid || uid == ModelHelper.getModel(IAuthModel.class).getCurrentUid()) return;

        if (event.isFailed()) {
            getDialogManager().dismissDialog();
            toast(event.getError());
            return;
        }

        getDialogManager().dismissDialog();
        toast(event.isPraise() ? R.string.fan_success : R.string.cancel_fan_success);
        setFollowState(event.isPraise());
    }

    private boolean isFollowed() {
        return followed;
    }

    /**
     * Keeps the flag and the three bar views in step; the bottom bar must already be inflated by
     * init.
     */
    private void setFollowState(boolean isFollowed) {
        this.followed = isFollowed;
        followLayout.setBackgroundResource(isFollowed ? R.drawable.bg_userinfo_followed : R.drawable.btn_common);
        followIcon.setImageResource(isFollowed ? R.mipmap.ic_attened : R.mipmap.icon_new_attention);
        followText.setText(getString(isFollowed ? R.string.followed : R.string.follow));
    }

    /**
     * Rebinds whatever userInfo holds on each resume; before the first server result or update
     * event it is null, so bindUserInfo does nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
        bindUserInfo(userInfo);
    }

    //用户房间
    private RoomInfo roomInfo = null;
    /**
     * Root of the inflated bottom bar; null until init inflates it for another user's profile, so
     * the own-profile branch checks it before hiding.
     */
    private LinearLayout bottomLayout = null;

    /**
     * 检测用户是否在房间
     */
    private void checkUserRoom() {
        ModelHelper.getModel(IAvRoomModel.class)
                .getUserRoom(uid)
                .compose(bindToLifecycle())
                .subscribe((roomInfoResult, throwable) -> {
                    // Needs a result with data whose owner uid and room id are both positive; on
                    // an error roomInfoResult is null, and the entry is hidden.
                    if (roomInfoResult != null && roomInfoResult.getData() != null
                            && roomInfoResult.getData().getUid() > 0 && roomInfoResult.getData().getRoomId() > 0) {
                                setRoomEntryVisible(true);
                    } else {
                        setRoomEntryVisible(false);
                    }
                });
    }

    @Override
    public void onPhotoClick(int position, UserPhoto userPhoto, boolean isAddBtn) {
        // With isAddBtn set, a positive position is reduced by one before previewing, so 3
        // previews index 2, and position 0 opens the report screen for uid; without it the
        // position is used as is.
        if (isAddBtn){
            if (position > 0){
                openPhotoPreview(position - 1);
            }else {
                IntentNavigator.openReport(UserInfoActivity.this, uid);
            }
        }else{
            openPhotoPreview(position);
        }
    }

    /**
     * Uses only the first image: it adds the fixed query suffix when the URL lacks it, appends a
     * fixed processing string, and stores the result under the first car image key.
     */
    private void putSingleCarImage(SvgaInfo svgaInfo, List<String> carImgs) {
        StringBuilder builder = new StringBuilder();
        builder.append(carImgs.get(0));
        if (!carImgs.get(0).contains("?imageslim"))
            builder.append("?imageslim");
        builder.append("|imageView2/1/w/100/h/100|roundPic/radius/100");
        svgaInfo.getImageMap().put(config.svga.car.CarSvgaKeys.IMAGE_KEYS[0], builder.toString());
    }

    /**
     * Reads exactly the first two images, so the caller must pass at least two; they go under
     * image keys 1 and 2, leaving key 0 to putSingleCarImage.
     */
    private void putCarImages(SvgaInfo svgaInfo, List<String> carImgs) {
        for (int i = 0; i < 2; i++) {
            StringBuilder builder = new StringBuilder();
            builder.append(carImgs.get(i));
            if (!carImgs.get(i).contains("?imageslim")) {
                builder.append("?imageslim");
            }
            builder.append("|imageView2/1/w/100/h/100|roundPic/radius/100");
            svgaInfo.getImageMap().put(config.svga.car.CarSvgaKeys.IMAGE_KEYS[i + 1], builder.toString());
        }
    }

    /**
     * white picks the icon set for the expanded bar and false the dark set; mode 0 hides both the
     * icon and its word.
     */
    private void updateEditIcon(int viewMode, boolean white) {
        // the word over the placeholder icon: Edit for the own profile, More for someone else's
        TextView word = findViewById(R.id.tv_edit_word);
        if (viewMode == 1){ // 自己
            mBinding.badgeImage6.setVisibility(View.VISIBLE);
            mBinding.badgeImage6.setImageResource(white ? R.drawable.icon_user_info_edit : R.drawable.icon_edit_black);
            word.setText(R.string.edit);
            word.setVisibility(View.VISIBLE);
        }else if (viewMode == 2){ // 他人
            mBinding.badgeImage6.setVisibility(View.VISIBLE);
            mBinding.badgeImage6.setImageResource(white ? R.drawable.icon_home_page_more_white : R.drawable.icon_home_page_more_black);
            word.setText(R.string.home_more);
            word.setVisibility(View.VISIBLE);
        }else{
            mBinding.badgeImage6.setVisibility(View.GONE);
            word.setVisibility(View.GONE);
        }
        // Called with true every time, so the light status bar flag is set whether the bar is
        // expanded or collapsed.
        setLightStatusBar(this, true);
    }

    /**
     * Clears and hides the cover first, so a previous headwear never lingers. An in-use headwear
     * wins over the noble one, and with neither the cover stays hidden.
     */
    private void loadHeadWear(HeadWearInfo headWearInfo, NobleInfo nobleInfo){
        mBinding.coverImage.setImageDrawable(null);
        mBinding.coverImage.setVisibility(View.GONE);
        if (headWearInfo != null && headWearInfo.isUsed()){ // 头饰
            mBinding.coverImage.setVisibility(View.VISIBLE);
            NobleUtil.loadHeadWear(headWearInfo.getWebp(), headWearInfo.getPic(), mBinding.coverImage);
        }else if (nobleInfo != null){ // 贵族头饰
            mBinding.coverImage.setVisibility(View.VISIBLE);
            NobleUtil.loadHeadWear(nobleInfo.getWebp(), nobleInfo.getHeadWear(), mBinding.coverImage);
        }
    }

    /**
     * Hides three icons on every bind, then writes the charm, experience and online level numbers
     * as text when level data exists; null leaves the previous texts.
     */
    private void bindLevels(UserLevelVo userLevelVo) {
        mBinding.iconImage3.setVisibility(View.GONE);
        mBinding.iconImage4.setVisibility(View.GONE);
        mBinding.closeImage.setVisibility(View.GONE);
        if (userLevelVo != null) {
            mBinding.idText.setText(userLevelVo.charmLevelSeq + "");
            mBinding.descText.setText(userLevelVo.experLevelSeq + "");
            mBinding.signText.setText(userLevelVo.levelOnline + "");
        }
    }

    /**
     * Shows or hides the noble row with the level's background from nobleBackground, and switches
     * ageText to the white_op_30 color over that background or to plain white without it.
     */
    private void setNobleBadge(boolean visible, int level){
        mBinding.infoLayout6.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) mBinding.infoLayout6.setBackgroundResource(nobleBackground(level));
        int colorWhiteOP = ContextCompat.getColor(this, R.color.white_op_30);
        mBinding.ageText.setTextColor(visible ? colorWhiteOP : Color.WHITE);
    }

    /**
     * Null input does nothing. Otherwise it fills the header, loads the room and, for another
     * user, requests isPraised, whose answer comes back as an IsLikedEvent. It then hands the same
     * UserInfo to all three fragments and starts the country lookup. Called from init, the server
     * callback, the update event and every onResume, so each call repeats these requests.
     */
    private void bindUserInfo(UserInfo info) {
        if (info != null) {
            ImageLoadUtils.loadBigAvatar(this, info.getAvatar(), mBinding.avatarImage, false);
            loadRoomInfo(info);

            // Invisible characters are replaced before the nick goes to both the header and the
            // collapsed title.
            String nick = InvisibleCharUtils.replaceInvisibleChars(info.getNick());
            mBinding.followCountText.setText(nick);

            mBinding.giftCountText.setText(nick);

            UserViewHelper.bindAgeAndGender(mBinding.bottomLayout, mBinding.titleText, info.getGender(), info.getBirth());
            int ageBgResId = info.getGender() == 1 ? R.drawable.ic_male : R.drawable.ic_female;
            ContextCompat.getDrawable(this, ageBgResId);

            // An empty description shows the default intro; otherwise line breaks become spaces,
            // so "hi\nthere" is shown as "hi there".
            if (TextUtils.isEmpty(info.getUserDesc())) {
                mBinding.fansText.setText(R.string.default_instro);
            }else{
                String intro = info.getUserDesc();
                if (!TextUtils.isEmpty(intro)){
                    mBinding.fansText.setVisibility(View.VISIBLE);
                    intro = intro.replaceAll("\n", " ").replaceAll("\r", " ");
                    mBinding.fansText.setText(intro);
                }
            }

            mBinding.nameText.setText(String.valueOf(info.getFollowNum()));
            mBinding.tagText.setText(String.valueOf(info.getFansNum()));

            // new Date takes the birth value as epoch milliseconds.
            String constellation = StarUtils.getConstellation(new Date(info.getBirth()));
            if (constellation == null) {
                mBinding.ageText.setVisibility(View.GONE);
            } else {
                mBinding.ageText.setText(constellation);
                mBinding.ageText.setVisibility(View.GONE);
            }

            // The skill tag image is shown only when a tag is present; otherwise its visibility is
            // left unchanged.
            if (info.getUserInfoSkillVo() != null && !TextUtils.isEmpty(info.getUserInfoSkillVo().getSkillTag())) {
                ImageLoadUtils.loadImage(this, info.getUserInfoSkillVo().getSkillTag(), mBinding.iconImage1);
                mBinding.iconImage1.setVisibility(View.VISIBLE);
            }

            mBinding.followText.setText("ID:" + info.getSelnerexNo());

            bindLevels(info.getUserLevelVo());

            NobleInfo nobleInfo = info.getNobleInfo();
            HeadWearInfo headWearInfo = info.getUserHeadwear();
            // With noble info, the badge row shows the level's background and badge image; without
            // it, the badge image is cleared and the row hidden.
            if (nobleInfo != null){ // 贵族信息
                setNobleBadge(true, nobleInfo.getLevel());
                mBinding.infoLayout6.setVisibility(View.VISIBLE);
                nobleInfo.getZoneBg();
                NobleUtil.loadResource(NobleUtil.getBadgeByLevel(nobleInfo.getLevel()), mBinding.frameImage);
            }else{
                setNobleBadge(false, 0);
                mBinding.frameImage.setImageDrawable(null);
                mBinding.infoLayout6.setVisibility(View.GONE);
            }
            loadHeadWear(headWearInfo, nobleInfo);

            // levelImage is shown only for users whose number is flagged pretty.
            boolean prettyNo = info.isHasPrettySelnerexNo();
            mBinding.levelImage.setVisibility(prettyNo ? View.VISIBLE : View.GONE);
            // The reply to isPraised arrives as an IsLikedEvent handled by onIsLiked, which sets
            // the follow button.
            if (ModelHelper.getModel(IAuthModel.class).getCurrentUid() != info.getUid()) {
                ModelHelper.getModel(IPraiseModel.class)
                        .isPraised(ModelHelper.getModel(IAuthModel.class).getCurrentUid(), info.getUid()).subscribe();
            }

            infoFragment.setUserInfo(info);
            giftFragment.setUserInfo(info);
            carFragment.setUserInfo(info);
            loadCountryFlag(info.getCountryId());
            // defUser 6 shows the common_ic_user_icon_charge image and 2 the
            // common_ic_user_icon_official image; any other value hides badgeImage4.
            if (info.getDefUser() == 6) {
                mBinding.badgeImage4.setVisibility(View.VISIBLE);
                mBinding.badgeImage4.setImageResource(R.mipmap.common_ic_user_icon_charge);
            } else if (info.getDefUser() == 2) {
                mBinding.badgeImage4.setVisibility(View.VISIBLE);
                mBinding.badgeImage4.setImageResource(R.mipmap.common_ic_user_icon_official);
            } else {
                mBinding.badgeImage4.setVisibility(View.GONE);
            }

            // Worn badges go to slots 1 to 3 by their seq, and other seq values are skipped; a
            // slot with no badge in the list keeps what it showed before.
            if (!CollectionUtils2.isEmpty(info.getBadgeUserVo())) {
                for (BadgeWear badgeWear : info.getBadgeUserVo()
                ) {
                    if (badgeWear.getSeq() == 1) {
                        ImageLoadUtils.loadImage(context, badgeWear.getBadgeDefPic(), mBinding.badgeImage1, R.mipmap.ic_user_badge_default);
                    } else if (badgeWear.getSeq() == 2) {
                        ImageLoadUtils.loadImage(context, badgeWear.getBadgeDefPic(), mBinding.badgeImage2, R.mipmap.ic_user_badge_default);
                    } else if (badgeWear.getSeq() == 3) {
                        ImageLoadUtils.loadImage(context, badgeWear.getBadgeDefPic(), mBinding.badgeImage3, R.mipmap.ic_user_badge_default);
                    }
                }
            }
        }
    }

    /**
     * Copies only pid and photoUrl of each private photo into new objects and passes the list,
     * with the start position, to ShowPhotoActivity; userInfo must already be loaded.
     */
    private void openPhotoPreview(int position){
        ArrayList<UserPhoto> photoArrayList = new ArrayList<>();
        for (UserPhoto photo : userInfo.getPrivatePhoto()){
            UserPhoto photoItem = new UserPhoto();
            photoItem.setPid(photo.getPid());
            photoItem.setPhotoUrl(photo.getPhotoUrl());
            photoArrayList.add(photoItem);
        }
        Intent intent = new Intent(mActivity, ShowPhotoActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("photoList", photoArrayList);
        startActivity(intent);
    }

    /**
     * Starts this screen with userId as a long extra, read through init's fallback, and from set
     * to 2 for the three family screens or 1 otherwise. A context that is not an Activity needs
     * FLAG_ACTIVITY_NEW_TASK to start an activity. TAG is also used to log room entry.
     */
    public static final class IntentLauncher {
        public static final String TAG = UserInfoActivity.class.getSimpleName();
        public static void start(Context context, long uid) {
            Intent intent = new Intent(context, UserInfoActivity.class);
            intent.putExtra("userId", uid);

                int from = 1;
                if ((context instanceof FamilyHomeActivity) || (context instanceof FamilyMemberListActivity) || (context instanceof FamilyMemberSearchActivity)) {
                    from = 2;
                }

            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            intent.putExtra("from", from);
            context.startActivity(intent);
        }
    }

    /**
     * On API 23 and later, sets or clears only the light status bar flag on the decor view and
     * keeps the other flags; earlier versions are left alone. dark true sets the flag, which gives
     * dark status bar icons.
     */
    public static void setLightStatusBar(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = activity.getWindow().getDecorView();
            int ui = decorView.getSystemUiVisibility();
            if (dark) {
                ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(ui);
        }
    }

    /**
     * Moves the pager to the tapped tab position.
     */
    @Override
    public void onTabClick(int position) {
        mBinding.pager.setCurrentItem(position);
    }

    /**
     * Maps a noble level to its background drawable; levels with no case, such as 3 or 8, return
     * 0.
     */
    public int nobleBackground(int level){
        int resId = 0;
        switch (level){
            case 1:
                resId = R.drawable.bg_user_info_noble_1;
                break;
            case 2:
                resId = R.drawable.bg_user_info_noble_2;
                break;
            case 4:
                resId = R.drawable.bg_user_info_noble_4;
                break;
            case 5:
                resId = R.drawable.bg_user_info_noble_5;
                break;
            case 6:
                resId = R.drawable.bg_user_info_noble_6;
                break;
            case 7:
                resId = R.drawable.bg_user_info_noble_7;
                break;
        }
        return resId;
    }
}
