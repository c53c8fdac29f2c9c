/*
 * Customises the Rong conversation screen for the public chat hall. The input is capped at 120
 * characters, and typing '@' opens a friend picker whose picked names are inserted at the cursor.
 * Whether the input can be used depends on the user's permission and on a send countdown kept in
 * PublicChatHallDataManager. Each sent message clears the input and starts that countdown. Tapping
 * a portrait opens a user card with gift menus. Gold gifts go through a confirmation dialog. Gifts
 * the user may use are sent directly, then broadcast to the hall as a custom chat room message,
 * with expensive ones queued for a full-screen animation. Other gifts open the noble upgrade
 * dialog. EventBus is registered from onCreate to onDestroy, and all RxJava work is collected in
 * disposables.
 */
package com.dratavan.selnerex.publichall.gift;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.netease.nim.uikit.api.NimUIKit;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.widget.UserCardItem;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.selnerex.common.widget.dialog.DialogEventPublisher;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;
import com.dratavan.selnerex.common.widget.dialog.InsufficientBalanceDialogs;
import com.dratavan.selnerex.event.chathall.PublicChatHallSelectFriendEvent;
import com.dratavan.selnerex.public_chat_hall.activity.PublicChatHallAitFriendsActivity;
import com.dratavan.selnerex.public_chat_hall.adapter.PublicChatHallMessageAdapter;
import com.dratavan.selnerex.giftanimation.GiftAnimationDialog;
import com.dratavan.selnerex.roomlistener.NoOpMicRoomListener;
import com.dratavan.selnerex.ui.pay.ChargeActivity;
import com.dratavan.selnerex.ui.widget.CancelConfirmDialog;
import com.dratavan.selnerex.ui.widget.GiftDialog;
import com.dratavan.selnerex.ui.widget.UserInfoDialog;
import com.dratavan.selnerex.ui.widget.dialog.NobleOpenDialog;
import com.dratavan.selnerex.avroom.callback.UserCardMenus;
import com.dratavan.xchat_android_core.module_im.utils.UserCheckUtils;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.gift.IGiftModel;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.gift.event.UpdateKnapEvent;
import com.dratavan.xchat_android_core.gift.exception.GiftOutOfDateException;
import com.dratavan.xchat_android_core.im.custom.bean.GiftAttachment;
import com.dratavan.xchat_android_core.module_im.IIMManager;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_core.module_im.convert.impl.RongImMessageConverter;
import com.dratavan.xchat_android_core.module_im.utils.EditUtils;
import com.dratavan.xchat_android_core.module_im.utils.FieldUtils;
import com.dratavan.xchat_android_core.public_chat_hall.event.PublicChatHallMsgCountingDownEvent;
import com.dratavan.xchat_android_core.public_chat_hall.event.PublicChatHallPlayGiftAnimationEvent;
import com.dratavan.xchat_android_core.public_chat_hall.manager.PublicChatHallDataManager;
import com.dratavan.xchat_android_core.public_chat_hall.model.IPublicChatHallModel;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_core.utils.net.BalanceNotEnoughExeption;
import com.dratavan.xchat_android_core.utils.net.RadishNotEnoughException;
import com.dratavan.xchat_android_library.utils.ActivityUtils;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.HandlerUtil;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.rong.imkit.InputBar;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublicChatHallMessageFragment extends ConversationFragment {
    final private String tag = "PublicHallMessageFragment";

    /**
     * Argument keys read in onActivityCreated; the session type is stored as its int value.
     */
    public static String TARGET_ID_ARG="TARGET_ID";
    public static String SESSION_TYPE_ARG="SESSION_TYPE";

    /**
     * Both come from the arguments and are used to build the conversation Uri and to address
     * outgoing text messages.
     */
    private String targetId;
    private IMMessage.SessionType sessionType;

    /**
     * Created in onResolveAdapter; onActivityCreated fills it with the cached hall messages only
     * when it exists.
     */
    private PublicChatHallMessageAdapter adapter;

    /**
     * Built once and reused. RongIM holds it in a static setter shared by the whole process, so
     * onDestroy clears it there.
     */
    private RongIM.ConversationClickListener clickListener;


    /**
     * The user card opened from a portrait tap; only one is kept, and any earlier one is dismissed
     * first.
     */
    UserInfoDialog giftListDialog;
    /**
     * Package-visible because GoldGiftConfirmListener closes it; its own dismiss listener resets
     * the field to null.
     */
    CancelConfirmDialog goldGiftDialog;

    /**
     * Stops a second recharge prompt from stacking on an open one; both dialog buttons reset it.
     */
    private boolean rechargePrompting;

    /**
     * Set in onCreateView; every input helper returns early while it is null.
     */
    private RongExtension extension;

    /**
     * The dialog currently playing the animation for the head of giftQueue.
     */
    GiftAnimationDialog giftAnimationDialog;

    /**
     * FIFO of animation events: the head is the one on screen and is removed only when its dialog
     * is dismissed.
     */
    private volatile LinkedList<PublicChatHallPlayGiftAnimationEvent> giftQueue = new LinkedList<>();

    /**
     * Created in onCreate before any subscription can be added, and disposed in onDestroy.
     */
    CompositeDisposable disposables;

    /**
     * Set in onDestroy and checked by delayed and asynchronous callbacks so they stop after
     * teardown.
     */
    private boolean destroyed;

    private TextWatcher inputLengthWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            AndroidEmoji.ensure(AndroidEmoji.replaceEmojiWithText(new SpannableStringBuilder(s)));
            if (extension == null) {
                return;
            }
            int selectionEnd = extension.getInputEditText().getSelectionEnd();
            // Removed while trimming so the deletions below do not re-enter afterTextChanged.
            extension.getInputEditText().removeTextChangedListener(this);
            // Deletes characters just before the cursor until the text fits in 120. For example,
            // 123 characters with the cursor at the end lose the last 3, leaving the cursor at
            // 120; the loop also stops once the cursor reaches the start.
            while (s.toString().length() > 120 && selectionEnd > 0) {
                s.delete(selectionEnd - 1, selectionEnd);
                selectionEnd--;
            }
            // Puts the cursor back at the trimmed position before the watcher is re-attached.
            extension.getInputEditText().setSelection(selectionEnd);
            extension.getInputEditText().addTextChangedListener(this);
        }
    };


    /**
     * An '@' typed in the input opens the @-friends picker; the friends picked there are written after it.
     */
    private TextWatcher aitWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Fires only when exactly one character was inserted and nothing was replaced, so
            // deleting an '@' or pasting longer text does not open the picker. The picked names
            // come back as a PublicChatHallSelectFriendEvent.
            if (count == 1 && before == 0 && s.charAt(start) == '@' && getActivity() != null) {
                startActivity(new Intent(getActivity(), PublicChatHallAitFriendsActivity.class));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAitFriendsPicked(PublicChatHallSelectFriendEvent event) {
        // An empty or missing pick, or no input view, leaves the text unchanged.
        if (extension == null || event.getUserNames() == null || event.getUserNames().isEmpty()) {
            return;
        }
        // the first name goes after the '@' typed, each further one with its own '@'
        String names = TextUtils.join(" @", event.getUserNames()) + " ";
        EditText input = extension.getInputEditText();
        // getSelectionEnd returns -1 when there is no selection, so the insert falls back to the
        // start of the text.
        int at = Math.max(0, input.getSelectionEnd());
        // Inserting more than one character does not trigger aitWatcher again, while
        // inputLengthWatcher still trims the result to 120.
        input.getText().insert(at, names);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(tag, "onCreate");
        this.disposables = new CompositeDisposable();
        this.destroyed = false;
        // Registered here and unregistered in onDestroy; all subscriber methods run on the main
        // thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(tag, "onCreateView");
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            extension = rootView.findViewById(R.id.rc_extension);
            if (extension != null) {
                // Rong's container style for the input bar.
                extension.setInputBarStyle(InputBar.Style.STYLE_CONTAINER);
                // Both watchers are removed in onDestroyView, so each view created here gets them
                // exactly once.
                extension.getInputEditText().addTextChangedListener(inputLengthWatcher);
                extension.getInputEditText().addTextChangedListener(aitWatcher);
                // Applies the permission and countdown state without clearing whatever the view
                // already holds.
                resetInput(false);
            }
        }
        bindClickListener();
        return rootView;
    }

    private void refreshInputState() {
        if (extension == null) {
            return;
        }
        // When allowed, the input is enabled first; a running countdown then overrides it with the
        // disabled state and the seconds hint.
        if (UserCheckUtils.allowPublicChatHall()) {
            extension.getInputEditText().setHint(R.string.hint_input_message);
            extension.getInputEditText().setFocusable(true);
            extension.getInputEditText().setFocusableInTouchMode(true);
            setSendEnabled(true);
            // -1 marks no countdown running in PublicChatHallDataManager.
            if (PublicChatHallDataManager.get().millisUntilFinished != -1L){
                refreshCountdown();
            }
        } else {
            // Without permission, the input loses focusability and the send controls, and the hint
            // explains why.
            extension.getInputEditText().setHint(NimUIKit.getContext().getString(R.string.hint_not_enough_level_to_send_message));
            extension.getInputEditText().setFocusable(false);
            extension.getInputEditText().setFocusableInTouchMode(false);
            setSendEnabled(false);
        }
    }


    private void bindClickListener() {
        if (clickListener == null) {
            clickListener = new RongIM.ConversationClickListener() {
                @Override
                public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                    if (userInfo == null) {
                        return false;
                    }
                    // The uid is handed on as a string, and showGiftPanel parses it as a long.
                    showGiftPanel(userInfo.getUserId());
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
            };
        }
        // Installed on each call because the listener is global to RongIM; it is called from
        // onCreateView and again 2 seconds after each onResume.
        RongIM.setConversationClickListener(clickListener);
    }

    private void showRechargeDialog() {
        if (this.rechargePrompting) {
            return;
        }
        this.rechargePrompting = true;
        final Context context = getActivity();
        new DialogManager(context).showOkCancelDialog((CharSequence) getString(R.string.insufficient_balance_whether_recharge), new DialogManager.ConfirmDialogListener() {
            @Override
            public void onCancel() {
                PublicChatHallMessageFragment.this.rechargePrompting = false;
            }

            @Override
            public void onOk() {
                PublicChatHallMessageFragment.this.rechargePrompting = false;
                // Clears the flag before leaving for the charge screen so a later shortage can
                // prompt again.
                ChargeActivity.start(context);
            }

            @Override
            public void dismiss() {
                // Dismissal is reported through DialogEventPublisher rather than closed here.
                DialogEventPublisher.postDismissEvent(this);
            }
        });
    }


    private void showNextGiftAnimation() {
        // Shows the head of the queue without removing it; the dismiss listener removes it once it
        // has been seen.
        if (giftQueue.size() == 0) {
            return;
        }
        giftAnimationDialog = new GiftAnimationDialog(getContext(), giftQueue.peekFirst().getGiftReceiveInfo());
        giftAnimationDialog.setOnDismissListener(di ->{
            // Drops the finished head, then chains to the next one only if it carries gift data.
            giftQueue.pollFirst();
            PublicChatHallPlayGiftAnimationEvent next = giftQueue.peekFirst();
            if (next == null || next.getGiftReceiveInfo() == null) {
                return;
            }
            // If the host is gone, the queue is emptied instead of opening a dialog with no
            // window.
            if (getActivity() == null || getActivity().isFinishing() || isDestroyed()) {
                giftQueue.clear();
                return;
            }
            showNextGiftAnimation();
        });
        giftAnimationDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleGiftAnimation(PublicChatHallPlayGiftAnimationEvent giftReceiveInfo) {
        Log.d(tag, "handleGiftAnimation"+giftReceiveInfo);
        // Every event is queued, including those without gift data.
        giftQueue.add(giftReceiveInfo);
        // With nothing on screen, playback starts at the head of the queue.
        if (giftAnimationDialog == null || !giftAnimationDialog.isShowing()) {
            showNextGiftAnimation();
        } else if (giftReceiveInfo.getGiftReceiveInfo() == null) {
            if (getActivity() == null || getActivity().isFinishing() || isDestroyed()) {
                return;
            }
            giftAnimationDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSendMessageButton(PublicChatHallMsgCountingDownEvent event){
        // Each countdown tick from the data manager updates the hint and the send state.
        refreshCountdown();
    }

    protected final boolean isDestroyed() {
        return destroyed;
    }

    public void showGiftPanel(final String uid) {
        // The uid must be numeric, because Long.valueOf throws NumberFormatException otherwise.
        // The listener passed here decides how each gift from the card is sent.
        List<UserCardItem> giftMenus = UserCardMenus.buildUserMenu(getContext(), Long.valueOf(uid), false, new NoOpMicRoomListener() {
            @SuppressLint("CheckResult")
            @Override
            public void sendGiftToUser(final GiftInfo gift, final long targetUid, final String targetNick, final int giftNum, final String msg, final boolean useBackpack, GiftDialog.GiftSendCallback callback) {
                if (gift == null) {
                    return;
                }
                // Gold gifts only open a confirmation step through sendGoldGift; the real send
                // happens in GoldGiftConfirmListener.onOk.
                if (ModelHelper.getModel(IGiftModel.class).canSendGoldGiftOrNot(gift)) {
                    if (!destroyed) {
                        sendGoldGift(gift, targetUid, targetNick, giftNum, callback);
                    }else {
                        callback.onFail();
                    }
                }else if(ModelHelper.getModel(IGiftModel.class).canUseNobleGiftOrNot(gift)){
                    Disposable sent = ModelHelper.getModel(IGiftModel.class).sendPersonalGiftInPublicChatHall(gift.getGiftId(), targetUid, giftNum, msg, useBackpack,gift.getConsumeType())
                            .doOnError(throwable -> {
                                if (throwable instanceof BalanceNotEnoughExeption) { //余额不足进行提示
                                    showRechargeDialog();
                                } else if (throwable instanceof GiftOutOfDateException) {
                                    ToastUtils.show(((GiftOutOfDateException) throwable).getMessage());
                                } else if (throwable instanceof RadishNotEnoughException) {
                                    InsufficientBalanceDialogs.showRadishDialog(getActivity(), null);
                                }
                                if (callback != null) {
                                    callback.onFail();
                                }
                            }).subscribe(result -> {
                                // Without receive data or a cached login user, the chain stops
                                // before the callback hears success.
                                GiftReceiveInfo giftReceiveInfo = result.getData();
                                if (giftReceiveInfo == null) {
                                    return;
                                }
                                com.dratavan.xchat_android_core.user.bean.UserInfo loginUserInfo = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
                                if (loginUserInfo == null) {
                                    return;
                                }
                                GiftInfo serverInfo = ModelHelper.getModel(IGiftModel.class).findGiftInfoById(giftReceiveInfo.getGiftId());
                                GiftInfo giftInfo;
                                // The locally cached gift is preferred when it has an image URL;
                                // otherwise the gift returned by the server is used. Either way it
                                // only feeds the price check below.
                                if (serverInfo == null || TextUtils.isEmpty(serverInfo.getGiftUrl())) {
                                    giftInfo = giftReceiveInfo.getGift();
                                } else {
                                    giftInfo = serverInfo;
                                }
                                // Fills in sender and target so the hall message shows who sent
                                // what to whom.
                                giftReceiveInfo.setTargetNick(targetNick);
                                GiftAttachment gitAttachment = new GiftAttachment(28, 281);
                                gitAttachment.setUid(loginUserInfo.getUid() + "");
                                giftReceiveInfo.setUid(loginUserInfo.getUid());
                                giftReceiveInfo.setNick(loginUserInfo.getNick());
                                gitAttachment.setGiftReceiveInfo(giftReceiveInfo);
                                // The attachment carries the gift object the user picked from the
                                // panel.
                                giftReceiveInfo.setGift(gift);
                                // Addressed to the hall's chat room uid from
                                // PublicChatHallDataManager, not to the conversation targetId.
                                IMMessage iMessage = new IMMessage.Builder(IMMessage.MessageType.CUSTOM, IMMessage.SessionType.CHATROOM, String.valueOf(PublicChatHallDataManager.get().getPublicChatHallUid())).builderCustomMessage(gitAttachment);
                                Disposable subscribe = ModelHelper.getModel(IPublicChatHallModel.class).sendChatRoomMessage(iMessage, true).subscribe((message1, throwable1) -> {
                                    if (throwable1 == null) {
                                        // Only gifts whose total gold is at least 66 animate. For
                                        // example, price 10 × 7 = 70 plays, while 10 × 6 = 60 does
                                        // not. The event also reaches handleGiftAnimation in this
                                        // fragment.
                                        if (giftInfo.getGoldPrice() * giftReceiveInfo.getGiftNum() >= 66) {
                                            EventBus.getDefault().post(new PublicChatHallPlayGiftAnimationEvent().setGiftReceiveInfo(giftReceiveInfo));
                                        }
                                    } else {
                                        throwable1.printStackTrace();
                                    }
                                });
                                disposables.add(subscribe);
                                // Using backpack stock tells listeners which gift was used and how
                                // many, so the backpack can update.
                                if (useBackpack) {
                                    EventBus.getDefault().post(new UpdateKnapEvent(gift.getGiftId(), giftNum));
                                }
                                // Success is reported once the gift request succeeds, without
                                // waiting for the chat room broadcast.
                                if (callback != null) {
                                    callback.onSuccess();
                                }
                                // When noble gold paid for the gift, a tip is shown, but only
                                // while the activity is alive and is a BaseActivity.
                                if (result.getData()!=null&&((GiftReceiveInfo)result.getData()).isUseNobleGold()){
                                    if (!ActivityUtils.isActivityAlive(getActivity())) return;
                                    if(getActivity()instanceof BaseActivity){
                                    ((BaseActivity) getActivity()).getDialogManager().showTipDialog(getActivity(),getString(R.string.noble_paid_tip),null);
                                    }
                                }
                            }, throwable -> {
                            });
                    disposables.add(sent);
                } else {
                    com.dratavan.xchat_android_core.user.bean.UserInfo loginUserInfo = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
                    // A missing login user or noble info counts as level 0 when compared with the
                    // gift's level.
                    int myNobleLevel = 0;
                    if (loginUserInfo != null && loginUserInfo.getNobleInfo() != null) {
                        myNobleLevel = loginUserInfo.getNobleInfo().getLevel();
                    }
                    NobleOpenDialog nobleOpenDialog = new NobleOpenDialog(getActivity(), myNobleLevel, gift.getLevel(), getString(R.string.the_gift));
                    nobleOpenDialog.show();
                    // Opening the noble dialog still counts as a failed send for the panel.
                    callback.onFail();
                }
            }
        });

        // Only one user card stays open; the old one is closed before the new one is shown.
        if (giftListDialog != null && giftListDialog.isShowing()) {
            giftListDialog.dismiss();
            giftListDialog = null;
        }
        giftListDialog = new UserInfoDialog(getContext(),Long.valueOf(uid),giftMenus,false);
        giftListDialog.show();
    }


    private void sendGoldGift(final GiftInfo gift, final long uid, final String targetNick, final int giftNum, final GiftDialog.GiftSendCallback callback) {
        // Fetches the gold-gift settings: the minimum total and the user's gold balance. These are
        // used to check the request and fill the confirmation text.
        Disposable disposable = ModelHelper.getModel(IGiftModel.class).getGoldGiftNum().doOnError(throwable -> {
            ToastUtils.show(getString(R.string.netword_error));
            callback.onFail();
        }).doOnSuccess(result -> {

                // A server-side failure shows its error text when there is one, then reports
                // failure.
                if (!result.isSuccess()) {
                    if (!TextUtils.isEmpty(result.getError())) {
                        ToastUtils.show(result.getError());
                    }
                    callback.onFail();
                    return;
                }

                // The reply may come after teardown, and no dialog is opened then.
                if (destroyed) {
                    callback.onFail();
                    return;
                }

                if (result.getData() == null) {
                    ToastUtils.show(getString(R.string.netword_error));
                    callback.onFail();
                    return;
                }

                try {
                    // minGold arrives as a string, and a non-numeric value throws. The catch below
                    // turns that into a network error toast.
                    int minGold = Integer.valueOf(result.getData().getMinGold());
                    // Gifts priced at 0 or less skip the check. For example, with minGold 100 and
                    // price 30, 3 gifts (90) are rejected while 4 gifts (120) pass.
                    if (gift != null && gift.getGoldPrice() > 0 &&
                            giftNum * gift.getGoldPrice() < minGold) {
                        ToastUtils.show(getString(R.string.send_gold_gift_tip_error, String.valueOf(minGold)));
                        callback.onFail();
                        return;
                    }


                    // Created lazily; the dismiss listener clears the field so the next request
                    // builds a fresh dialog.
                    if (goldGiftDialog == null) {
                        goldGiftDialog = new CancelConfirmDialog(getActivity());
                        goldGiftDialog.setTitle(getString(R.string.notice));
                        goldGiftDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // Clears the field only if the dialog is really closed, so a
                                // dialog shown again is kept.
                                if (goldGiftDialog != null && !goldGiftDialog.isShowing()) {
                                    goldGiftDialog = null;
                                }
                            }
                        });
                    }

                    // A dialog still open from an earlier request is closed before it is reused.
                    if (goldGiftDialog.isShowing()) {
                        goldGiftDialog.dismiss();
                    }
                    // An empty balance is shown as "0".
                    String userGold = "0";
                    if (!TextUtils.isEmpty(result.getData().getUserGold())) {
                        userGold = result.getData().getUserGold();
                    }
                    // The target is shown by nickname, or by uid when the nickname is empty,
                    // followed by the gift count and the balance.
                    String showMsg = getString(R.string.send_gold_gift_tip_one,
                            TextUtils.isEmpty(targetNick) ? String.valueOf(uid) : targetNick, String.valueOf(giftNum), userGold);
                    goldGiftDialog.setMessage(showMsg);
                    goldGiftDialog.show();
                    // The listener captures this request's callback, uid, gift and count, so each
                    // confirmation reports to the panel that asked.
                    goldGiftDialog.setListener(new GoldGiftConfirmListener(PublicChatHallMessageFragment.this, callback, uid, gift, giftNum));
                } catch (Exception e) {
                    // Any failure while building the dialog closes it and reports a network error
                    // to the panel.
                    if (goldGiftDialog != null && goldGiftDialog.isShowing()) {
                        goldGiftDialog.dismiss();
                    }
                    ToastUtils.show(getString(R.string.netword_error));
                    callback.onFail();
                }
        }).subscribe(result -> {
        }, throwable -> {
        });

        disposables.add(disposable);
    }

    @Override
    public MessageListAdapter onResolveAdapter(Context context) {
        // Kept so that onActivityCreated can preload cached messages into it.
        adapter = new PublicChatHallMessageAdapter(context);
        return adapter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.d(tag, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        // The fragment must be created with arguments holding both keys, because getArguments() is
        // dereferenced directly.
        this.targetId = getArguments().getString(TARGET_ID_ARG);
        this.sessionType= IMMessage.SessionType.typeOfValue(getArguments().getInt(SESSION_TYPE_ARG));
        RongImMessageConverter converter = (RongImMessageConverter) IIMManager.getInstance().getMessageConverter();
        Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(converter.getConversationType(sessionType).getName().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", targetId).build();
        // Gives the Rong fragment the conversation it should display.
        setUri(uri);
        if (adapter == null) {
            return;
        }
        PublicChatHallDataManager dataManager = PublicChatHallDataManager.get();
        if(dataManager==null){
            return;
        }
        // Shows the messages already cached by the data manager; an empty cache leaves the list
        // untouched.
        List<UIMessage> msgList = dataManager.getMessages();
        if (CollectionUtils2.isEmpty(msgList)) return;
        adapter.addCollection(msgList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        Log.d(tag, "onDestroy");
        // Dialogs are closed before teardown so none outlives the fragment's window.
        if (goldGiftDialog != null && goldGiftDialog.isShowing()) {
            goldGiftDialog.dismiss();
        }
        if (giftAnimationDialog != null && giftAnimationDialog.isShowing()) {
            giftAnimationDialog.dismiss();
            giftAnimationDialog = null;
        }
        // Clears the process-wide Rong listener so it no longer refers to this fragment.
        RongIM.setConversationClickListener(null);
        clickListener = null;
        super.onDestroy();
        // Set after super.onDestroy, and checked by the delayed rebind and by gift replies that
        // arrive later.
        destroyed = true;
        if (disposables != null && !disposables.isDisposed()) {
            // Cancels pending gift, gold-gift and chat room subscriptions, including those added
            // by GoldGiftConfirmListener.
            disposables.dispose();
        }
        // Unplayed animations are dropped because no further events will arrive after
        // unregistering.
        giftQueue.clear();
        EventBus.getDefault().unregister(this);
        if (null != giftListDialog && giftListDialog.isShowing()) {
            giftListDialog.dismiss();
            giftListDialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        Log.d(tag, "onDestroyView");
        super.onDestroyView();
        // The watchers added in onCreateView are detached, since the view can be destroyed while
        // the fragment lives on.
        if (extension != null) {
            extension.getInputEditText().removeTextChangedListener(inputLengthWatcher);
            extension.getInputEditText().removeTextChangedListener(aitWatcher);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the global click listener 2000 ms after each resume, unless the fragment has
        // been destroyed by then.
        HandlerUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                bindClickListener();
            }
        }, 2000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoginUserInfoUpdateEvent event) {
        // Re-applies the input state for the updated login user without clearing typed text.
        resetInput(false);
    }

    @Override
    public void onSendToggleClick(View v, String text) {
        // Whitespace-only text is rejected like empty text.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
            ToastUtils.show(getString(R.string.please_enter_content));
            return;
        }
        // EditUtils.checkSendMsg filters the content before anything is sent.
        if (!(EditUtils.checkSendMsg(text))) {
            ToastUtils.show(R.string.edit_msg_check_tip);
            return;
        }
        IMMessage textMessage = new IMMessage.Builder(IMMessage.MessageType.PUBLIC_TEXT, sessionType, targetId).builderPublicTextMessage(text);
        IIMManager.getInstance().sendMessage(textMessage).subscribe(new SingleObserver<IMMessage>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Clears the input and starts the countdown as soon as sending begins, before the
                // server replies, so a failed send still starts it.
                resetInput(true);
            }

            @Override
            public void onSuccess(IMMessage iMessage) {
                // Adds the sent message to the data manager's hall message store.
                PublicChatHallDataManager.get().pushMyMessage(iMessage);
            }

            @Override
            public void onError(Throwable t) {
                ToastUtils.show(t.getMessage());
            }
        });
    }

    public void refreshCountdown() {
        if (extension == null) {
            return;
        }
        long millisUntilFinished = PublicChatHallDataManager.get().millisUntilFinished;
        // A running countdown disables sending and shows whole seconds left; for example, 4500 ms
        // shows 4.
        if (millisUntilFinished > -1L) {
            setSendEnabled(false);
            extension.getInputEditText().setHint(NimUIKit.getContext().getString(R.string.after_d_seconds, millisUntilFinished / 1000));
        }else {
            setSendEnabled(true);
            extension.getInputEditText().setHint(R.string.hint_input_message);
        }
    }

    private void resetInput(boolean clearEditText) {
        if (extension == null) {
            return;
        }

        if (clearEditText) {
            extension.getInputEditText().setText("");
            // Only a real send clears the text and starts the countdown; the false path just
            // refreshes state.
            PublicChatHallDataManager.get().startCountingDown();
        }

        refreshInputState();
    }

    private void setSendEnabled(boolean enabled) {
        if (extension == null) {
            return;
        }
        extension.getInputEditText().setEnabled(enabled);
        extension.setEnabled(enabled);
        // the send and emoticon toggles are private fields of RongExtension
        try {
            // The send and emoticon buttons are read by field name through reflection. Any failure
            // is ignored, leaving only the EditText and the extension toggled.
            Object sendToggle = FieldUtils.get(extension, "mSendToggle");
            Object emoticonToggle = FieldUtils.get(extension, "mEmoticonToggle");
            // instanceof already rejects null, so only real Views are toggled.
            if (sendToggle != null && sendToggle instanceof View) {
                ((View) sendToggle).setEnabled(enabled);
            }
            if (emoticonToggle != null && emoticonToggle instanceof View) {
                ((View) emoticonToggle).setEnabled(enabled);
            }
        } catch (Exception e) {

        }
    }
}
