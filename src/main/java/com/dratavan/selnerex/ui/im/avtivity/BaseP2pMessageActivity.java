/*
 * Base screen for one-to-one chat: it reads the target id and session type from the launching
 * intent, hosts a message fragment, and manages a friend tips bar, a follow button and a
 * block-list button around it. onCreate picks the layout, finishes at once if the target id is
 * empty, then adds or reuses the fragment, sets up the block button and registers an event bus
 * subscriber, a portrait click handler and a private message listener, all of which onDestroy
 * releases. Every onResume re-reads the tip views and asks whether the target is a friend, which
 * decides whether the tips bar and its close button show; a friend result or an incoming "become
 * friends" text hides the bar again. Block and unblock pass through confirmation dialogs, and
 * addToBlacklist and removeFromBlacklist report their outcome as toasts.
 */
package com.dratavan.selnerex.ui.im.avtivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.application.XChatApplication;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.selnerex.ui.user.UserInfoActivity;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.im.friend.IMFriendModel;
import com.dratavan.xchat_android_core.module_im.IIMManager;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_core.module_im.chat.fragment.MessageFragment;
import com.dratavan.xchat_android_core.module_im.event.UpDataCountEvent;
import com.dratavan.xchat_android_core.module_im.listener.impl.receive.OnPrivateReceiveMessageListener;
import com.dratavan.xchat_android_core.module_im.utils.UserCheckUtils;
import com.dratavan.xchat_android_core.praise.IPraiseModel;
import com.dratavan.xchat_android_core.praise.event.IsLikedEvent;
import com.dratavan.xchat_android_core.praise.event.PraiseEvent;
import com.dratavan.xchat_android_library.utils.IntUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p> IM聊天基类 </p>
 *
 */
public abstract class BaseP2pMessageActivity extends BaseActivity implements BlackListHost {
    /**
     * Intent extra keys read in onCreate; P2pMessageActivity.start writes the same keys.
     */
    public static String targetIdExtra = "TARGET_ID";
    public static String sessionTypeExtra = "SESSION_TYPE";
    /**
     * Three special account ids, each picking its value from debug mode; chats with any of them
     * get neither the block button nor the friend tips.
     */
    public static long officialUid = XChatApplication.isDebugMode() ? 70005411L : 70006809L;
    public static long assistantUid = XChatApplication.isDebugMode() ? 61004335L : 70002101L;
    public static long serviceUid = XChatApplication.isDebugMode() ? 70006516 : 70250914L;

    /**
     * Set from the intent in onCreate; past that point it is non-empty, because onCreate finishes
     * the activity when it is empty.
     */
    protected String targetId;
    /**
     * When the extra is missing this is whatever typeOfValue returns for -1; it is only read when
     * a new fragment is created.
     */
    protected IMMessage.SessionType sessionType;
    /**
     * Looked up again on every resume in refreshTipsView; the friend-check callbacks and the
     * receive listener change its visibility directly.
     */
    private View tipsView;
    protected ImageView closeTipsView;
    /**
     * Never assigned in this class; a subclass must assign it before onIsLiked or onPraise handle
     * an event for this target.
     */
    protected View attentionView;
    protected View blackListView;

    /**
     * Null until initMessageFragment runs, which is why each use checks it first.
     */
    private MessageFragment messageFragment;

    @SuppressLint("CheckResult")
    private void initBlackListButton() {
        if (targetId.equals(String.valueOf(assistantUid))) return;
        if (Objects.equals(targetId, String.valueOf(officialUid))) return;
        if (Objects.equals(targetId, String.valueOf(serviceUid))) return;
        blackListView = findViewById(R.id.iv_add_black_list);
        if (blackListView == null) return;
        blackListView.setVisibility(View.VISIBLE);
        blackListView.setOnClickListener(v -> {
            // The click reads the uid from the intent again instead of using targetId, asks for
            // the current block state and hands the result to BlockToggleConsumer; the
            // subscription ends when the activity is destroyed.
            String uid = getIntent().getStringExtra(targetIdExtra);
            BlackListManager.getInstance().isBlackUser(uid)
                    .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new BlockToggleConsumer(this, uid));
        });
    }

    private void refreshTipsView() {
        // Hides the bar first so it starts from a known state, disables fragment buttons when
        // private chat is not allowed, shows the bar if shouldShowTips agrees, then starts the
        // friend check, whose async result can hide it or attach the close button.
        tipsView = findViewById(R.id.rl_tips);
        closeTipsView = findViewById(R.id.iv_close_tips);
        tipsView.setVisibility(View.GONE);

        if (!UserCheckUtils.allowPrivateChat()) {
            if (messageFragment != null)
                messageFragment.disableButtonsForNonFriend();
        }

        if (shouldShowTips()) tipsView.setVisibility(View.VISIBLE);
        else tipsView.setVisibility(View.GONE);
        checkFriendStatus();
    }

    private void initChatViews() {
        // The fragment is set up before the block button; neither depends on the other's views.
        initMessageFragment();
        initBlackListButton();
    }

    private void initMessageFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment manager restores this fragment under its class-name tag after recreation,
        // so an existing one is shown instead of adding a second copy; arguments are only attached
        // when a new fragment is built.
        MessageFragment fragment = (MessageFragment) fragmentManager.findFragmentByTag(MessageFragment.class.getCanonicalName());
        if (fragment != null) {
            messageFragment = fragment;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.show(messageFragment);
            transaction.commit();
        } else {
            messageFragment = new MessageFragment();
            Bundle bundle = new Bundle();
            bundle.putString(MessageFragment.TARGET_ID, targetId);
            bundle.putInt(MessageFragment.SESSION_TYPE, sessionType.getValue());
            messageFragment.setArguments(bundle);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.message_fragment_container,
                    messageFragment, MessageFragment.class.getCanonicalName());
            transaction.commit();
        }
    }

    private void registerChatListeners() {
        EventBus.getDefault().register(this);
        RongIM.setConversationClickListener(new RongIM.ConversationClickListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                // Any portrait tap opens that user's profile, with the user id string turned into
                // a long by IntUtils.toLong.
                UserInfoActivity.IntentLauncher.start(context, IntUtils.toLong(userInfo.getUserId()));
                return false;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                return false;
            }
        });
        // The same listener object is removed in onDestroy, so it must stay this field rather than
        // a new instance.
        IIMManager.getInstance().addMessageReceiveListener(receiveListener);
    }

    /**
     * 检测成为好友提示状态
     */
    private void checkFriendStatus() {
        // A friend result resets the fragment buttons and hides the bar; a non-friend result or an
        // error shows the bar with its close button only when shouldShowTips is true. The
        // subscription is tied to the activity lifecycle.
        IMFriendModel.get().isMyFriend(targetId).compose(bindToLifecycle()).subscribe(new SingleObserver<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                if (aBoolean) {
                    if (messageFragment != null) {
                        messageFragment.resetButtons();
                    }
                    tipsView.setVisibility(View.GONE);
                } else {
                    if (shouldShowTips()) showCloseTipsButton();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (shouldShowTips()) {
                    showCloseTipsButton();
                }
            }
        });
    }

    private boolean shouldShowTips() {
        // False for the three special accounts and for any target whose tips the user has closed
        // before, as recorded by addCloseTipsAccount.
        return !Objects.equals(targetId, String.valueOf(assistantUid))
                && !Objects.equals(targetId, String.valueOf(serviceUid))
                && !Objects.equals(targetId, String.valueOf(officialUid))
                && !IMFriendModel.get().hasCloseTips(targetId);
    }

    private void showCloseTipsButton() {
        tipsView.setVisibility(View.VISIBLE);
        // Closing records the target, so later shouldShowTips calls return false for it and the
        // bar stays hidden on future visits.
        closeTipsView.setOnClickListener(view -> {
            IMFriendModel.get().addCloseTipsAccount(targetId);
            tipsView.setVisibility(View.GONE);
        });
    }

    private OnPrivateReceiveMessageListener receiveListener = new OnPrivateReceiveMessageListener() {
        @Override
        public void onPrivateMessageReceive(IMMessage message) {
            String becomeFriends = BasicConfig.INSTANCE.getString(R.string.become_friends);
            // Matches only text messages whose content equals the localized become_friends string
            // and that involve this chat, either by sender uid or by message target id; for
            // targetId "123", a message sent by uid 123 with that text hides the bar.
            if (message.getMessageType() == IMMessage.MessageType.TEXT
                    && ((message.getSenderInfo() != null && message.getSenderInfo().getUid() == Long.parseLong(targetId)) ||
                    (!TextUtils.isEmpty(message.getTargetId()) && message.getTargetId().equals(targetId)))
                    && becomeFriends.equals(message.getRecentContent())) {
                if (messageFragment != null) {
                    messageFragment.resetButtons();
                }
                tipsView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Subclasses return their layout; any value of zero or less falls back to
     * activity_p2p_message.
     */
    public abstract int getLayoutResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutResId() > 0) {
            setContentView(getLayoutResId());
        } else {
            setContentView(R.layout.activity_p2p_message);
        }
        if (getIntent() != null) {
            targetId = getIntent().getStringExtra(targetIdExtra);
            sessionType = IMMessage.SessionType.typeOfValue(getIntent().getIntExtra(sessionTypeExtra, -1));
        }
        // Toasts, finishes and returns before any view or listener is set up.
        if (TextUtils.isEmpty(targetId)) {
            ToastUtils.show(getString(R.string.empty_data_pls_try));
            finish();
            return;
        }

        initChatViews();
        registerChatListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Broadcasts UpDataCountEvent to other subscribers before this activity stops listening.
        EventBus.getDefault().post(new UpDataCountEvent());
        EventBus.getDefault().unregister(this);
        // Clears the global click handler set in registerChatListeners.
        RongIM.setConversationClickListener(null);
        IIMManager.getInstance().removeMessageReceiveListener(receiveListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIsLiked(IsLikedEvent event) {
        // Ignores events about other users; when the target is not yet liked, the follow button
        // shows and a tap sends praise(target, true).
        if (event.uid != Long.parseLong(targetId)) return;
        if (event.isLiked) {
            attentionView.setVisibility(View.GONE);
        } else {
            attentionView.setVisibility(View.VISIBLE);
            attentionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ModelHelper.getModel(IPraiseModel.class).praise(Long.valueOf(targetId), true)
                            .compose(bindToLifecycle()).subscribe();
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Any login event closes the chat.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraise(PraiseEvent event) {
        // Ignores events for other users or when the target is the current user; on success the
        // follow button is hidden, its click is cleared, a follow or unfollow toast shows, and the
        // friend check runs again so the bar reflects the new relation.
        if (event.getLikedUid() != Long.valueOf(targetId)) return;
        if (Long.valueOf(targetId) == ModelHelper.getModel(IAuthModel.class).getCurrentUid()) return;
        if (event.isFailed()) {
            toast(event.getError());
        } else {
            attentionView.setVisibility(View.GONE);
            attentionView.setOnClickListener(null);
            toast(event.isPraise() ? R.string.attention_success : R.string.cancel_fan_success);
            checkFriendStatus();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on each resume picks up friend or tip changes made while the screen was
        // hidden.
        refreshTipsView();
    }

    /**
     * Package-private so other classes in this package can open the block confirmation for a uid.
     */
    void showBlockDialog(String toUid) {
        getDialogManager().showOkCancelDialog(getString(R.string.block_room_desc), true,
                new BlockConfirmListener(this, toUid));
    }

    @SuppressLint("CheckResult")
    final void showUnblockDialog(String toUid) {
        getDialogManager().showOkCancelDialog(getString(R.string.unblock_room_desc), true,
                new UnblockConfirmListener(this, toUid));
    }

    /**
     * Both outcomes are reported only as toasts, and the call is tied to the activity lifecycle.
     */
    public void addToBlacklist(String toUid) {
        BlackListManager.getInstance().blockUser(toUid).compose(bindToLifecycle()).subscribe(result ->
                toast(getString(R.string.add_to_blacklist_success)),
                error -> toast(getString(R.string.add_to_blacklist_failure)));
    }

    public void removeFromBlacklist(String toUid) {
        BlackListManager.getInstance().unblockUser(toUid).compose(bindToLifecycle()).subscribe(result ->
                toast(getString(R.string.remove_from_blacklist_success)),
                error -> toast(getString(R.string.remove_from_blacklist_failure)));
    }
}
