/*
 * Runs a one-to-one chat screen for the account it receives. The screen builds a message fragment
 * for that account and surrounds it with toolbar extras: a title with a noble badge, an
 * online-state subtitle, a blacklist tip and button, a stranger tip bar and an attention button.
 * onCreate loads this state and registers IM SDK observers and the EventBus subscription, and
 * onDestroy unregisters them with the same calls. Contact, user-info and online-state callbacks
 * re-run the loaders so the toolbar and tip bar follow changes made elsewhere. The isResumed flag
 * limits the typing toast to when the screen is visible.
 */
package com.dratavan.selnerex.ui.im.avtivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.api.model.main.OnlineStateChangeObserver;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.common.widget.GlideImageSpan;
import com.dratavan.selnerex.ui.im.fragment.MessageFragmentBase;
import com.dratavan.selnerex.ui.widget.BlackListDialogItem;
import com.dratavan.tutu.mentoring_relationship.dialog.MentoringSuccessDialog;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.im.friend.IMFriendModel;
import com.dratavan.xchat_android_core.mentoring_relationship.event.MentoringSuccessEvent;
import com.dratavan.xchat_android_core.noble.NobleUtil;
import com.dratavan.xchat_android_core.praise.IPraiseModel;
import com.dratavan.xchat_android_core.praise.event.IsLikedEvent;
import com.dratavan.xchat_android_core.praise.event.PraiseEvent;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.ListUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 点对点聊天界面
 * <p/>
 */
public class NimP2PMessageActivity extends NewBaseMessageActivity implements BlackListHost {

    private UserInfoObserver userInfoObserver;

    /**
     * Set true in onResume and false in onStop, so notifications that arrive between stop and the
     * next resume are dropped by handleCustomNotification.
     */
    private boolean isResumed = false; // 界面是否可见

    public static long assistantAccount = 70006809L; // 小助手账号

    public static long officialAccount = 70002101L; // 官方账号

    private View blackListButton;

    private View attentionButton;

    private View tipsLayout;
    private ImageView closeTipsButton;

    /**
     * The activity is started only after the user lookup completes, whether it succeeds or fails.
     * On success the user's region goes into the "language" extra, or "en" when the region is
     * empty. A null user or a failed lookup starts the chat with no language extra.
     */
    public static void startChat(Context context, String account) {
        Intent intent = new Intent();
        intent.putExtra("account", account);
        intent.putExtra("customization", NimUIKitImpl.commonP2PSessionCustomization);
        intent.setClass(context, NimP2PMessageActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance at the top of the task instead of
        // stacking a second chat screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        UserModel.get().getUserInfo(Long.valueOf(account)).subscribe(new Consumer<UserInfo>() {
            @Override
            public void accept(UserInfo userInfo) throws Exception {
                if (userInfo != null) {
                    intent.putExtra("language",
                            TextUtils.isEmpty(userInfo.getRegion()) ? "en" : userInfo.getRegion());
                }
                context.startActivity(intent);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                context.startActivity(intent);
            }
        });
    }

    /**
     * Unlike startChat, this starts at once with no user lookup, so no language extra is set. The
     * gameId travels in the intent and getFragment copies it into the fragment arguments.
     */
    public static void startChatWithGame(Context context, String account,
                                         String gameId) {
        Intent intent = new Intent();
        intent.putExtra("account", account);
        intent.putExtra("customization", NimUIKitImpl.commonP2PSessionCustomization);
        intent.putExtra("gameId", gameId);
        intent.setClass(context, NimP2PMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The loaders and registrations below run after the base setup, and each registration made
        // here is undone by the matching false call in onDestroy.
        super.onCreate(savedInstanceState);

        setupBlackListButton();
        loadUserInfo();
        updateOnlineStatus();
        registerObservers(true);
        registerOnlineStateObserver(true);
        EventBus.getDefault().register(this);

        loadSessionExtras();
    }

    /**
     * 根据是否为好友等条件显示或隐藏提示栏
     */
    private void loadSessionExtras() {
        tipsLayout = findViewById(R.id.rl_tips);
        closeTipsButton = findViewById(R.id.iv_close_tips);
        // The tip bar is shown only for a stranger who is not the official or assistant account
        // and whose tip has not been closed before; a failed friend lookup counts as a stranger.
        IMFriendModel.get().isMyFriend(account).compose(bindToLifecycle()).subscribe((isFriend, error) -> {
            if (needShowCloseTips(Boolean.TRUE.equals(isFriend))) {
                tipsLayout.setVisibility(View.VISIBLE);
                closeTipsButton.setOnClickListener(view -> {
                    IMFriendModel.get().addCloseTipsAccount(account);
                    tipsLayout.setVisibility(View.GONE);
                });
            } else {
                tipsLayout.setVisibility(View.GONE);
            }
        });
    }

    
    /**
     * Example: for a non-friend stranger whose tip was never closed this returns true. If the
     * account is the official or assistant id, is a friend, or was saved through
     * addCloseTipsAccount, it returns false.
     */
    private boolean needShowCloseTips(boolean isFriend) {
        return !isFriend && !Objects.equals(account, String.valueOf(officialAccount))
                && !Objects.equals(account, String.valueOf(assistantAccount)) && !IMFriendModel.get().hasCloseTips(account);
    }

    
    /**
     * Returns early for the official and assistant accounts, so blackListButton stays null for
     * them and the button is never shown.
     */
    private void setupBlackListButton() {
        // 官方账号和小助手不显示拉黑按钮
        if (account.equals(String.valueOf(officialAccount))) {
            return;
        }

        if (Objects.equals(account, String.valueOf(assistantAccount))) {
            return;
        }

        blackListButton = findViewById(R.id.iv_add_black_list);
        blackListButton.setVisibility(View.VISIBLE);
        blackListButton.setOnClickListener(view -> {
            // Reads the account from the intent again at click time. Blacklist membership is also
            // checked then, so the single menu item offers unblock or block according to the
            // current state.
            final String account = getIntent().getStringExtra("account");
            BlackListDialogItem item;
            if (BlackListManager.getInstance().isInBlackList(account)) {
                item = new BlackListDialogItem(getString(R.string.unblock), () -> showUnblockConfirm(account));

            } else {
                item = new BlackListDialogItem(getString(R.string.block), () -> showBlockConfirm(account));
            }

            List<BlackListDialogItem> list = new ArrayList<>();
            list.add(item);
            // The popup holds one item plus a cancel entry. Choosing the item opens a confirm
            // dialog whose listener receives this activity and the account.
            getDialogManager().showCommonPopupDialog(list, getString(R.string.cancel), false);
        });
    }

    /**
     * 解除拉黑
     */
    private void showUnblockConfirm(String account) {
        getDialogManager().showOkCancelDialog(getString(R.string.unblock_room_desc), true,
                new UnblockConfirmListener(this, account));
    }

    /**
     * Success or failure is reported only by a toast. The toolbar tip is refreshed separately
     * through the contact observer's blacklist callbacks. bindToLifecycle ties the request to this
     * activity's lifecycle.
     */
    public final void removeFromBlacklist(String account) {
        BlackListManager.getInstance().removeFromBlackList(account)
                .compose(bindToLifecycle())
                .subscribe(result -> {
                    toast(getString(R.string.remove_from_blacklist_success));
                }, throwable -> {
                    toast(getString(R.string.remove_from_blacklist_failure));
                });
    }


    private void showBlockConfirm(String account) {
        getDialogManager().showOkCancelDialog(getString(R.string.block_room_desc), true,
                new BlockConfirmListener(this, account));
    }

    public final void addToBlacklist(String account) {
        BlackListManager.getInstance().addToBlackList(account)
                .compose(bindToLifecycle())
                .subscribe(list -> {
                    toast(getString(R.string.add_to_blacklist_success));
                }, throwable -> {
                    toast(getString(R.string.add_to_blacklist_failure));
                });

    }

    /**
     * Hides the tip first and shows it only when the blacklist is non-empty and contains this
     * account. An empty or missing list therefore leaves it hidden.
     */
    private void updateBlackTipVisibility() {
        TextView textView = getToolbar().findViewById(R.id.tv_add_black_tip);
        List<String> list;
        textView.setVisibility(View.GONE);
        list = BlackListManager.getInstance().getBlackList();
        if (!ListUtils.isListEmpty(list)) {
            textView.setVisibility(list.contains(account) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        registerObservers(false);
        registerOnlineStateObserver(false);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isResumed = false;
    }

    /**
     * 初始化Toolbar，设置贵族勋章和用户名称
     */
    @SuppressLint("CheckResult")
    private void loadUserInfo() {
        // The result is bound until DESTROY so a late answer does not update a destroyed screen.
        // Errors are swallowed, which leaves the title as it was.
        UserModel.get().getUserInfo(Long.valueOf(account)).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<UserInfo>() {
            @Override
            public void accept(UserInfo userInfo) throws Exception {
                // Without noble info an empty path is passed. Whenever no drawable results, the
                // title is built without the badge.
                final Drawable drawable = Drawable.createFromPath(userInfo.getNobleInfo() != null ? NobleUtil.getLocalResourcePath(userInfo.getNobleInfo().getBadge()) : "");
                TextView title = getToolbar().findViewById(R.id.tv_toolbar_title);
                // A leading space is added only when a badge exists, to hold the image span.
                // Example: a user named Ann with a badge gives " Ann", and index 0 to 1 is
                // replaced by the badge.
                String name = (drawable == null ? "" : " ") + UserInfoHelper.getUserTitleName(account, SessionTypeEnum.P2P);
                SpannableStringBuilder spannable = new SpannableStringBuilder(name);
                if (drawable != null) {
                    int imageSize = (int) getResources().getDimension(R.dimen.badge_tab_category_height);
                    // Both bounds use the badge dimension, so the badge is drawn as a square of
                    // that size.
                    drawable.setBounds(0, 0, imageSize, imageSize);
                    spannable.setSpan(new GlideImageSpan(drawable), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                title.setText(spannable);
                title.setVisibility(View.VISIBLE);

                // attentionButton is assigned only once user info arrives. The event handlers
                // below use this field to show or hide it.
                attentionButton = findViewById(R.id.iv_attention);

                // The praise check runs only when the chat partner is not the current user. Its
                // subscriber ignores the result and any error.
                if (AuthModel.get().getCurrentUid() != userInfo.getUid()) {
                    ModelHelper.getModel(IPraiseModel.class).isPraised(AuthModel.get().getCurrentUid(), userInfo.getUid()).subscribe(isLike -> {}, error -> {});
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
        // Clears the default activity title, so the toolbar's own title view is the one that shows
        // the name.
        setTitle("");

        // The same blacklist tip logic as updateBlackTipVisibility, run at load time.
        TextView textView = getToolbar().findViewById(R.id.tv_add_black_tip);
        List<String> list;
        textView.setVisibility(View.GONE);
        list = BlackListManager.getInstance().getBlackList();
        if (!ListUtils.isListEmpty(list)) {
            textView.setVisibility(list.contains(account) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * One flag drives both directions, so onCreate and onDestroy make the same three
     * registrations: user info, custom notifications and contact changes.
     */
    private void registerObservers(boolean register) {
        if (register) {
            registerUserInfoObserver();
        } else {
            unregisterUserInfoObserver();
        }

        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, register);
        NimUIKit.getContactChangedObservable().registerObserver(contactChangedObserver, register);
    }

    /**
     * When online state is disabled, registration is skipped in both directions and the subtitle
     * is never set.
     */
    private void registerOnlineStateObserver(boolean register) {
        if (!NimUIKitImpl.enableOnlineState()) {
            return;
        }
        NimUIKitImpl.getOnlineStateChangeObservable().registerOnlineStateChangeListeners(onlineStateObserver, register);
    }

    private void updateOnlineStatus() {
        if (!NimUIKitImpl.enableOnlineState()) {
            return;
        }
        setToolbarSubtitle(NimUIKitImpl.getOnlineStateContentProvider().getDetailDisplay(account));
    }

    /**
     * Reacts only when the changed set includes this chat's account. Other accounts' state changes
     * are ignored.
     */
    OnlineStateChangeObserver onlineStateObserver = new OnlineStateChangeObserver() {
        @Override
        public void onlineStateChange(Set<String> accounts) {
            // 更新 toolbar online 状态
            if (accounts.contains(account)) {
                updateOnlineStatus();
            }
        }
    };

    /**
     * Each friend or blacklist callback re-runs the tip-bar check whatever accounts changed. The
     * blacklist callbacks also refresh the toolbar blacklist tip.
     */
    ContactChangedObserver contactChangedObserver = new ContactChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            loadSessionExtras();
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            loadSessionExtras();
        }

        @Override
        public void onAddUserToBlackList(List<String> accounts) {
            updateBlackTipVisibility();
            loadSessionExtras();
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> accounts) {
            updateBlackTipVisibility();
            loadSessionExtras();
        }
    };

    /**
     * 注册用户信息变更监听
     */
    private void registerUserInfoObserver() {
        // The observer is created once and reused, so unregisterUserInfoObserver removes the same
        // instance that was registered.
        if (userInfoObserver == null) {
            userInfoObserver = new UserInfoObserver() {
                @Override
                public void onUserInfoChanged(List<String> accounts) {
                    // Reloads the toolbar title and badge only when this chat's account is among
                    // those changed.
                    if (accounts.contains(account)) {
                        loadUserInfo();
                    }
                }
            };
        }

        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, true);
    }

    private void unregisterUserInfoObserver() {
        if (userInfoObserver != null) {
            NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, false);
        }
    }

    Observer<CustomNotification> customNotificationObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification message) {
            // Only P2P notifications whose session id matches this account are handled. Other
            // sessions and group notifications are ignored.
            if (!account.equals(message.getSessionId()) || message.getSessionType() != SessionTypeEnum.P2P) {
                return;
            }
            handleCustomNotification(message);
        }
    };

    /**
     * Protected so a subclass can override how matching notifications are handled.
     */
    protected void handleCustomNotification(CustomNotification message) {
        if (!isResumed) {
            return;
        }

        String content = message.getContent();
        try {
            JSONObject json = JSON.parseObject(content);
            // The content is read as JSON with an integer "id". An id of 1 shows the typing toast
            // and any other value does nothing. Content that fails to parse ends in the empty
            // catch and is ignored.
            int id = json.getIntValue("id");
            if (id == 2) {
                return;
            } else if (id == 1) { // 正在输入
                Toast.makeText(this, getString(R.string.typing), Toast.LENGTH_LONG).show();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected MessageFragmentBase getFragment() {
        // 添加fragment
        Bundle extras = getIntent().getExtras();
        // The fragment arguments are the intent extras plus the P2P session type, so the account
        // and customization extras reach the fragment too.
        extras.putSerializable("type", SessionTypeEnum.P2P);
        String gameId = getIntent().getStringExtra("gameId");
        // gameId is added only when non-empty, so chats opened through startChat carry no gameId
        // argument.
        if (!TextUtils.isEmpty(gameId)) {
            extras.putString("gameId", gameId);
        }
        MessageFragmentBase fragment = new MessageFragmentBase();
        fragment.setArguments(extras);
        // The fragment is placed in message_fragment_container of the layout from getLayoutId.
        fragment.setContainerId(R.id.message_fragment_container);
        return fragment;
    }

    @Override
    protected void initView() {
        // The toolbar's back view calls onBackPressed, so it acts the same as the system back key.
        initToolbar(R.id.toolbar, new NimToolBarOptions());
        findViewById(R.id.tv_toolbar_back).setOnClickListener(v -> onBackPressed());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMentoringSuccessEvent(MentoringSuccessEvent event) {
        // Shown for every MentoringSuccessEvent while this activity is registered, whatever the
        // account of the chat.
        new MentoringSuccessDialog().show(getSupportFragmentManager());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIsLiked(IsLikedEvent event) {
        // Hides the attention button when the partner is already liked. Otherwise it shows the
        // button, and a click sends a praise request for this account whose result is not read
        // here.
        if (event.isLiked) {
            attentionButton.setVisibility(View.GONE);
        } else {
            attentionButton.setVisibility(View.VISIBLE);
            attentionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ModelHelper.getModel(IPraiseModel.class).praise(Long.valueOf(account), true).subscribe();
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraise(PraiseEvent event) {
        // Acts only on events for this chat's account, and never when that account is the current
        // user.
        if (event.getLikedUid() == Long.valueOf(account) && Long.valueOf(account) != AuthModel.get().getCurrentUid()) {
            if (event.isFailed()) {
                toast(event.getError());
            } else {
                // After a successful praise the button is hidden and its click listener removed,
                // so a second request cannot be sent from it. The toast text depends on whether
                // the event was a praise or a cancel.
                attentionButton.setVisibility(View.GONE);
                attentionButton.setOnClickListener(null);
                toast(event.isPraise() ? R.string.attention_success : R.string.cancel_fan_success);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Any login event closes the chat screen.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_p2p_message;
    }
}
