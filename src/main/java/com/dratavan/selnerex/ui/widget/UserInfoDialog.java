/*
 * Shows a user's profile card as a full-height bottom sheet and turns the viewer's room role into
 * actions on it. onCreate builds the views and then loadUserInfo fetches the profile.
 * applyUserInfo first lays out the menu grid, which records the follow, block and room-link views,
 * and only then runs the follow check, the bottom mic buttons and bindUserInfo, which rely on
 * those views. The bottom row comes from buildMicButtons, which picks mute, lock and seat buttons
 * from whether the viewer owns or administers the room and whether the card's user holds a seat.
 * Async subscriptions join one CompositeDisposable that is disposed and nulled on detach, so each
 * callback that adds to it checks it for null first.
 */
package com.dratavan.selnerex.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dratavan.selnerex.IntentNavigator;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.activity.AVRoomActivity;
import com.dratavan.selnerex.avroom.adapter.UpMicAdapter;
import com.dratavan.selnerex.avroom.widget.MessageView;
import com.dratavan.selnerex.avroom.widget.UserCardItem;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;
import com.dratavan.selnerex.family.view.activity.FamilyHomeActivity;
import com.dratavan.selnerex.ui.user.UserBadgeWallDialogActivity;
import com.dratavan.selnerex.ui.user.UserInfoActivity;
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity;
import com.dratavan.selnerex.ui.widget.marqueeview.DensityUtil;
import com.dratavan.selnerex.avroom.callback.UserCardMenus;
import com.dratavan.selnerex.utils.InvisibleCharUtils;
import com.dratavan.selnerex.utils.UserViewHelper;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.badge.model.BadgeWear;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.RoomMicroInfo;
import com.dratavan.xchat_android_core.bean.response.MicroQueueInfo;
import com.dratavan.xchat_android_core.config.H5UrlModel;
import com.dratavan.xchat_android_core.config.IConfigCore;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.family.model.IFamilyModel;
import com.dratavan.xchat_android_core.home.bean.CountryInfo;
import com.dratavan.xchat_android_core.home.model.IHomeModel;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.market_verify.IMarketVerifyModel;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.noble.NobleUtil;
import com.dratavan.xchat_android_core.praise.IPraiseModel;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bean.RoomResult;
import com.dratavan.xchat_android_core.room.model.BlackModel;
import com.dratavan.xchat_android_core.room.model.HomePartyModel;
import com.dratavan.xchat_android_core.room.model.inteface.IAvRoomModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.BaseInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.coremanager.CoreManager;
import com.dratavan.xchat_android_library.net.rxnet.callback.Callback;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_library.utils.StringUtils2;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Keeps the card's state between async answers: the viewed userId, whether it is the viewer, the
 * follow and block flags, and the menu views those answers redraw later.
 */
public class UserInfoDialog extends BottomSheetDialog implements
        View.OnClickListener {

    /**
     * Account whose card is shown; 0 never counts as the viewer's own card.
     */
    private long userId;
    private boolean isSelf;
    /**
     * Filled by checkPraised and by follow results; read by refreshFollowButton to pick its label
     * and icon.
     */
    private boolean followed;
    /**
     * Flipped by MarkBlackCallback after each confirmed block or unblock, and filled from the SDK
     * by checkBlocked.
     */
    boolean blocked;
    /**
     * Null before onCreate and again after detach; every add site tests for null so a late
     * subscription is simply not tracked.
     */
    private CompositeDisposable disposables;
    private HomePartyModel partyModel;
    /**
     * The follow button; stays null on the viewer's own card or when no selectable menu item
     * arrives, and every user of it checks for that.
     */
    private View praiseView;
    /**
     * The block button, set only for a pinned menu item on another user's card.
     */
    private View blackView;
    /**
     * A highlighted menu item held back until getUserRoom confirms the user has a room; only then
     * is it inflated and added.
     */
    private UserCardItem pendingMenuItem;
    /**
     * Either passed in by the first constructor or built in applyUserInfo once the profile is
     * known.
     */
    private List<UserCardItem> menuItems;
    private FamilyInfo familyInfo;
    private Context context;
    private UserInfo userInfo;
    private SimpleDraweeView avatarView;
    private SimpleDraweeView nobleWearView;
    private TextView nobleButton;
    /**
     * URL of the card background last loaded; starts empty so the first non-empty noble background
     * always loads, and a repeat of the same URL is skipped.
     */
    private String cardBgUrl = "";
    private TextView nickView;
    private SimpleDraweeView countryView;
    private TextView selnerexIdView;
    private ImageView genderView;
    private FlexboxLayout flexboxLayout;
    private SimpleDraweeView headWearView;
    private SimpleDraweeView badgeView;
    private ImageView defUserView;
    private AppCompatImageView newUserView;
    private AppCompatImageView goodNumberView;
    private SimpleDraweeView levelView;
    private SimpleDraweeView charmView;
    private SimpleDraweeView onlineTimeView;
    private TextView badgesText;
    private SimpleDraweeView badgeView1;
    private SimpleDraweeView badgeView2;
    private SimpleDraweeView badgeView3;
    private TextView familyNameLabel;
    private ImageView liveTagView;
    private SimpleDraweeView tagView;
    /**
     * Taken from the isAdmin argument and handed to UserCardMenus.buildUserCardMenu as its
     * fromRoom flag.
     */
    private boolean fromRoom = false;
    /**
     * The viewer's own uid, read in onCreate before loadUserInfo so checkPraised can use it.
     */
    private long currentUid;
    private Disposable chatRoomSubscription;

    /**
     * When false the bottom row holds only a home button and the block check is skipped.
     */
    private boolean showBottomButtons;
    /**
     * True when the caller supplied the menu list; false makes applyUserInfo build the list from
     * the loaded profile.
     */
    private boolean callbackSet = false;
    private GiftDialog.GiftSendListener callback = null;
    /**
     * Stays empty unless setRoomId runs before show(); the noble button's visibility and link both
     * depend on it.
     */
    private String roomId = "";
    private TextView familyText;

    /**
     * Caller-supplied menu items are used as given, so applyUserInfo will not rebuild them.
     */
    public UserInfoDialog(Context context, long userId, List<UserCardItem> cardItems, boolean showBottomButtons) {
        super(context, R.style.SelnerexUserInfoDialog);
        this.menuItems = cardItems;
        this.context = context;
        this.userId = userId;
        this.callbackSet = true;
        // 判断是否是自己
        this.isSelf = userId != 0 && this.userId == (ModelHelper.getModel(IAuthModel.class)).getCurrentUid();

        // Carries the mic open, close, lock and seat requests sent by the bottom buttons.
        this.partyModel = new HomePartyModel();
        this.showBottomButtons = showBottomButtons;
    }

    /**
     * Menus are built later from the profile; isAdmin is stored as fromRoom and isCurrentRoom
     * decides whether room actions appear.
     */
    public UserInfoDialog(Context context, long userId, boolean isAdmin, boolean isCurrentRoom, GiftDialog.GiftSendListener callback) {
        super(context, R.style.SelnerexUserInfoDialog);
        this.context = context;

        this.userId = userId;

        this.fromRoom = isAdmin;
        this.callback = callback;
        this.callbackSet = false;
        // 判断是否是自己
        this.isSelf = userId != 0 && this.userId == (ModelHelper.getModel(IAuthModel.class)).getCurrentUid();

        this.partyModel = new HomePartyModel();
        this.showBottomButtons = isCurrentRoom;
    }

    /**
     * A plain card: no room actions, no gift listener, and menus built from the profile.
     */
    public UserInfoDialog(Context context, long userId) {
        this(context, userId, false, false, null);
    }

    /**
     * Order matters: disposables must exist before loadUserInfo subscribes, and initViews must
     * find every view before the profile is bound to them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disposables = new CompositeDisposable();
        setContentView(R.layout.dialog_user_info);
        setCanceledOnTouchOutside(true);

        // Window is stretched to the full screen in both directions before the sheet is expanded.
        setDialogSize();
        // the card opens whole, its bar included (collapsed, the sheet shows only its top on a small screen)
        getBehavior().setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED);
        initViews();

        currentUid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        loadUserInfo();

        // Room events carry follow and unfollow results; this subscription is kept apart from
        // disposables and released on detach.
        chatRoomSubscription = IMNetEaseManager.get().getChatRoomEventObservable()
                .subscribe(event -> handleRoomEvent(event));
    }

    /**
     * Ends both the room-event subscription and every tracked request once the card leaves the
     * window, so no answer touches its views afterwards.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (chatRoomSubscription != null && !chatRoomSubscription.isDisposed()) {
            chatRoomSubscription.dispose();
            chatRoomSubscription = null;
        }

        if (disposables != null) {
            disposables.dispose();
            // Nulling it makes later onSubscribe calls skip registration instead of adding to a
            // disposed composite.
            disposables = null;
        }
    }

    /**
     * Sets the window's width and height to MATCH_PARENT so the sheet can cover the whole screen.
     */
    private void setDialogSize() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getRealMetrics(dm);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp); //此处设置位置窗体大小
    }

    /**
     * Finds and wires the static views; anything that depends on the profile is left for
     * bindUserInfo.
     */
    private void initViews() {
        // The seat grid starts hidden and the menu grid and bottom row shown; createUpMicButton
        // swaps them later.
        setMicButtonsVisible(false);

        nobleButton = findViewById(R.id.tv_open_noble);
        nobleButton.setOnClickListener(this);
        // Shown only when a room id was set before onCreate and the viewer is on a mic in that
        // room.
        if (!TextUtils.isEmpty(roomId) && AvRoomDataManager.get().isOnMic(roomId)) {
            nobleButton.setVisibility(View.VISIBLE);
        } else {
            nobleButton.setVisibility(View.GONE);
        }
        avatarView = findViewById(R.id.avatar);
        nobleWearView = findViewById(R.id.ll_noble_wear);
        nickView = findViewById(R.id.nick);
        countryView = findViewById(R.id.iv_country);
        selnerexIdView = findViewById(R.id.tv_selnerex_id);
        genderView = findViewById(R.id.iv_gender);
        flexboxLayout = findViewById(R.id.flexbox);
        headWearView = findViewById(R.id.iv_avatar_head_wear);
        badgeView = findViewById(R.id.iv_badge);
        // Hidden until loadHeadWear finds a noble badge to show.
        if (badgeView != null) {
            badgeView.setVisibility(View.GONE);
        }
        defUserView = findViewById(R.id.iv_def_user);
        newUserView = findViewById(R.id.iv_new_user);
        goodNumberView = findViewById(R.id.iv_good_number);
        levelView = findViewById(R.id.iv_user_level);
        charmView = findViewById(R.id.iv_user_charm);
        onlineTimeView = findViewById(R.id.iv_user_time);
        badgesText = findViewById(R.id.tv_badges);
        badgeView1 = findViewById(R.id.iv_badge_1);
        badgeView2 = findViewById(R.id.iv_badge_2);
        badgeView3 = findViewById(R.id.iv_badge_3);
        familyNameLabel = findViewById(R.id.tv_family_name_label);
        liveTagView = findViewById(R.id.iv_101);
        tagView = findViewById(R.id.iv_tag);
        familyText = findViewById(R.id.tv_family);
        familyText.setOnClickListener(this);

        View reportBtn = findViewById(R.id.ll_report);
        if (reportBtn != null) {
            // Nobody can report their own card, so the button is hidden and gets no listener.
            if (isSelf) {
                reportBtn.setVisibility(View.GONE);
            } else {
                reportBtn.setVisibility(View.VISIBLE);
                reportBtn.setOnClickListener(this);
            }
        }

        findViewById(R.id.cl_badge_wall).setOnClickListener(this);
        findViewById(R.id.fl_avatar_layout).setOnClickListener(this);
    }

    /**
     * Width 0 with weight 1 makes every button in the row share it equally; three buttons each get
     * a third.
     */
    private TextView createTextButton(String label) {
        TextView button = new TextView(getContext());
        button.setText(label);
        button.setTextColor(getContext().getResources().getColor(R.color.text_color_label));
        button.setTextSize(14);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.f);
        button.setLayoutParams(layoutParams);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    /**
     * A 1 dp wide, 18 dp tall line centered vertically between two bottom buttons.
     */
    private View createDivider() {
        View divider = new View(getContext());
        divider.setBackgroundColor(Color.parseColor("#E1E8EF"));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(getContext(), 1f),
                DensityUtils.dip2px(getContext(), 18));
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        divider.setLayoutParams(layoutParams);
        return divider;
    }

    /**
     * Rebuilds the bottom row from scratch, so calling it again does not stack buttons.
     */
    private void setupBottomButtons() {
        LinearLayout bottomButtons = findViewById(R.id.ll_bottom_buttons);
        if (bottomButtons == null) {
            return;
        }

        bottomButtons.removeAllViews();
        // Outside a room the only action is opening the user's home page.
        if (!showBottomButtons) {
            TextView homeButton = createHomeButton();
            bottomButtons.addView(homeButton);
            return;
        }

        boolean isAdmin = AvRoomDataManager.get().isRoomAdmin(
                ModelHelper.getModel(IAuthModel.class).getCurrentUid());
        boolean isOwner = AvRoomDataManager.get().isRoomOwner(
                ModelHelper.getModel(IAuthModel.class).getCurrentUid());
        // Role codes passed to buildMicButtons: owner is tested first, so an owner who is also an
        // admin gets 1, then admin 2, everyone else 3.
        int position;
        if (isOwner) {
            position = 1;
        } else if (isAdmin) {
            position = 2;
        } else {
            position = 3;
        }
        addButtons(position, bottomButtons);
    }

    /**
     * Opens the user's home page and closes the card; also used when no mic button applies.
     */
    private TextView createHomeButton() {
        TextView homeButton = createTextButton(context.getString(R.string.home));
        homeButton.setOnClickListener(v -> {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.data_dard_homepage_click,
                    "资料卡片-主页");
            IntentNavigator.openUserInfo(context, userId);
            dismiss();
        });
        return homeButton;
    }


    /**
     * Fetches the full country list, grouped by key, and shows the flag of the first entry in each
     * group whose id matches; a failed fetch leaves the flag as the layout has it.
     */
    private void loadCountry(int countryId) {
        ModelHelper.getModel(IHomeModel.class).getCountryList()
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers())
                .subscribe(new SingleObserver<LinkedHashMap<String, List<CountryInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onSuccess(LinkedHashMap<String, List<CountryInfo>> stringListLinkedHashMap) {
                        for (Map.Entry<String, List<CountryInfo>> entry : stringListLinkedHashMap.entrySet()) {
                            List<CountryInfo> value = entry.getValue();
                            for (CountryInfo countryInfo : value) {
                                if (countryInfo.getCountryId() == countryId) {
                                    countryView.setVisibility(View.VISIBLE);
                                    ImageLoadUtils.loadImage(context, countryInfo.getCountryPic(), countryView);
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Only a non-null answer fills the family line and stores familyInfo, which the tv_family
     * click needs to open the family page.
     */
    private void loadFamily(String familyId) {
        ModelHelper.getModel(IFamilyModel.class).loadFamilySimpleInfo(familyId)
                .subscribe(new SingleObserver<FamilyInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onSuccess(FamilyInfo family) {
                        if (family == null) {
                            return;
                        }
                        familyInfo = family;
                        familyText.setVisibility(View.VISIBLE);
                        MessageView.SpanTextBuilder builder = new MessageView.SpanTextBuilder(familyText);
                        // A left-to-right mark keeps the label and the family name in order when
                        // the name starts with right-to-left text.
                        builder.append("\u200e");
                        builder.appendWithSpan(getContext().getString(R.string.family_user_card_label), new ForegroundColorSpan(Color.parseColor("#2C2C58")));
                        builder.appendWithSpan(family.getFamilyName(), new ForegroundColorSpan(Color.parseColor("#7938FA")));
                        familyText.setText(builder.getText());

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed lookup hides the line rather than leaving an empty label.
                        familyText.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Lets outside code tie a request to the card's lifetime; null, already disposed, or arriving
     * after detach, the disposable is ignored.
     */
    public void addDisposable(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            if (disposables != null) {
                disposables.add(disposable);
            }
        }
    }

    /**
     * Block actions apply to the current room, so nothing happens outside one; the prompt text
     * depends on whether the user is already blocked.
     */
    private void onBlackListClick() {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) {
            return;
        }

        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.data_dard_join_blacklist_click,
                "资料卡片-加入黑名单");

        DialogManager dialogManager = new DialogManager(context);
        dialogManager.showOkCancelDialog(blocked ? BasicConfig.INSTANCE.getString(R.string.unblock_room_desc) : BasicConfig.INSTANCE.getString(R.string.block_room_desc),
                true, () -> markBlackUser(dialogManager));
    }

    /**
     * Sends !blocked, so true asks to block and false to unblock; MarkBlackCallback closes the
     * progress dialog and flips the flag on success.
     */
    public void markBlackUser(DialogManager dialog) {
        dialog.showProgressDialog(context);
        BlackModel.get().markRoomBlackUser(String.valueOf(AvRoomDataManager.get().getCurrentRoomInfo().getUid()),
                String.valueOf(userId),
                !blocked, new MarkBlackCallback(this, dialog));
    }

    /**
     * Leaving a seat while the room's calculator is on first shows a tip, unless the stored
     * preference says it was already seen; the tip's confirm runs downMic.
     */
    private void onDownMicRequest() {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) {
            return;
        }
        if (AvRoomDataManager.get().ismIsOpenCalculator() &&
                !SharedPreferenceUtils.getBoolean("calculator_tip_dialog_is_do_show", false)) {
            DialogManager dialogManager = new DialogManager(context);
            dialogManager.showTipDialog(context, context.getString(R.string.calculator_dialog_tip2), () -> downMic());
        } else {
            downMic();
        }
    }

    /**
     * Uses the viewer's own uid, not userId: the down-mic button is only built on the viewer's own
     * card.
     */
    private void downMic() {
        long currentUid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        DialogManager dialogManager = new DialogManager(context);
        dialogManager.showProgressDialog(context);
        RoomMicroInfo roomMicroInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(String.valueOf(currentUid));
        // No seat found for the viewer means there is nothing to leave, so the progress is closed
        // and a failure is shown.
        if (roomMicroInfo == null) {
            dialogManager.dismissDialog();
            ToastUtils.show(R.string.down_micro_failed);
            return;
        }
        // After detach there is nowhere to track the request, so it is not sent.
        if (disposables == null) {
            dialogManager.dismissDialog();
            return;
        }

        // The card stays open until the answer: success closes it, failure shows a toast, and the
        // progress dialog closes either way.
        disposables.add(ModelHelper.getModel(IAvRoomModel.class)
                .downMic(currentUid, roomMicroInfo.getPosition())
                .subscribe((response, throwable) -> {
                    dialogManager.dismissDialog();
                    if (throwable != null) {
                        ToastUtils.show(R.string.down_micro_failed);
                    } else {
                        dismiss();
                    }
                }));
    }

    /**
     * Counts the tap even when nothing is sent; an already followed user returns before the
     * request, so this button only follows.
     */
    private void onFollowClick() {
        if (userInfo == null) {
            return;
        }
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.data_card_follow_click,
                "资料卡片-关注TA");
        StatisticManager.Instance().umengEvent("RoomPage_PersonalCard_FollowClick", "A1210-关注按钮点击次数");
        if (followed) {
            return;
        }
        // With followed false here, the request passes true and a success lands in onFollowed.
        ModelHelper.getModel(IPraiseModel.class)
                .praise(userInfo.getUid(), !followed)
                .subscribe(new BeanObserver<String>() {
                               @Override
                               public void onSuccess(String s) {
                                   if (!followed) {
                                       onFollowed(true);
                                   } else {
                                       onUnfollowed(true);
                                   }
                               }

                               @Override
                               public void onErrorMsg(String msg) {
                                   ToastUtils.show(msg);
                               }
                           }
                );
    }


    /**
     * Redraws the follow button's text and icon from followed; does nothing when the card has no
     * follow button.
     */
    private void refreshFollowButton() {
        if (praiseView == null) {
            return;
        }
        TextView name = praiseView.findViewById(R.id.text);
        name.setText(followed ? context.getString(R.string.followed) : context.getString(R.string.follow));
        ImageView imageView = praiseView.findViewById(R.id.image);
        imageView.setImageResource(followed ? R.mipmap.icon_dialog_cancel_attent : R.mipmap.icon_dialog_attent);
    }

    /**
     * Redraws the block button's text and icon from blocked; does nothing when the card has no
     * block button.
     */
    private void refreshBlockButton() {
        if (blackView == null) {
            return;
        }
        TextView name = blackView.findViewById(R.id.text);
        name.setText(blocked ? context.getString(R.string.blocked) : context.getString(R.string.block));
        ImageView imageView = blackView.findViewById(R.id.image);
        imageView.setImageResource(blocked ? R.mipmap.icon_dialog_mark_black_list_remove : R.mipmap.icon_dialog_mark_black_list);
    }

    /**
     * Reached from the follow request and from room event 14; a false argument leaves the state
     * untouched.
     */
    @SuppressLint("CheckResult")
    private void onFollowed(boolean isSuccess) {
        if (isSuccess) {
            followed = true;
            refreshFollowButton();
            ToastUtils.show(BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.fan_success));
            // Re-fetches the viewed user's profile so its cached copy picks up the new follow; the
            // result itself is discarded.
            ModelHelper.getModel(IUserModel.class).getUserInfo(userId).subscribe();
        }
    }

    /**
     * Reached from room event 15; unlike onFollowed it shows no toast.
     */
    private void onUnfollowed(boolean isSuccess) {
        if (isSuccess) {
            followed = false;
            refreshFollowButton();
            ModelHelper.getModel(IUserModel.class).getUserInfo(userId).subscribe();
        }
    }

    /**
     * The user's own headwear wins: when it has a webp or picture, the noble headwear and the
     * noble card background are both skipped.
     */
    private void loadHeadWear() {
        NobleInfo nobleInfo = userInfo.getNobleInfo();
        boolean isLoadedWebp = false;
        HeadWearInfo headWearInfo = userInfo.getUserHeadwear();
        if (headWearInfo != null) {
            if (StringUtils2.isAnyNotEmpty(headWearInfo.getWebp(), headWearInfo.getPic())) {
                NobleUtil.loadHeadWear(headWearInfo.getWebp(), headWearInfo.getPic(), headWearView);
                isLoadedWebp = true;
            }
        }


        if (nobleInfo != null && !TextUtils.isEmpty(nobleInfo.getCardBg())) {
            // The background reloads only for a new URL, so binding twice with the same noble info
            // does not reload it.
            if (!isLoadedWebp && !TextUtils.isEmpty(nobleInfo.getCardBg()) && !cardBgUrl.equals(nobleInfo.getCardBg())) {
                cardBgUrl = nobleInfo.getCardBg();
                NobleUtil.loadResource(nobleInfo.getCardBg(), nobleWearView, R.drawable.bg_user_info_dialog_top);
            }
            if (StringUtils2.isAnyNotEmpty(nobleInfo.getHeadWear(), nobleInfo.getWebp())) {
                if (!isLoadedWebp) {
                    NobleUtil.loadHeadWear(nobleInfo.getWebp(), nobleInfo.getHeadWear(), headWearView);
                }
            }

            // The badge view was hidden in initViews and appears only here, for a non-empty noble
            // badge.
            if (!TextUtils.isEmpty(nobleInfo.getBadge())) {
                badgeView.setVisibility(View.VISIBLE);
                NobleUtil.loadResource(nobleInfo.getBadge(), badgeView);
            }
        }

    }

    /**
     * Fills every profile view and then starts the follow-up requests: country, family, the
     * delayed room link and the block check.
     */
    private void bindUserInfo() {
        if (userInfo == null) {
            return;
        }
        newUserView.setVisibility(userInfo.isNewUser() ? View.VISIBLE : View.GONE);
        goodNumberView.setVisibility(userInfo.isHasPrettySelnerexNo() ? View.VISIBLE : View.GONE);
        // Both checks can match; the later one sets the image, so a user matching both shows
        // common_ic_user_icon_charge. Neither hides the view, so its default visibility comes from
        // the layout.
        if (userInfo.isOfficial()) {
            defUserView.setVisibility(View.VISIBLE);
            defUserView.setImageResource(R.mipmap.common_ic_user_icon_official);
        }
        if (userInfo.getDefUser() == 6) {
            defUserView.setVisibility(View.VISIBLE);
            defUserView.setImageResource(R.mipmap.common_ic_user_icon_charge);
        }

        ImageLoadUtils.loadImage(context, userInfo.getAvatar(), avatarView, 100);
        nickView.setText(InvisibleCharUtils.replaceInvisibleChars(userInfo.getNick()));
        loadCountry(userInfo.getCountryId());
        selnerexIdView.setText("ID:" + userInfo.getSelnerexNo());
        // Gender 1 picks ic_male and any other value ic_female.
        genderView.setImageResource(userInfo.getGender() == 1 ? R.drawable.ic_male : R.drawable.ic_female);
        UserViewHelper.bindAgeAndGender(findViewById(R.id.v_gender), (TextView) findViewById(R.id.tv_age), userInfo.getGender(), userInfo.getBirth());

        // The family is fetched only for an id that is non-empty, not "0", and while market
        // checking is off; otherwise the line is hidden.
        if (!"0".equals(userInfo.getFamilyId())
                && !TextUtils.isEmpty(userInfo.getFamilyId())
                && !ModelHelper.getModel(IMarketVerifyModel.class).isMarketChecking()) {
            loadFamily(userInfo.getFamilyId());
        } else {
            familyText.setVisibility(View.GONE);
        }

        UserLevelVo userLevelVo = userInfo.getUserLevelVo();

        // Starts from whether level data exists, then each icon is refined below by whether its
        // own URL is present.
        levelView.setVisibility(userLevelVo == null ? View.GONE : View.VISIBLE);
        charmView.setVisibility(View.GONE);
        onlineTimeView.setVisibility(View.GONE);

        if (userLevelVo != null) {
            levelView.setVisibility(TextUtils.isEmpty(userLevelVo.getExperUrl()) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(userLevelVo.getExperUrl())) {
                ImageLoadUtils.loadImage(context, userLevelVo.getExperUrl(), levelView);
            }
            if (!TextUtils.isEmpty(userLevelVo.getCharmUrl())) {
                charmView.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadImage(context, userLevelVo.getCharmUrl(), charmView);
            }
            if (!TextUtils.isEmpty(userLevelVo.getLevelOnlineUrl())) {
                onlineTimeView.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadImage(context, userLevelVo.getLevelOnlineUrl(), onlineTimeView);
            }
        }

        // The skill tag image only turns visible; an empty tag leaves the view as the layout has
        // it.
        if (userInfo.getUserInfoSkillVo() != null) {
            liveTagView.setVisibility(userInfo.getUserInfoSkillVo().isLiveTag() ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(userInfo.getUserInfoSkillVo().getSkillTag())) {
                ImageLoadUtils.loadImage(context, userInfo.getUserInfoSkillVo().getSkillTag(), tagView);
                tagView.setVisibility(View.VISIBLE);
            }
        }

        // Badge slots follow seq 1, 2 and 3; any other seq is skipped, and a repeated seq
        // overwrites the earlier picture in that slot.
        badgesText.setText("");
        if (!CollectionUtils2.isEmpty(userInfo.getBadgeUserVo())) {
            for (BadgeWear badgeWear : userInfo.getBadgeUserVo()) {
                if (badgeWear.getSeq() == 1) {
                    ImageLoadUtils.loadImage(context, badgeWear.getBadgeDefPic(), badgeView1);
                } else if (badgeWear.getSeq() == 2) {
                    ImageLoadUtils.loadImage(context, badgeWear.getBadgeDefPic(), badgeView2);
                } else if (badgeWear.getSeq() == 3) {
                    ImageLoadUtils.loadImage(context, badgeWear.getBadgeDefPic(), badgeView3);
                }
            }
        }
        loadHeadWear();
        refreshNobleButton();
        // The held-back room link is added only for a user whose room lookup returns data with a
        // non-zero uid.
        if (pendingMenuItem != null) {
            ModelHelper.getModel(IAvRoomModel.class).getUserRoom(userInfo.getUid())
                    .subscribe(new SingleObserver<RoomResult>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            if (disposables != null) {
                                disposables.add(d);
                            }
                        }

                        @Override
                        public void onSuccess(RoomResult roomResult) {
                            if (roomResult.isSuccess()) {
                                if (roomResult.getData() == null || roomResult.getData().getUid() == 0) {
                                    return;
                                }

                                // This item is sized from a dimension resource divided by four,
                                // unlike the grid items, which use a quarter of the screen width.
                                int width = context.getResources().getDimensionPixelOffset(R.dimen.dp_room_user_dialog_width) / 4;
                                View view = LayoutInflater.from(getContext()).inflate(pendingMenuItem.layoutRes, flexboxLayout, false);
                                view.getLayoutParams().width = width;
                                TextView textView = view.findViewById(R.id.text);
                                textView.setText(pendingMenuItem.title);
                                ImageView imageView = view.findViewById(R.id.image);
                                imageView.setImageResource(pendingMenuItem.value);
                                // Opens the user's room with the fetched room info, so the room
                                // screen does not have to load it again.
                                view.setOnClickListener(v ->
                                        AVRoomActivity.startRoomWithInfo(context, roomResult.getData().getUid(), roomResult.getData())
                                );
                                flexboxLayout.addView(view);
                            } else {
                                ToastUtils.show(roomResult.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.show(R.string.get_room_info_error);
                        }
                    });
        }
        // Runs after the menus exist, so blackView is already set when its click is bound.
        bindBlockClick();
    }

    /**
     * Styled from the logged-in viewer's noble level, not the card's user; with no cached viewer
     * the layout's default look stays.
     */
    private void refreshNobleButton() {
        IUserModel userModel = ModelHelper.getModel(IUserModel.class);
        UserInfo loginUserInfo = userModel.getCacheLoginUserInfo();

        if (loginUserInfo != null) {
            if (loginUserInfo.getNobleInfo() != null && loginUserInfo.getNobleInfo().getLevel() > 0) {
                nobleButton.setBackgroundResource(R.drawable.icon_open_noble_short);
                nobleButton.setText(R.string.me_noble_item_text);
            } else {
                nobleButton.setBackgroundResource(R.drawable.icon_open_noble);
                nobleButton.setText(R.string.to_be_aristocracy);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Routes every click registered with this dialog as listener; other buttons use their own
        // lambdas.
        switch (v.getId()) {
            case R.id.tv_open_noble:
                H5UrlModel h5UrlModel = CoreManager.get(IConfigCore.class).getH5Urls();
                // Without configured H5 links there is no page to open, so the click does nothing.
                if (h5UrlModel == null) {
                    return;
                }
                String noblePageUrl = h5UrlModel.getNobleIntroUrl();
                // While the viewer is on a mic in a known room, the room id is appended as the id
                // query parameter.
                if (!TextUtils.isEmpty(roomId) && AvRoomDataManager.get().isOnMic(roomId)) {
                    noblePageUrl = noblePageUrl + "?id=" + roomId;
                }

                // When the web page returns, the viewer's own profile is refreshed so a new noble
                // level is picked up.
                CommonWebViewActivity.launchWithCallback(context, noblePageUrl, result ->
                        ModelHelper.getModel(IUserModel.class).updateCurrentUserInfo().subscribe()
                );
                break;
            case R.id.cl_badge_wall:
                UserBadgeWallDialogActivity.start(context, userId);
                StatisticManager.Instance().umengEvent("RoomPage_PersonalCard_BadgeClick", "A1211-勋章墙按钮点击次数");
                break;
            case R.id.ll_report:
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.data_dard_report_click,
                        "资料卡片-举报");
                IntentNavigator.openReport(context, userId);
                dismiss();
                break;
            // The avatar and the page button both open the full profile and close the card.
            case R.id.fl_avatar_layout:
            case R.id.user_info_page_btn:
                UserInfoActivity.IntentLauncher.start(context, userId);
                dismiss();
                break;
            case R.id.tv_family:
                // familyInfo is set only after loadFamily succeeds, so an early tap does nothing.
                if (familyInfo != null) {
                    FamilyHomeActivity.launch(getContext(), familyInfo.getFamilyId());
                }
                break;

        }
    }

    /**
     * The viewer's own card needs no follow state; other cards fetch it and enable the follow
     * button only once it is known.
     */
    private void checkPraised() {
        if (isSelf) {
            // Replaces the text TA with 我 in the family label on the viewer's own card.
            familyNameLabel.setText(familyNameLabel.getText().toString().replace("TA", "我"));
        } else {
            Disposable disposable = ModelHelper.getModel(IPraiseModel.class).isPraised(currentUid, userId)
                    .subscribe(isPraised -> {
                        // The flag is kept even when there is no follow button to redraw.
                        followed = isPraised;

                        if (praiseView == null) {
                            return;
                        }

                        refreshFollowButton();
                        // The listener is bound only after the state is known, so a tap cannot
                        // send a request based on the default false.
                        praiseView.setOnClickListener(v -> onFollowClick());
                    });
            if (disposables != null) {
                disposables.add(disposable);
            }
        }
    }

    /**
     * The seat grid and the pair of menu grid and bottom row are shown alternately, never
     * together.
     */
    private void setMicButtonsVisible(boolean show) {
        findViewById(R.id.recycler_view_mic).setVisibility(show ? View.VISIBLE : View.GONE);
        findViewById(R.id.layout_grid_button).setVisibility(show ? View.GONE : View.VISIBLE);
        findViewById(R.id.ll_bottom_buttons).setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Falls back to the home button when the viewer's role leaves no mic action for this user.
     */
    private void addButtons(Integer position, LinearLayout bottomButtons) {
        String uid = String.valueOf(userId);
        List<TextView> micButtons = buildMicButtons(uid, position);
        if (CollectionUtils2.isEmpty(micButtons)) {
            TextView homeButton = createHomeButton();
            bottomButtons.addView(homeButton);
            return;
        }

        for (TextView button : micButtons) {
            // A divider goes only between buttons: three buttons give button, divider, button,
            // divider, button.
            if (bottomButtons.getChildCount() > 0) {
                bottomButtons.addView(createDivider());
            }
            bottomButtons.addView(button);
        }
    }

    /**
     * The card closes at once; only a refusal is reported later, by OpenMicCallback's toast.
     */
    private TextView createOpenMicButton(int position) {
        TextView button = createTextButton(context.getString(R.string.no_forbid_mic));
        button.setOnClickListener(v -> {
            RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
            if (roomInfo == null) {
                return;
            }
            partyModel.openMicroPhone(position, roomInfo.getUid(),
                    new OpenMicCallback(this));
            dismiss();
        });
        return button;
    }

    /**
     * Counts the tap even when no room is open, then asks to mute the seat at this position and
     * closes the card.
     */
    private TextView createForbidMicButton(int position) {
        TextView button = createTextButton(context.getString(R.string.forbid_mic));
        button.setOnClickListener(v -> {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.data_dard_close_mic_click,
                    "资料卡片-闭麦");

            RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
            if (roomInfo == null) {
                return;
            }

            partyModel.closeMicroPhone(position, roomInfo.getUid(),
                    new CloseMicCallback(this));
            dismiss();
        });
        return button;
    }

    /**
     * Unlocking is refused in queue mode and in PK mode, each with its own toast, before any
     * request.
     */
    private TextView createUnlockMicButton(int position) {
        TextView button = createTextButton(context.getString(R.string.unlock_mic));
        button.setOnClickListener(v -> {
            RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
            if (roomInfo == null) {
                return;
            }
            if (AvRoomDataManager.get().isQueuingMicro()) {
                ToastUtils.show(R.string.pm_mode_can_not_unmute);
                return;
            }

            if (AvRoomDataManager.get().isOpenPKMode()) {
                ToastUtils.show(R.string.pk_mode_can_not_unmute);
                return;
            }

            // The result is not observed, so neither success nor failure is shown.
            partyModel.unLockMicroPhone(position, roomInfo.getUid() + "", ModelHelper.getModel(IAuthModel.class).getTicket())
                    .subscribe();
            dismiss();
        });
        return button;
    }

    /**
     * Locking is refused in queue mode; otherwise LockMicCallback reports a refusal after the card
     * has closed.
     */
    private TextView createLockMicButton(int position) {
        TextView button = createTextButton(context.getString(R.string.lock_mic));
        button.setOnClickListener(v -> {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.data_dard_lock_mic_click,
                    "资料卡片-锁麦");
            StatisticManager.Instance().umengEvent("RoomPage_PersonalCard_LockMicClick", "A1205-房间锁麦点击次数");

            RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
            if (roomInfo == null) {
                return;
            }

            if (AvRoomDataManager.get().isQueuingMicro()) {
                ToastUtils.show(R.string.pm_mode_can_not_mute_mic);
                return;
            }

            partyModel.lockMicroPhone(position, roomInfo.getUid() + "",
                    ModelHelper.getModel(IAuthModel.class).getTicket(),
                    new LockMicCallback(this));
            dismiss();
        });
        return button;
    }

    /**
     * Runs the calculator tip check before leaving the seat; the statistic is sent whatever the
     * outcome.
     */
    private TextView createDownMicButton() {
        TextView button = createTextButton(context.getString(R.string.down_mic_text));
        button.setOnClickListener(v -> {
            onDownMicRequest();
            StatisticManager.Instance().umengEvent("RoomPage_LeaveMicClick", "A1225-用户主动下麦的次数");
        });
        return button;
    }

    /**
     * Swaps the menus for a four-column seat grid; picking a seat either seats the viewer or
     * invites the card's user.
     */
    private TextView createUpMicButton() {
        TextView button = createTextButton(context.getString(R.string.embrace_up_mic));
        button.setOnClickListener(v -> {
            setMicButtonsVisible(true);
            RecyclerView recyclerView = findViewById(R.id.recycler_view_mic);
            UpMicAdapter upMicAdapter = new UpMicAdapter(context, (item) -> {
                // On the viewer's own card the pick seats the viewer at that position directly.
                if (isSelf) {
                    //根据position开始麦上坐下
                    RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
                    if (roomInfo == null) {
                        return;
                    }

                    partyModel.upMic(userId, item, true)
                            .compose(RxHelper.handleSchedulers())
                            .subscribe(new UpMicCallback(this));
                    dismiss();
                } else {
                    // Another user is invited through the SDK; a user whose getDefUser() is 3 is
                    // refused with a toast before any invite.
                    String userName = userInfo != null ? userInfo.getNick() : null;
                    //抱ta上麦
                    if (userInfo != null && userInfo.getDefUser() == 3) {
                        ToastUtils.show(R.string.unable_to_up_mic_by_level);
                        return;
                    }
                    // The invite carries the user's id and nick; the nick is null when the profile
                    // never loaded.
                    BaseInfo baseInfo = new BaseInfo(userId, userName);
                    IMNetEaseManager.get().inviteMicroPhoneBySdk(baseInfo, item).subscribe();

                    dismiss();
                }

            });
            // The layout manager and adapter are set on every tap, so a second tap replaces the
            // adapter.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
            recyclerView.setAdapter(upMicAdapter);


        });
        return button;
    }

    /**
     * 构建麦上功能区
     */
    public List<TextView> buildMicButtons(String uid, int adminRole) {
        // Returns an empty list outside a room, which makes addButtons fall back to the home
        // button.
        List<TextView> buttons = new ArrayList<>();
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) {
            return buttons;
        }

        // Integer.MIN_VALUE, or no seat info at that position, means the mute and lock buttons are
        // left out.
        int position = AvRoomDataManager.get().getMicRealPosition(Long.valueOf(uid));
        RoomMicroInfo roomMicroInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(position);

        String myUidStr = String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid());
        // "0" never counts as the viewer, so a card for uid 0 is always treated as another user.
        boolean tempIsSelf = !TextUtils.equals("0", uid) && Objects.equals(myUidStr, uid);
        boolean isAdmin = AvRoomDataManager.get().isRoomAdmin(uid);
        // Normal here means neither owner nor admin of the room; only such users can be muted by
        // an admin.
        boolean isNormal = !AvRoomDataManager.get().isRoomOwner(uid) && !isAdmin;
        boolean isOnMic = AvRoomDataManager.get().isOnMic(uid);

        // Owner order: mute toggle, then seat action, then lock toggle. For another user seated
        // and muted on an unlocked seat this gives open mic and lock mic.
        if (adminRole == 1) {//自己是房主
            //开闭麦操作
            if (position != Integer.MIN_VALUE && roomMicroInfo != null) {
                if (roomMicroInfo.isMicMute()) {
                    TextView openMic = createOpenMicButton(position);
                    buttons.add(openMic);
                } else {
                    TextView closeMic = createForbidMicButton(position);
                    buttons.add(closeMic);
                }
            }

            //上下麦
            if (tempIsSelf) {
                // The owner can leave a seat from their own card, except in a CP room, where no
                // down button is added.
                if (isOnMic) {
                    if (!AvRoomDataManager.get().isCpRoom()) {
                        TextView button = createDownMicButton();
                        buttons.add(button);
                    }
                } else {
                    TextView button = createUpMicButton();
                    buttons.add(button);
                }
            } else {
                // For another user the owner can only pull them onto a seat; there is no button to
                // remove them.
                if (!isOnMic) {
                    TextView button = createUpMicButton();
                    buttons.add(button);
                }
            }

            if (position != Integer.MIN_VALUE && roomMicroInfo != null) {
                //锁麦
                if (roomMicroInfo.isMicLock()) {
                    TextView button = createUnlockMicButton(position);
                    buttons.add(button);
                } else {
                    TextView button = createLockMicButton(position);
                    buttons.add(button);
                }
            }
        } else {
            // An admin has the owner's choices on their own card, except that leaving a seat is
            // offered in a CP room too.
            if (adminRole == 2) {//自己管理员
                if (tempIsSelf) {//自己
                    if (position != Integer.MIN_VALUE && roomMicroInfo != null) {
                        //开闭麦
                        if (roomMicroInfo.isMicMute()) {
                            TextView openMic = createOpenMicButton(position);
                            buttons.add(openMic);
                        } else {
                            TextView button = createForbidMicButton(position);
                            buttons.add(button);
                        }
                    }
                    //上下麦
                    if (isOnMic) {
                        TextView button = createDownMicButton();
                        buttons.add(button);
                    } else {
                        TextView button = createUpMicButton();
                        buttons.add(button);
                    }
                } else {//管理资料
                    // On another user's card an admin can always unmute a seat but can mute it
                    // only for a normal member, not for the owner or another admin.
                    if (position != Integer.MIN_VALUE && roomMicroInfo != null) {
                        //开闭麦
                        if (roomMicroInfo.isMicMute()) {
                            TextView openMic = createOpenMicButton(position);
                            buttons.add(openMic);
                        } else if (isNormal) {
                            TextView closeMic = createForbidMicButton(position);
                            buttons.add(closeMic);
                        }
                    }
                    //上麦
                    if (!isOnMic) {
                        TextView button = createUpMicButton();
                        buttons.add(button);
                    }
                }

                // Admins may lock or unlock the user's seat whether or not the card is their own.
                if (position != Integer.MIN_VALUE && roomMicroInfo != null) {
                    //锁麦
                    if (roomMicroInfo.isMicLock()) {
                        TextView button = createUnlockMicButton(position);
                        buttons.add(button);
                    } else {
                        TextView button = createLockMicButton(position);
                        buttons.add(button);
                    }
                }
            } else {//普通成员
                //自己
                if (tempIsSelf) {
                    // A normal member gets a button only on their own card, and only to leave a
                    // seat.
                    if (isOnMic) {
                        TextView button = createDownMicButton();
                        buttons.add(button);
                    }
                }
            }
        }
        return buttons;
    }

    /**
     * Must be called before show(): initViews reads roomId in onCreate to decide the noble
     * button's visibility.
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Any failure shows the error's message, or a generic network text when it has none, and
     * closes the card, since there is nothing to show.
     */
    private void loadUserInfo() {
        ModelHelper.getModel(IUserModel.class).getUserInfo(userId)
                .subscribe(new SingleObserver<UserInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        applyUserInfo(userInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            ToastUtils.show(e.getMessage());
                        } else {
                            ToastUtils.show(getContext().getString(R.string.network_error_try_again));
                        }
                        UserInfoDialog.this.dismiss();
                    }
                });
    }

    /**
     * Order matters: addMenuItems sets praiseView, blackView and pendingMenuItem, which
     * checkPraised, the room lookup in bindUserInfo and bindBlockClick then read.
     */
    private void applyUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;

        // Menus built here depend on the profile, fromRoom, showBottomButtons and the gift
        // listener given to the second constructor.
        if (!callbackSet) {
            this.menuItems = UserCardMenus.buildUserCardMenu(context, this.userInfo, fromRoom, true, showBottomButtons, callback, this);
        }
        addMenuItems(menuItems);
        checkPraised();

        setupBottomButtons();
        bindUserInfo();

    }

    /**
     * 是否已经处于黑名单的状态
     */
    private void checkBlocked() {
        // Block state is per room, so there is nothing to check outside one.
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) {
            return;
        }
        Disposable disposable = IMNetEaseManager.get().checkIsBlockBySdk(AvRoomDataManager.get().getCurrentRoomInfo().getUid(),
                userId).subscribe(aBoolean -> {
            // A failed check still redraws the button, using whatever blocked already holds.
            blocked = aBoolean;
            refreshBlockButton();
        }, throwable -> refreshBlockButton());
        if (disposables != null) {
            disposables.add(disposable);
        }
    }

    /**
     * Binds the block button and, on another user's in-room card, fetches the current block state.
     */
    final void bindBlockClick() {
        if (blackView != null) {
            // Replaces the listener addMenuItems gave the pinned item, so a tap always goes
            // through the confirm prompt.
            blackView.setOnClickListener(v -> onBlackListClick());
        }

        if (isSelf || !showBottomButtons) {
            return;
        }
        checkBlocked();
    }

    /**
     * Inflates kind 0 items into the grid, each a quarter of the screen wide; on a 1080 px screen
     * each is 270 px, four to a row.
     */
    private void addMenuItems(List<UserCardItem> menus) {
        if (CollectionUtils2.isEmpty(menus)) {
            findViewById(R.id.layout_grid_button).setVisibility(View.GONE);
            return;
        }

        int width = DensityUtil.getScreenWidth(getContext()) / 4;
        flexboxLayout.removeAllViews();
        List<UserCardItem> pendingItems = new ArrayList<>();
        for (int i = 0; i < menus.size(); i++) {
            UserCardItem item = menus.get(i);
            // Kind 1 items are dropped and kind 2 items are set aside in pendingItems; only kind 0
            // items can appear in the grid.
            switch (item.kind) {
                case 0:
                    View view = LayoutInflater.from(getContext()).inflate(item.layoutRes, flexboxLayout, false);
                    view.getLayoutParams().width = width;
                    TextView textView = view.findViewById(R.id.text);
                    textView.setText(item.title);
                    ImageView imageView = view.findViewById(R.id.image);
                    imageView.setImageResource(item.value);
                    // The selectable item becomes the follow button; it gets no listener here,
                    // since checkPraised binds one once the follow state is known.
                    if (item.selectable) {
                        if (!isSelf) {
                            flexboxLayout.addView(view);
                            praiseView = view;
                        }
                    } else if (item.highlighted) {
                        // On another user's card the highlighted item is held back for the room
                        // lookup in bindUserInfo; on the viewer's own card it is dropped.
                        if (!isSelf) {
                            pendingMenuItem = item;
                        }
                    } else if (item.pinned) {
                        // On another user's card the pinned item becomes the block button;
                        // bindBlockClick later replaces this listener.
                        if (!isSelf) {
                            view.setOnClickListener(v -> {
                                item.clickAction.onClick();
                                // A flagged item keeps the card open after its action; any other
                                // closes it.
                                if (!item.flagged) {
                                    dismiss();
                                }
                            });
                            flexboxLayout.addView(view);
                            blackView = view;
                        }
                    } else {
                        // Ordinary items are shown on every card, including the viewer's own.
                        view.setOnClickListener(v -> {
                            item.clickAction.onClick();
                            if (!item.flagged) {
                                dismiss();
                            }
                        });
                        flexboxLayout.addView(view);
                    }
                    break;
                case 1:
                    break;
                case 2:
                    pendingItems.add(item);
                    break;
            }
        }

        // Hides the grid when every item was filtered out, for example all items on the viewer's
        // own card being follow, block or room items.
        if (flexboxLayout.getChildCount() == 0) {
            findViewById(R.id.layout_grid_button).setVisibility(View.GONE);
        }
    }

    private void handleRoomEvent(RoomEvent event) {
        // A null event or event code 0 carries nothing to act on.
        if (event == null || event.getEvent() == 0) {
            return;
        }
        // 14: follow result, 15: unfollow result
        switch (event.getEvent()) {
            case 14:
                onFollowed(event.isSuccess());
                break;
            case 15:
                onUnfollowed(event.isSuccess());
                break;
            default:
                break;
        }
    }

    /**
     * The answer to a block or unblock: the state flips and the button shows it; a refusal shows
     * the server's message.
     */
    private static class MarkBlackCallback implements BlackModel.resultCallBack {
        /**
         * The dialog is held until the server answers, so the flip lands on the card that sent the
         * request.
         */
        private final UserInfoDialog owner;
        private final DialogManager dialog;

        MarkBlackCallback(UserInfoDialog owner, DialogManager dialog) {
            this.owner = owner;
            this.dialog = dialog;
        }

        @Override
        public void onSuccess(String message, String uid, String blackUids) {
            dialog.dismissDialog();
            // Flips rather than setting a value, which matches the request only while no other
            // change to blocked came in between.
            owner.blocked = !owner.blocked;
            owner.refreshBlockButton();
        }

        @Override
        public void onFailed(int code, String message) {
            // The server's message is shown as is; blocked stays unchanged.
            dialog.dismissDialog();
            ToastUtils.show(message);
        }
    }

    /** Reports a refused seat request (open, close or lock a mic) after the card has closed. */
    private static class MicActionCallback implements Callback<String> {
        /**
         * Stored for subclasses; the shown handlers only toast.
         */
        final UserInfoDialog owner;

        MicActionCallback(UserInfoDialog owner) {
            this.owner = owner;
        }

        /**
         * A success needs no action: the card closed when the request was sent.
         */
        @Override
        public void onSuccess(String uid) {
        }

        @Override
        public void onFail(int errCode, String error) {
            ToastUtils.show(error);
        }
    }

    /**
     * Behaves exactly like MicActionCallback, for open-mic requests.
     */
    private static class OpenMicCallback extends MicActionCallback {
        OpenMicCallback(UserInfoDialog owner) {
            super(owner);
        }
    }

    /**
     * Behaves exactly like MicActionCallback, for close-mic requests.
     */
    private static class CloseMicCallback extends MicActionCallback {
        CloseMicCallback(UserInfoDialog owner) {
            super(owner);
        }
    }

    /**
     * Behaves exactly like MicActionCallback, for lock-mic requests.
     */
    private static class LockMicCallback extends MicActionCallback {
        LockMicCallback(UserInfoDialog owner) {
            super(owner);
        }
    }

    /** Taking a seat from one's own card: the seat shows through the room's mic events; a refusal is shown. */
    private static class UpMicCallback implements SingleObserver<MicroQueueInfo> {
        private final UserInfoDialog owner;

        UpMicCallback(UserInfoDialog owner) {
            this.owner = owner;
        }

        /**
         * The subscription joins the card's disposables unless the card has already detached.
         */
        @Override
        public void onSubscribe(Disposable d) {
            if (owner.disposables != null) {
                owner.disposables.add(d);
            }
        }

        @Override
        public void onSuccess(MicroQueueInfo microQueueInfo) {
        }

        /**
         * Shows the error's own message; no fallback text is given when it has none.
         */
        @Override
        public void onError(Throwable e) {
            ToastUtils.show(e.getMessage());
        }
    }
}
