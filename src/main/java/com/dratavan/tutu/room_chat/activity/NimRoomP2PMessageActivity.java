/*
 * Shows a one-to-one chat as a panel inside a room, using the message fragment from getFragment
 * with room and P2P arguments. onCreate sets the toolbar title and online status, registers the
 * user-info, contact, custom-notification and online-state observers, and sizes the content view
 * from the screen height. onDestroy unregisters the same observers, passing false through the same
 * helpers. The toolbar stays current through observer callbacks filtered to this chat's account.
 * Custom notifications for this chat can show a typing toast, but only while isResumed is true.
 */
package com.dratavan.tutu.room_chat.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.api.model.main.OnlineStateChangeObserver;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.dratavan.allo.R;
import com.dratavan.selnerex.ui.im.avtivity.NewBaseMessageActivity;
import com.dratavan.selnerex.ui.im.avtivity.NimP2PMessageActivity;
import com.dratavan.selnerex.ui.im.fragment.MessageFragmentBase;
import com.dratavan.tutu.room_chat.event.RoomCloseEvent;
import com.dratavan.xchat_android_core.im.friend.IMFriendModel;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_library.utils.DensityUtils;

import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class NimRoomP2PMessageActivity extends NewBaseMessageActivity {


    /**
     * Set true in onResume and false in onStop rather than onPause, so a paused but still visible
     * screen keeps showing typing toasts.
     */
    private boolean isResumed = false;

    /**
     * Created once and then reused, so unregisterUserInfoObserver removes the same instance that
     * was registered.
     */
    private UserInfoObserver userInfoObserver;


    /**
     * ui
     */

    private View tipsView;
    private ImageView closeTipsIcon;

    /**
     * ************************************* 生命周期 *****************************************
     */

    public static void start(Context context, String contactId) {
        // The "account" extra names the chat partner, and "customization" carries the common P2P
        // session settings.
        Intent intent = new Intent();
        intent.putExtra("account", contactId);
        intent.putExtra("customization", NimUIKitImpl.commonP2PSessionCustomization);
        intent.setClass(context, NimRoomP2PMessageActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses an instance already on the stack instead of
        // stacking a second chat screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
        // 切换动画
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.up_in, R.anim.up_out);
        }
    }


    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbarTitle();
        refreshOnlineState();
        registerObservers(true);
        registerOnlineStateObserver(true);


        //踢人
        IMNetEaseManager.get().getChatRoomEventObservable()
                .compose(bindToLifecycle())
                .filter((RoomEvent roomEvent) -> roomEvent.getEvent() == 2)
                .subscribe(roomEvent -> {
                    // Room events with code 2 close this chat. bindToLifecycle ends the
                    // subscription with the activity.
                    finish();
                });

        setupTips();

        // The content view's height is fixed at runtime, so the room stays visible above the
        // panel.
        View view = findViewById(R.id.content);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = computeContentHeight();
        view.setLayoutParams(layoutParams);

    }

    /**
     * When a WindowManager is available, the height is the screen height minus 190 dp in pixels.
     * For example, on a 1920 px screen where 190 dp converts to 570 px, the content is 1350 px.
     * Otherwise a fixed 469 dp is used.
     */
    private int computeContentHeight() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            return metrics.heightPixels - DensityUtils.dip2px(context, 190);
        } else {

            return DensityUtils.dip2px(context, 469);
        }

    }

    private void setupTips() {
        tipsView = findViewById(R.id.rl_tips);
        closeTipsIcon = findViewById(R.id.iv_close_tips);
        // Closing records the account in IMFriendModel, so shouldShowTips stays false for this
        // account on later opens too, not just this one. A failed friend lookup counts as a
        // non-friend.
        IMFriendModel.get().isMyFriend(account).compose(bindToLifecycle()).subscribe((isFriend, error) -> {
            if (shouldShowTips(Boolean.TRUE.equals(isFriend))) {
                tipsView.setVisibility(View.VISIBLE);
                closeTipsIcon.setOnClickListener(v -> {
                    IMFriendModel.get().addCloseTipsAccount(account);
                    tipsView.setVisibility(View.GONE);
                });
            } else {
                tipsView.setVisibility(View.GONE);
            }
        });
        // Tapping outside the panel posts RoomCloseEvent before finishing, so RoomCloseEvent
        // subscribers learn that the room chat is closing.
        findViewById(R.id.root_view).setOnClickListener(v -> {
            EventBus.getDefault().post(new RoomCloseEvent());
            finish();
        });
    }

    /**
     * The tip appears only when every check passes: the user is not a friend, the account is
     * neither the official nor the assistant id (each compared as its string form), and the tip
     * was not closed before.
     */
    private boolean shouldShowTips(boolean isFriend) {
        return !isFriend
                && !Objects.equals(account, String.valueOf(NimP2PMessageActivity.officialAccount))
                && !Objects.equals(account, String.valueOf(NimP2PMessageActivity.assistantAccount))
                && !IMFriendModel.get().hasCloseTips(account);
    }

//取消observable监听
    @Override
    protected void onDestroy() {
        super.onDestroy();
        registerObservers(false);
        registerOnlineStateObserver(false);
    }
//动画
    @Override
    public void finish() {
        // Every exit path plays the downward animation: back button, outside tap, and room event
        // 2. This pairs with the upward animation in start.
        super.finish();
        overridePendingTransition(R.anim.down_in, R.anim.down_out);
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

    @Override
    public boolean blackStatusBar() {
        return false;
    }

    @Override
    protected boolean needSteepStateBar() {
        return false;
    }

    @Override
    protected MessageFragmentBase getFragment() {
        Bundle extras = getIntent().getExtras();
        // The intent's own extras Bundle is passed on, with the P2P session type and the inRoom
        // flag added, so the fragment gets the account and customization too.
        extras.putSerializable("type", SessionTypeEnum.P2P);
        extras.putBoolean("inRoom", true);
        MessageFragmentBase messageFragment = new MessageFragmentBase();
        messageFragment.setArguments(extras);
        messageFragment.setContainerId(R.id.message_fragment_container);
        return messageFragment;
    }

    /**
     * 更新toolbar
     */
    private void setupToolbarTitle() {
        TextView tvTitle = findViewById(R.id.tv_toolbar_title);
        String userTitleName = UserInfoHelper.getUserTitleName(account, SessionTypeEnum.P2P);
        tvTitle.setText(new SpannableStringBuilder(userTitleName));
        tvTitle.setVisibility(View.VISIBLE);
        Log.e("requestBuddyInfo", "requestBuddyInfo: " + userTitleName);
        // The back listener is set again each time the title is refreshed by a user-info change.
        // The same lambda is simply replaced.
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_p2p_room_message;
    }

    @Override
    protected void initView() {
    }

    private void registerObservers(boolean register) {
        if (register) {
            registerUserInfoObserver();
        } else {
            unregisterUserInfoObserver();
        }

        // The same register flag adds or removes each observer, so onCreate(true) and
        // onDestroy(false) stay symmetric.
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver,
                register);

        NimUIKit.getContactChangedObservable().registerObserver(contactChangedObserver, register);
    }

    private void registerOnlineStateObserver(boolean register) {
        // With online state disabled, no listener is registered, and refreshOnlineState also
        // becomes a no-op.
        if (!NimUIKitImpl.enableOnlineState()) {
            return;
        }
        NimUIKitImpl.getOnlineStateChangeObservable().registerOnlineStateChangeListeners(onlineStateObserver,
                register);
    }

    /**
     * Any friend add, update or delete recomputes the title for this chat's account, whichever
     * accounts changed. Blacklist changes do nothing.
     */
    ContactChangedObserver contactChangedObserver = new ContactChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            setTitle(UserInfoHelper.getUserTitleName(account, SessionTypeEnum.P2P));
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            setTitle(UserInfoHelper.getUserTitleName(account, SessionTypeEnum.P2P));
        }

        @Override
        public void onAddUserToBlackList(List<String> account) {
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
        }
    };

    OnlineStateChangeObserver onlineStateObserver = new OnlineStateChangeObserver() {
        @Override
        public void onlineStateChange(Set<String> accounts) {
            // 更新 toolbar
            if (accounts.contains(account)) {
                // Only changes that include this chat's account refresh the subtitle.
                refreshOnlineState();
            }
        }
    };


    private void refreshOnlineState() {
        if (!NimUIKitImpl.enableOnlineState()) {
            return;
        }

        // The subtitle text comes from the UIKit online-state content provider for this account.
        String detailContent = NimUIKitImpl.getOnlineStateContentProvider().getDetailDisplay(account);
        setToolbarSubtitle(detailContent);
    }

    /**
     * 用户资料变更监听，需要更新toolbar
     */
    private void registerUserInfoObserver() {
        if (userInfoObserver == null) {
            userInfoObserver = new UserInfoObserver() {
                @Override
                public void onUserInfoChanged(List<String> accounts) {
                    if (accounts.contains(account)) {
                        setupToolbarTitle();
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
        public void onEvent(CustomNotification notification) {
            // Notifications from other sessions, or from non-P2P sessions with a matching id, are
            // dropped.
            if (!account.equals(notification.getSessionId()) || notification.getSessionType() != SessionTypeEnum.P2P) {
                return;
            }

            onCustomNotification(notification);
        }
    };

   //监听其他人是否在输入
    protected void onCustomNotification(CustomNotification notification) {
        if (!isResumed) {
            return;
        }
        String content = notification.getContent();

        // The payload is read as JSON. For example, {"id":1} shows the typing toast, while
        // {"id":2} does nothing. Any parse error is swallowed, so a malformed payload is ignored.
        try {
            JSONObject json = JSON.parseObject(content);
            int id = json.getIntValue("id");
            if (id == 1) {
                Toast.makeText(NimRoomP2PMessageActivity.this, R.string.they_are_typing, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {

        }
    }
}
