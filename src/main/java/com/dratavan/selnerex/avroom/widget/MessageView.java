/*
 * Shows a room's chat feed as a vertically scrolling list, with a tip bar that appears when new
 * messages arrive while the reader is scrolled away from the bottom. On attach, the view copies
 * any messages cached by AvRoomDataManager into chatRoomMessages and subscribes to its message
 * processor. Each new IMMessage then flows through onMessageReceived and addMessage into that same
 * list, which the adapter reads directly. The autoScroll flag decides whether an arrival scrolls
 * to the end or only reveals the tip; user drags, idle scroll positions, tip taps and
 * setNeedAutoScroll set it. Trimming to 2000 messages happens only when scrolling settles near the
 * bottom. MessageAdapter turns each message, chosen by its type and for custom messages by the
 * attachment's first and second codes, into spanned name and content text built with
 * SpanTextBuilder, and routes taps to the two listener interfaces or to RxBus and EventBus events.
 */
package com.dratavan.selnerex.avroom.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.netease.nim.uikit.common.util.sys.ClipboardUtil;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.application.XChatApplication;
import com.dratavan.selnerex.avroom.activity.PhotoViewActivity;
import com.dratavan.selnerex.avroom.turntable.TurntableMarker;
import com.dratavan.selnerex.common.widget.GlideImageSpan;
import com.dratavan.selnerex.common.widget.NoUnderlineClickableSpan;
import com.dratavan.selnerex.common.widget.TextLinkMovement;
import com.dratavan.selnerex.event.TipClickEvent;
import com.dratavan.selnerex.micqueue.PkResultDialog;
import com.dratavan.selnerex.ui.widget.DividerItemDecoration;
import com.dratavan.selnerex.ui.widget.MessageItemAnimator;
import com.dratavan.selnerex.ui.widget.magicindicator.buildins.UIUtil;
import com.dratavan.selnerex.ui.widget.marqueeview.DensityUtil;
import com.dratavan.selnerex.utils.InvisibleCharUtils;
import com.dratavan.selnerex.utils.NumberDrawableUtils;
import com.dratavan.selnerex.utils.UserViewHelper;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.attachmsg.RoomQueueMsgAttachment;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiver;
import com.dratavan.xchat_android_core.guessgame.bean.GuessGameDetail;
import com.dratavan.xchat_android_core.im.custom.bean.CarveUpGoldAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.CustonNotiSubRoomAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.FaceAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.GiftAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.GiftBatchAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.GuessGameAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.MagicAllMicAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.MagicAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.MagicBatchAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.MultiGiftAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.NobleAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.NumberGameAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.PkWantToAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RoomBoxPrizeAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RoomInfoAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RoomNoticeAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RoomRocketAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RoomTipAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.TurntableAttachment;
import com.dratavan.xchat_android_core.magic.IMagicModel;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_core.magic.bean.MagicMultiReceiverInfo;
import com.dratavan.xchat_android_core.magic.bean.MagicReceivedInfo;
import com.dratavan.xchat_android_core.magic.bean.MagicReceiver;
import com.dratavan.xchat_android_core.magic.bean.MultiMagicReceivedInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.FollowRoomEvent;
import com.dratavan.xchat_android_core.manager.GuideUpMicEvent;
import com.dratavan.xchat_android_core.module_im.IIMManager;
import com.dratavan.xchat_android_core.module_im.bean.attachment.NotificationAttachment;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_core.module_im.bean.message.impl.CustomMessage;
import com.dratavan.xchat_android_core.module_im.bean.message.impl.ImageMessage;
import com.dratavan.xchat_android_core.module_im.utils.EditUtils;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.noble.NobleProtocol;
import com.dratavan.xchat_android_core.noble.NobleUtil;
import com.dratavan.xchat_android_core.room.bean.RoomMessageViewNoticeInfo;
import com.dratavan.xchat_android_core.room.face.FaceInfo;
import com.dratavan.xchat_android_core.room.face.FaceReceiveInfo;
import com.dratavan.xchat_android_core.room.face.IDynamicFaceModel;
import com.dratavan.xchat_android_core.room.pk.attachment.RoomPkAttachment;
import com.dratavan.xchat_android_core.room.pk.bean.PKTeamInfo;
import com.dratavan.xchat_android_core.room.pk.bean.RoomPKInvitedUpMicMember;
import com.dratavan.xchat_android_core.room.pk.bean.RoomPkData;
import com.dratavan.xchat_android_core.room.queuing_mic.attachment.QueuingMicAttachment;
import com.dratavan.xchat_android_core.room.queuing_mic.bean.QueuingMicInfo;
import com.dratavan.xchat_android_core.room.rocket.RoomRocketMsg;
import com.dratavan.xchat_android_core.room.turntable.TurntableGame;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.event.RxBus;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_library.utils.ScoreFormatUtils;
import com.dratavan.xchat_android_library.utils.StringUtils2;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.utils.IntUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.locale.MultiLanguageUtil;
import com.dratavan.xchat_android_library.utils.log.MLog;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import shared.kit.app.room.pk.PkWantToConfirmEvent;
import shared.kit.tips.ClickableTips;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 聊天信息列表
 */
public class MessageView extends FrameLayout {

    /**
     * Colors resolved once from resources in initViews and reused by every row: whiteColor for
     * plain text, whiteTransparentColor for connecting phrases, and yellowColor and blueColor for
     * nicknames and highlighted values. A sender nick uses yellowColor when its noble level is
     * above 0.
     */
    private int whiteColor;
    private int whiteTransparentColor;
    private int yellowColor;
    private int blueColor;

    /**
     * Set in initViews from 22dp and 30dp; setFaceText uses faceHeight as the default width and
     * height of each face image and switches to faceWidth for only one face kind.
     */
    private int faceWidth, faceHeight;//表情宽 高
    /**
     * Size of the noble badge image appended at the end of each name line, 23dp square.
     */
    private int badgeWidth, badgeHeight;//徽章宽 高
    /**
     * Height shared by every inline label icon on a name line (experience level, new user,
     * official, charge); the width fields below give each of those icons its own width at this
     * same height.
     */
    private int iconSize;
    /**
     * Square size, 35dp, of the gift and magic icons loaded by URL inside gift and magic rows.
     */
    private int giftIconSize;
    private int newUserIconWidth;
    private int officialIconWidth;
    private int chargeIconWidth;
    private int expIconWidth;
    /**
     * Height of the horn icon in noble announcements; setNobleText scales the horn's width so it
     * keeps its intrinsic aspect ratio at this height.
     */
    private int smallIconSize;
    /**
     * Host callbacks. Both are set to null in onDetachedFromWindow, so every tap path checks them
     * for null before calling.
     */
    private OnShowUserDialogListener showUserDialogListener;
    private OnGuessGameDetailListener guessGameDetailListener;
    /**
     * Created in initViews and bound to the very list object chatRoomMessages, so the adapter's
     * item count is always that list's current size.
     */
    private MessageAdapter messageAdapter;

    /**
     * 消息列表RecyclerView
     */
    private RecyclerView recyclerView;
    /**
     * Kept so the scroll listener can ask for the last visible position when scrolling stops.
     */
    private LinearLayoutManager layoutManager;

    //消息内容
    private List<IMMessage> chatRoomMessages = new LinkedList<>();//消息列表
    //接受IM消息
    private Disposable chatMessageSubscription;
    /**
     * Bottom tip bar. scrollToLatest shows it when a message arrives while autoScroll is false.
     * Its own click hides it again, as do clearMessages and a scroll that settles within the last
     * three rows.
     */
    private LinearLayout newMessageTip;
    /**
     * True by default. It turns off when the user starts dragging. It turns back on when scrolling
     * settles near the end or with nothing laid out, when the tip is tapped, in clearMessages, or
     * through setNeedAutoScroll. Declared volatile, so a write made on any thread is visible to
     * the next read.
     */
    private volatile boolean autoScroll = true;

    /**
     * Every constructor chains down to the three-argument one, which calls initViews. The list,
     * adapter and tip bar therefore exist before the view is ever attached.
     */
    public MessageView(Context context) {
        this(context, null);
    }

    /**
     * Returns the live backing list itself, not a copy. A caller that changes it bypasses the
     * adapter's notify calls and must refresh the adapter itself.
     */
    public List<IMMessage> getChatRoomMessages() {
        return chatRoomMessages;
    }

    /**
     * Runs on each attach. The cached list replaces the local one only when it is non-empty, so an
     * empty cache keeps whatever this view already held. The subscription made here is disposed in
     * onDetachedFromWindow, and a later re-attach subscribes again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Messages already cached by AvRoomDataManager replace the local list when the view
        // attaches, and then the list jumps to the newest one without animation.
        List<IMMessage> messages = AvRoomDataManager.get().getChatRoomMessages();
        if (!CollectionUtils2.isEmpty(messages)) {
            chatRoomMessages.clear();
            chatRoomMessages.addAll(messages);
            messageAdapter.notifyDataSetChanged();
        }
        recyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
        // listen chat message
        chatMessageSubscription = AvRoomDataManager.get().getChatRoomMsgProcessor().subscribe(new Consumer<IMMessage>() {
            @Override
            public void accept(IMMessage chatMessage) throws Exception {
                // Every emitted message takes the same path as an external onMessageReceived call:
                // it is appended to the list and inserted into the adapter, then either scrolled
                // to or announced by the tip.
                onMessageReceived(chatMessage);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // Both listeners are dropped on detach, so a host that attaches this view again must call
        // setOnShowUserDialog and setOnGuessGameDetail again. Disposing the subscription stops
        // appends to a view that is no longer shown. It also keeps a re-attach from leaving two
        // live subscriptions that would add each message twice.
        showUserDialogListener = null;
        guessGameDetailListener = null;
        if (chatMessageSubscription != null && !chatMessageSubscription.isDisposed()) {
            chatMessageSubscription.dispose();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Lets the host pause or resume following the newest message. With false, each arrival shows
     * the tip instead of scrolling until a settle near the end, a tip tap or clearMessages turns
     * following back on.
     */
    public void setNeedAutoScroll(boolean need) {
        autoScroll = need;
    }

    public void setOnGuessGameDetail(OnGuessGameDetailListener guessGameDetailListener) {
        this.guessGameDetailListener = guessGameDetailListener;
    }

    public void setOnShowUserDialog(OnShowUserDialogListener showUserDialogListener) {
        this.showUserDialogListener = showUserDialogListener;
    }

    public MessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Looks up the sender in two steps: first the message's own sender info, then, for
     * notification messages only, the user carried by the NotificationAttachment. A null message,
     * or no user found at either step, gives false.
     */
    private boolean isNewUserMessage(IMMessage msg) {
        if (msg == null) {
            return false;
        }
        UserInfo userInfo = msg.getSenderInfo();
        if (userInfo == null && msg.getAttachment() instanceof NotificationAttachment) {
            NotificationAttachment attachment = (NotificationAttachment) msg.getAttachment();
            userInfo = attachment.getUserInfo();
        }
        return isNewUser(userInfo);
    }

    /**
     * Same two-step sender lookup as isNewUserMessage, then UserInfo.isOfficial; false when the
     * message or the user is null.
     */
    private boolean isOfficialMessage(IMMessage msg) {
        if (msg == null) {
            return false;
        }
        UserInfo userInfo = msg.getSenderInfo();
        if (userInfo == null && msg.getAttachment() instanceof NotificationAttachment) {
            NotificationAttachment attachment = (NotificationAttachment) msg.getAttachment();
            userInfo = attachment.getUserInfo();
        }
        if (userInfo == null) {
            return false;
        }
        return userInfo.isOfficial();
    }

    /**
     * initViews runs here, after super, because it needs the context and adds child views to this
     * FrameLayout.
     */
    public MessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Drops messages from the head, oldest first, until 2000 remain, sending one
     * notifyItemRemoved(0) per drop; 2005 messages give five removals. It runs only from the idle
     * scroll check near the bottom, so the list can grow past 2000 while the reader is scrolled
     * up. Removing index 0 of the LinkedList costs constant time per drop.
     */
    private void trimMessages() {
        while (chatRoomMessages.size() > 2000) {
            Log.i("keepSizeUnderLimit", "size" + chatRoomMessages.size());
            chatRoomMessages.remove(0);
            messageAdapter.notifyItemRemoved(0);
        }
    }

    /**
     * Called after each insert. When following is paused, it reveals the tip and leaves the
     * position alone unless the adapter holds more than 3000 rows. Past 3000, it smooth-scrolls to
     * the end anyway; once that scroll settles near the bottom, the idle check re-enables
     * following and trims the list back to 2000.
     */
    private void scrollToLatest() {
        if (!autoScroll) {
            //触发显示最新消息提示
            newMessageTip.setVisibility(VISIBLE);
            if (messageAdapter.getItemCount() > 3000) {
                recyclerView.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
            }
            return;
        }
        recyclerView.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
    }

    /**
     * Public entry for a single message. It only delegates to addMessage, so pushing a message
     * here behaves exactly like one arriving through the subscription.
     */
    public void onMessageReceived(IMMessage chatMessage) {
        addMessage(chatMessage);
    }

    /**
     * Order matters here. Sizes and colors must be ready before any row binds, and the adapter
     * must share chatRoomMessages before it is set on the list. The tip bar is added after the
     * RecyclerView, so it draws on top of it.
     */
    private void initViews(Context context) {
        whiteColor = ContextCompat.getColor(context, R.color.white);
        whiteTransparentColor = ContextCompat.getColor(context, R.color.white_transparent_80);
        yellowColor = ContextCompat.getColor(context, R.color.color_F2FF00);
        blueColor = ContextCompat.getColor(context, R.color.color_68F2FF);

        DensityUtil.dip2px(context, 10f);
        DensityUtil.dip2px(context, 10f);
        // dip2px turns dp into pixels for the current density; at density 3, for example, 22dp
        // becomes 66px and 30dp becomes 90px.
        faceWidth = DensityUtil.dip2px(context, 22f);
        faceHeight = DensityUtil.dip2px(context, 30f);
        badgeWidth = DensityUtil.dip2px(context, 23f);
        badgeHeight = DensityUtil.dip2px(context, 23f);
        iconSize = DensityUtil.dip2px(context, 13f);//标签图标大小
        smallIconSize = DensityUtil.dip2px(context, 14f);
        newUserIconWidth = DensityUtil.dip2px(context, 21f);
        officialIconWidth = DensityUtil.dip2px(context, 17f);
        chargeIconWidth = DensityUtil.dip2px(context, 22f);
        giftIconSize = DensityUtil.dip2px(context, 35f);
        expIconWidth = DensityUtil.dip2px(context, 33f);

        // Vertical and not reversed: index 0, the oldest message, is at the top and the newest at
        // the bottom, which is why every jump to the latest uses getItemCount() - 1.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutParams(layoutParams);
        // The fading edge is 20dp (60 px at density 3), whatever the screen's density.
        recyclerView.setFadingEdgeLength(DensityUtil.dip2px(context, 20f));
        recyclerView.setVerticalFadingEdgeEnabled(true);
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        recyclerView.setHorizontalScrollBarEnabled(false);
        addView(recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, layoutManager.getOrientation(), 1, R.color.transparent));
        messageAdapter = new MessageAdapter(getContext());
        // The adapter keeps a reference to this same list, not its own copy. Appends and removals
        // on chatRoomMessages are therefore exactly what the adapter sees, as long as each change
        // is followed by its notify call.
        messageAdapter.setMessages(chatRoomMessages);
        recyclerView.setAdapter(messageAdapter);

        // Zero durations for add, change, move and remove, plus disabled change animations, make
        // rows appear, rebind and disappear at once. A fast stream of messages and the head
        // trimming therefore cause no visible motion.
        recyclerView.setItemAnimator(new MessageItemAnimator());
        recyclerView.getItemAnimator().setAddDuration(0L);
        recyclerView.getItemAnimator().setChangeDuration(0L);
        recyclerView.getItemAnimator().setMoveDuration(0L);
        recyclerView.getItemAnimator().setRemoveDuration(0L);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        newMessageTip = new LinearLayout(context);
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.gravity = Gravity.BOTTOM;
        // Puts the tip's left edge 70dp left of the screen's horizontal center, and gravity BOTTOM
        // pins it to the bottom of this view. On a 1080px-wide screen at density 3, that edge sits
        // 540 - 210 = 330px from the left.
        layoutParams1.leftMargin = (UIUtil.getScreenWidth(context) / 2) - (UIUtil.dip2px(context, 70));
        newMessageTip.setBackgroundResource(R.drawable.bg_messge_view_bottom_tip);
        newMessageTip.setGravity(Gravity.CENTER);
        newMessageTip.setOrientation(LinearLayout.HORIZONTAL);
        // Tip label in white 12sp text from message_view_bottom_tip, followed by a 16x5dp icon
        // stretched with FIT_XY and given 4dp of start margin.
        TextView textView = new TextView(context);
        ViewGroup.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setTextColor(0xffffffff);
        textView.setText(context.getString(R.string.message_view_bottom_tip));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setLayoutParams(layoutParams2);

        ImageView mMessageIcon = new ImageView(context);
        ViewGroup.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(
                UIUtil.dip2px(context, 16), UIUtil.dip2px(context, 5));
        ((LinearLayout.LayoutParams) layoutParams3).setMarginStart(UIUtil.dip2px(context, 4));
        mMessageIcon.setImageResource(R.mipmap.icon_messageview_new);
        mMessageIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        mMessageIcon.setLayoutParams(layoutParams3);

        newMessageTip.addView(textView);
        newMessageTip.addView(mMessageIcon);
        newMessageTip.setLayoutParams(layoutParams1);
        newMessageTip.setVisibility(GONE);
        // Tapping the tip hides it, turns following back on and smooth-scrolls to the newest row;
        // the debug log only records the item count.
        newMessageTip.setOnClickListener(v -> {
            MLog.debug("MessageView", "mMessageAdapter.getItemCount()->" + messageAdapter.getItemCount());
            newMessageTip.setVisibility(GONE);
            autoScroll = true;
            recyclerView.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
        });
        addView(newMessageTip);

        // The listener reacts only to scroll state changes; onScrolled just calls super.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a finger drag pauses following. Programmatic smooth scrolls pass through
                // the settling state, not dragging, so the scrolls started by scrollToLatest or by
                // the tip never switch following off.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    autoScroll = false;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling stops, following resumes if nothing is laid out (NO_POSITION)
                    // or if the last visible row is one of the final three. With 100 rows, a last
                    // visible index of 97 satisfies 97 >= 100 - 3, so the tip is hidden and the
                    // list trimmed. An index of 96 keeps following paused.
                    int lastPosition = layoutManager.findLastVisibleItemPosition();
                    if (lastPosition == RecyclerView.NO_POSITION) {
                        autoScroll = true;
                    }
                    if (lastPosition >= recyclerView.getAdapter().getItemCount() - 3) {
                        autoScroll = true;
                        newMessageTip.setVisibility(GONE);
                        trimMessages();
                    }
                }
            }
        });
    }

    /**
     * Returns the display nick. It tries the sender info first, then the NotificationAttachment
     * user, then a "User<uid>" placeholder built from the sender id. With none of these, or a null
     * message, it returns an empty string. A found user always yields getAlloNick, even when that
     * value is empty.
     */
    private String getSenderNick(IMMessage msg) {
        if (msg == null) {
            return "";
        }
        UserInfo userInfo = msg.getSenderInfo();
        if (userInfo == null && msg.getAttachment() instanceof NotificationAttachment) {
            NotificationAttachment attachment = (NotificationAttachment) msg.getAttachment();
            userInfo = attachment.getUserInfo();
        }
        if (userInfo == null) {
            return TextUtils.isEmpty(msg.getSenderUserId()) ? "" : String.format("User<%s>", msg.getSenderUserId());
        }
        return userInfo.getAlloNick();
    }

    /**
     * Same two-step sender lookup as the other helpers. The user counts as a charge user only when
     * getDefUser() equals 6; a null message or user gives false.
     */
    private boolean isChargeUser(IMMessage msg) {
        if (msg == null) {
            return false;
        }

        UserInfo userInfo = msg.getSenderInfo();

        if (userInfo == null && msg.getAttachment() instanceof NotificationAttachment) {
            NotificationAttachment attachment = (NotificationAttachment) msg.getAttachment();
            userInfo = attachment.getUserInfo();
        }
        if (userInfo == null) {
            return false;
        }
        return userInfo.getDefUser() == 6;
    }

    /**
     * Add a single chat message to output list adapter
     *
     * @param chatMessage the chat message
     */
    public void addMessage(IMMessage chatMessage) {
        // A null message is ignored, so no empty row is ever inserted.
        if (chatMessage == null) {
            return;
        }
        // The adapter reads this same list, so after the add its count already includes the new
        // message: with 10 messages, the insert is reported at position 10. No trimming happens
        // here; the idle scroll check handles that.
        chatRoomMessages.add(chatMessage);
        messageAdapter.notifyItemInserted(messageAdapter.getItemCount() - 1);
        scrollToLatest();
    }

    /**
     * Empties the list with a full refresh and resets the tip state, so the next arrival scrolls
     * normally instead of showing the tip.
     */
    public void clearMessages() {
        if (messageAdapter != null) {
            chatRoomMessages.clear();
            messageAdapter.notifyDataSetChanged();
        }
        if (newMessageTip != null) {
            autoScroll = true;
            newMessageTip.setVisibility(GONE);
        }
    }

    public void release() {
    }

    /**
     * Null-tolerant wrapper around UserInfo.isNewUser.
     */
    private boolean isNewUser(UserInfo userInfo) {
        if (userInfo == null) {
            return false;
        }
        return userInfo.isNewUser();
    }

    /**
     * Looks the uid up in the IM info manager's user cache; a uid with no cached info counts as
     * not new. Used for receivers, whose UserInfo the message does not carry.
     */
    private boolean isNewUserById(String uid) {
        UserInfo userInfo = IIMManager.getInstance().getInfoManager().getUserInfo(uid);
        return userInfo != null && userInfo.isNewUser();
    }

    /**
     * Receives the uid string of a user whose card the host should show. Row taps in onClick and
     * clickable nick spans call it, always with a non-empty uid.
     */
    public interface OnShowUserDialogListener {
        void onShowUserDialog(String uid);
    }

    /**
     * Receives the game details when the PK button span inside a new guess-game row is tapped.
     */
    public interface OnGuessGameDetailListener {
        void onGuessGameDetail(GuessGameDetail guessGameDetail);
    }


    /**
     * Inner, not static, so it reads MessageView's colors, sizes and listeners directly. It is
     * also the click listener of every row's name and content views, which carry their message as
     * the view tag.
     */
    private class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> implements View.OnClickListener {

        private List<IMMessage> messages;
        private Context context;

        public MessageAdapter(Context context) {
            // String and resource lookups through this context use the configuration built by
            // MultiLanguageUtil, so row text follows that configuration whatever the passed
            // context's own configuration is.
            this.context = context.createConfigurationContext(MultiLanguageUtil.getInstance().createConfiguration());
        }

        @Override
        public void onClick(View v) {
            // bindMessage sets the tag to the bound message; a view without one is ignored.
            IMMessage imMessage = (IMMessage) v.getTag();
            if (imMessage == null) {
                return;
            }
            // A tip is only clickable when its text equals one of the two ClickableTips values.
            // The click posts TipClickEvent on RxBus, and no user dialog ever opens for a tip.
            if (imMessage.getMessageType() == IMMessage.MessageType.TIP) {
                String message = imMessage.getCommon();
                if (!TextUtils.isEmpty(message) && (message.equals(ClickableTips.PRIMARY) || message.equals(ClickableTips.SECONDARY))) {
                    RxBus.getInstance().post(new TipClickEvent());
                }
                return;
            }
            // Resolves which user a row tap refers to. Text, image and notification rows use the
            // message uid; room-tip rows use the attachment uid; queue rows use handleUid when it
            // is above 0 and the message uid otherwise. PK rows never set a uid; only the result
            // sub-type reacts, by opening PkResultDialog.
            String uid = "";
            if (imMessage.getMessageType() == IMMessage.MessageType.TEXT) {
                uid = imMessage.getUid();
            } else if (imMessage.getMessageType() == IMMessage.MessageType.IMAGE) {
                uid = imMessage.getUid();
            } else if (imMessage.getMessageType() == IMMessage.MessageType.NOTIFICATION) {
                uid = imMessage.getUid();
            } else if (imMessage.getMessageType() == IMMessage.MessageType.CUSTOM) {
                CustomAttachment customAttachment = imMessage.getAttachment();
                if (customAttachment == null) {
                    return;
                }
                if (customAttachment.getFirst() == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_ROOM_TIP) {//房间提示
                    RoomTipAttachment attachment = (RoomTipAttachment) customAttachment;
                    // The uid becomes text with no check for a value above 0, so a zero uid
                    // reaches the listener as "0".
                    uid = attachment.getUid() + "";
                } else if (customAttachment.getFirst() == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_QUEUE) {//麦序
                    RoomQueueMsgAttachment attachment = (RoomQueueMsgAttachment) customAttachment;
                    if (attachment.handleUid > 0) {
                        uid = attachment.handleUid + "";
                    } else {
                        uid = imMessage.getUid();
                    }
                } else if (customAttachment.getFirst() == CustomAttachment.CUSTOM_MESS_HEAD_ROOM_PK) {
                    if (customAttachment.getSecond() == CustomAttachment.CUSTOM_MESS_SUB_ROOM_PK_RESULT) {
                        RoomPkAttachment roomPkAttachment = (RoomPkAttachment) customAttachment;
                        // The dialog is built with MessageView's own context, not the adapter's
                        // configured one, and only for the PK result sub-type; other PK rows do
                        // nothing on tap.
                        new PkResultDialog(MessageView.this.getContext(), roomPkAttachment.getRoomPkData()).show();
                    }
                } else if (customAttachment.getSecond() == CustomAttachment.CUSTOM_MSG_FOLLOW_ROOM_GUIDE) {
                    // This branch tests only the second code. Any custom row whose first code is
                    // not room tip, queue or PK, and whose second code equals
                    // CUSTOM_MSG_FOLLOW_ROOM_GUIDE, posts FollowRoomEvent and opens no user card.
                    EventBus.getDefault().post(new FollowRoomEvent());
                }

            }
            // Rows that resolved no uid stop here, and nothing opens when no listener is set.
            if (TextUtils.isEmpty(uid)) {
                return;
            }
            if (showUserDialogListener != null) {
                showUserDialogListener.onShowUserDialog(uid);
            }
        }

        /**
         * Stores the reference. The adapter never copies or changes the list; it only reads items
         * and size.
         */
        public void setMessages(List<IMMessage> messages) {
            this.messages = messages;
        }

        @Override
        public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is inflated through a context carrying the same MultiLanguageUtil
            // configuration, so strings inside the row layout match the adapter's own text.
            Context newContext = parent.getContext().createConfigurationContext(MultiLanguageUtil.getInstance().createConfiguration());
            return new MessageViewHolder(LayoutInflater.from(newContext).inflate(R.layout.list_item_chatrrom_msg, parent, false));
        }

        @Override
        public void onBindViewHolder(MessageViewHolder holder, int position) {
            // Binding is the same for every position; the row's look depends only on the message.
            bindMessage(holder, messages.get(position));
        }

        /**
         * Rows are recycled, so the first block resets every property some branch below may
         * change: backgrounds, visibility, listeners, tags, max widths, line spacing, color and
         * bold. Only then does it dispatch on the message type. A branch that starts changing a
         * new property needs a matching reset here, or the change leaks into whichever row reuses
         * the holder.
         */
        protected void bindMessage(MessageViewHolder holder, IMMessage imMessage) {
            MLog.info("MessageView", "IMMessage -> ", imMessage);
            if (imMessage == null) {
                return;
            }
            holder.itemView.setBackground(null);
            TextView nameView = holder.nameView;
            nameView.setText("");
            nameView.setVisibility(View.GONE);
            nameView.setOnClickListener(MessageAdapter.this);
            nameView.setOnLongClickListener(null);
            nameView.setTag(imMessage);
            // Both text views are capped at 260dp; setNumberGameText narrows the content view
            // further.
            nameView.setMaxWidth(com.dratavan.selnerex.ui.widget.marqueeview.DensityUtil.dp2px(260f));
            TextView contentView = holder.contentView;
            contentView.setLineSpacing(0, 1.0f);
            contentView.setTextColor(0xffffffff);
            contentView.setOnClickListener(MessageAdapter.this);
            contentView.setOnLongClickListener(null);
            contentView.setTag(imMessage);
            contentView.setMaxWidth(com.dratavan.selnerex.ui.widget.marqueeview.DensityUtil.dp2px(260f));
            contentView.setVisibility(View.VISIBLE);
            contentView.getPaint().setFakeBoldText(false);
            holder.imageContainer.setVisibility(View.GONE);
            if (holder.hangingsView != null) {
                holder.hangingsView.setVisibility(View.GONE);
            }
            holder.leftView.setVisibility(View.GONE);
            holder.rightView.setVisibility(View.GONE);
            holder.textContainer.setBackgroundResource(0);
            // Room messages render their text as HTML. A null or empty text becomes an empty
            // string first, so fromHtml never receives null.
            if (IMMessage.MessageType.ROOM_MESSAGE == imMessage.getMessageType()) {
                setTextOnlyBackground(contentView, holder.textContainer);
                String content = StringUtils2.isNotEmpty(imMessage.getCommon()) ? imMessage.getCommon() : "";
                contentView.setText(Html.fromHtml(content));
            } else if (imMessage.getMessageType() == IMMessage.MessageType.TIP) {
                setTextOnlyBackground(contentView, holder.textContainer);
                // Tips take one of three styles. One fixed literal is shown as the
                // gift-effect-closed notice, the two ClickableTips values are drawn in
                // color_FF9AAB, and any other tip is drawn in #0FF26A.
                if ("礼物特效".equals(imMessage.getCommon())) {
                    setGiftEffectClosedText(contentView);
                } else if (ClickableTips.PRIMARY.equals(imMessage.getCommon()) || ClickableTips.SECONDARY.equals(imMessage.getCommon())) {
                    contentView.setTextColor(ContextCompat.getColor(context, R.color.color_FF9AAB));
                    contentView.setText(imMessage.getCommon());
                } else {
                    contentView.setTextColor(Color.parseColor("#0FF26A"));
                    contentView.setText(imMessage.getCommon());
                }

            } else if (imMessage.getMessageType() == IMMessage.MessageType.IMAGE) {
                // Image rows hide the text container and show the image container. The noble
                // background then goes onto the image container, not the text one.
                setImageMessage(imMessage, holder.itemView, nameView, holder.textContainer, holder.imageContainer, holder.imageView);
                setMessageBackground(imMessage, holder.imageContainer, holder);
            } else if (imMessage.getMessageType() == IMMessage.MessageType.TEXT) {
                // setMessageBackground runs last and can show the side images again. The hiding
                // for empty text therefore holds only when the sender has no bubble level among 1,
                // 2, 4, 5, 6 or 7.
                setChatMessageContent(imMessage, nameView, contentView);
                holder.imageContainer.setVisibility(GONE);
                if (TextUtils.isEmpty(imMessage.getCommon())) {
                    holder.rightView.setVisibility(GONE);
                    holder.leftView.setVisibility(GONE);
                }
                setMessageBackground(imMessage, holder.textContainer, holder);
            } else if (imMessage.getMessageType() == IMMessage.MessageType.NOTIFICATION) {
                // Notification rows get text only for enter-room notifications; setEnterRoomText
                // writes nothing for other notifications.
                setEnterRoomText(imMessage, contentView);
                holder.imageContainer.setVisibility(GONE);
                setMessageBackground(imMessage, holder.textContainer, holder);
            } else if (imMessage.getMessageType() == IMMessage.MessageType.CUSTOM) {
                // Custom rows dispatch on the attachment's first code and, in several branches, on
                // the second code too. A null attachment ends the bind with the reset state.
                final CustomAttachment attachment = ((CustomMessage) imMessage).getAttachment();
                if (attachment == null) {
                    return;
                }
                int first = attachment.getFirst();
                int second = attachment.getSecond();
                // Number-game rows are matched by first code alone. They get a full name line plus
                // digit images, with the noble background on the text container.
                if (attachment.getFirst() == CustomAttachment.CUSTOM_MSG_NUMBER_GAME) {
                    setNumberGameText(imMessage, nameView, contentView);
                    holder.imageContainer.setVisibility(GONE);
                    setMessageBackground(imMessage, holder.textContainer, holder);
                } else if (first == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_ROOM_TIP) {
                    setTextOnlyBackground(contentView, holder.textContainer);
                    RoomTipAttachment tipAttachment = (RoomTipAttachment) attachment;
                    setRoomTipText(contentView, tipAttachment, imMessage);
                } else if (first == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_GIFT) {
                    setGiftText(contentView, (GiftAttachment) attachment, imMessage);
                    holder.imageContainer.setVisibility(GONE);
                    setMessageBackground(imMessage, holder.textContainer, holder);
                } else if (first == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_MULTI_GIFT) {
                    // Multi-gift rows pick the renderer by second code. For any other second code
                    // no text is written, but the background is still applied.
                    if (second == CustomAttachment.CUSTOM_MSG_SUB_TYPE_SEND_MULTI_GIFT) {
                        setMultiGiftText(contentView, (MultiGiftAttachment) attachment, imMessage);
                    } else if (second == CustomAttachment.CUSTOM_MSG_SUB_TYPE_BATCH_SEND_GIFT) {
                        setGiftBatchText(contentView, (GiftBatchAttachment) attachment, imMessage);
                    }
                    holder.imageContainer.setVisibility(GONE);
                    setMessageBackground(imMessage, holder.textContainer, holder);
                } else if (first == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_FACE) {
                    // Face rows stack one line of face images per receiver, so 6dp of extra line
                    // spacing separates those lines.
                    contentView.setLineSpacing(DensityUtil.dip2px(context, 6f), 1f);
                    FaceAttachment faceAttachment = (FaceAttachment) attachment;
                    setFaceText(nameView, contentView, faceAttachment, imMessage);
                    List<FaceReceiveInfo> faceReceiveInfos = faceAttachment.getFaceReceiveInfos();
                    if (faceReceiveInfos.size() == 1) {
                        imMessage.getTargetId().equals(String.valueOf(faceReceiveInfos.get(0).getUid()));
                    }
                    holder.imageContainer.setVisibility(GONE);
                    setMessageBackground(imMessage, holder.textContainer, holder);
                } else if (first == CustomAttachment.CUSTOM_MESS_HEAD_NOBLE) {
                    setNobleText(imMessage, contentView);
                    holder.imageContainer.setVisibility(GONE);
                    setMessageBackground(imMessage, holder.textContainer, holder);
                } else if (first == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_SEND_MAGIC) {
                    if (second == CustomAttachment.CUSTOM_MSG_SUB_TYPE_SEND_SINGLE_MAGIC) {
                        setMagicText(contentView, (MagicAttachment) attachment, imMessage);
                    } else if (second == CustomAttachment.CUSTOM_MSG_SUB_TYPE_SEND_MULTI_MAGIC) {
                        setMagicAllMicText(contentView, (MagicAllMicAttachment) attachment, imMessage);
                    } else if (second == CustomAttachment.CUSTOM_MSG_SUB_TYPE_BATCH_SEND_MAGIC) {
                        setMagicBatchText(contentView, (MagicBatchAttachment) attachment, imMessage);
                    }
                    holder.imageContainer.setVisibility(GONE);
                    setMessageBackground(imMessage, holder.textContainer, holder);
                } else if (first == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_QUEUE) {
                    setTextOnlyBackground(contentView, holder.textContainer);
                    // Queue rows other than invites that name a handler (non-empty handleNick) are
                    // kick-off-mic notices and return right after rendering. Any other queue row
                    // is shown as a give-mic notice only while the room is in queuing-mic mode,
                    // and hidden otherwise.
                    if (second != CustomAttachment.CUSTOM_MSG_HEADER_TYPE_QUEUE_INVITE) {
                        RoomQueueMsgAttachment attachment2 = (RoomQueueMsgAttachment) attachment;
                        if (!TextUtils.isEmpty(attachment2.handleNick)) {
                            setKickOutMicText(contentView, attachment2);
                            return;
                        }
                    }
                    if (AvRoomDataManager.get().isQueuingMicro()) {
                        setGiveMicText(contentView, (RoomQueueMsgAttachment) attachment);
                    } else {
                        contentView.setVisibility(GONE);
                    }
                } else if (first == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_KICK_MIC) {
                    setTextOnlyBackground(contentView, holder.textContainer);
                    // Kick rows: the kick-from-room and add-to-blacklist sub-types share the
                    // attachment type; other sub-types leave the empty text from
                    // setTextOnlyBackground.
                    if (second == CustomAttachment.CUSTOM_MSG_SUB_TYPE_SEND_KICK_ROOM) {
                        setKickOutRoomText(contentView, (RoomQueueMsgAttachment) attachment);
                    } else if (second == CustomAttachment.CUSTOM_MSG_SUB_TYPE_SEND_ADD_BLACK) {
                        setBlockText(contentView, (RoomQueueMsgAttachment) attachment);
                    }
                } else if (first == CustomAttachment.CUSTOM_MSG_UPDATE_ROOM_INFO) {
                    setTextOnlyBackground(contentView, holder.textContainer);
                    // Room-info updates cover audio quality, gift effect off, a custom
                    // close-screen text and the room notice. The close-screen text is shown only
                    // when the attachment really is a RoomInfoAttachment.
                    if (second == CustomAttachment.CUSTOM_MSG_UPDATE_ROOM_INFO_AUDIO) {
                        setHighAudioQualityText(contentView);
                    } else if (second == CustomAttachment.CUSTOM_MSG_UPDATE_ROOM_INFO_GIFT) {
                        setGiftEffectClosedText(contentView);
                    } else if (second == CustomAttachment.CUSTOM_MSG_UPDATE_ROOM_INFO_CLOSE_SCREEN) {
                        if (attachment instanceof RoomInfoAttachment) {
                            setMessageText(contentView, ((RoomInfoAttachment) attachment).getText());
                        }
                    } else if (second == CustomAttachment.CUSTOM_MSG_UPDATE_ROOM_INFO_NOTICE) {
                        setRoomNoticeText(contentView, imMessage);
                    }
                } else if (first == CustomAttachment.CUSTOM_MSG_BOX) {
                    // Box-prize rows carry the same noble background handling as gift rows.
                    setRoomBoxPrizeText(imMessage, contentView);
                    holder.imageContainer.setVisibility(GONE);
                    setMessageBackground(imMessage, holder.textContainer, holder);
                } else if (first == CustomAttachment.CUSTOM_MSG_QUEUING_MIC) {
                    // Queuing-mic rows have four sub-types, two of which read the mic position
                    // from the attachment. Any other sub-type keeps the empty text set by
                    // setTextOnlyBackground.
                    setTextOnlyBackground(contentView, holder.textContainer);
                    switch (second) {
                        case CustomAttachment.CUSTOM_MSG_SUB_QUEUING_MIC_MODE_OPEN:
                            setOpenMicQueueModeText(contentView);
                            break;
                        case CustomAttachment.CUSTOM_MSG_SUB_QUEUING_MIC_MODE_CLOSE:
                            setCloseMicQueueText(contentView);
                            break;
                        case CustomAttachment.CUSTOM_MSG_SUB_QUEUING_MIC_FREE_MIC_OPEN:
                            setQueuingMicFreeModeText(contentView, imMessage);
                            break;
                        case CustomAttachment.CUSTOM_MSG_SUB_QUEUING_MIC_FREE_MIC_CLOSE:
                            setQueuingMicCloseFreeModeText(contentView, imMessage);
                            break;
                    }
                } else if (first == CustomAttachment.CUSTOM_MESS_HEAD_ROOM_PK) {
                    // PK rows use six sub-types to pick the text, and all of them then share the
                    // noble background handling. Tapping a result row opens PkResultDialog through
                    // onClick.
                    switch (second) {
                        case CustomAttachment.CUSTOM_MESS_SUB_ROOM_PK_MODE_OPEN:
                            setPkOpenModeText((RoomPkAttachment) attachment, contentView);
                            break;
                        case CustomAttachment.CUSTOM_MESS_SUB_ROOM_PK_MODE_CLOSE:
                            setPkCloseModeText(contentView);
                            break;
                        case CustomAttachment.CUSTOM_MESS_SUB_ROOM_PK_MODE_START:
                            setPkBeganText((RoomPkAttachment) attachment, contentView);
                            break;
                        case CustomAttachment.CUSTOM_MESS_SUB_ROOM_PK_RESULT:
                            setPkResultText((RoomPkAttachment) attachment, contentView);
                            break;
                        case CustomAttachment.CUSTOM_MESS_SUB_ROOM_PK_RE_START:
                            setPkRestartModeText((RoomPkAttachment) attachment, contentView);
                            break;
                        case CustomAttachment.CUSTOM_MESS_SUB_ROOM_PK_INVITE:
                            setPkInviteText((RoomPkAttachment) attachment, contentView);
                            break;
                    }
                    holder.imageContainer.setVisibility(GONE);
                    setMessageBackground(imMessage, holder.textContainer, holder);
                } else if (first == CustomAttachment.CUSTOM_MSG_SIGN_IN && second == CustomAttachment.CUSTOM_MSG_SUB_CARVE_UP_GOLD_SECOND_LEVEL) {
                    // Sign-in rows render only with the carve-up-gold sub-type. Other sub-types of
                    // this first code fall through to the later checks and, when none matches, to
                    // the unsupported-message text.
                    setTextOnlyBackground(contentView, holder.textContainer);
                    setCarveUpGoldText(imMessage, contentView);
                } else if (first == CustomAttachment.CUSTOM_MSG_GUESS_GAME) {
                    // Guess-game rows set their own visibility and background inside
                    // setGuessGameText, since the new-game and result sub-types style them
                    // differently.
                    setGuessGameText(imMessage, nameView, contentView, holder);
                } else if (first == CustomAttachment.CUSTOM_MSG_GameWheel) {
                    setTurntableText(imMessage, contentView);
                    holder.imageContainer.setVisibility(GONE);
                    setMessageBackground(imMessage, holder.textContainer, holder);
                } else if (first == CustomAttachment.CUSTOM_MSG_GameRocket) {
                    setRocketText(imMessage, contentView);
                    holder.imageContainer.setVisibility(GONE);
                    setMessageBackground(imMessage, holder.textContainer, holder);
                } else if (first == CustomAttachment.CUSTOM_MSG_ROOM_TIP_MESSAGE) {
                    setTextOnlyBackground(contentView, holder.textContainer);
                    setSubRoomNoticeText(imMessage, contentView);
                } else if (first == CustomAttachment.CUSTOM_MSG_PK && second == CustomAttachment.CUSTOM_MSG_PK_WANT_TO) {//pk消息
                    // Pk want-to rows render only for a PkWantToAttachment; with any other
                    // attachment class no text and no background are set.
                    setPkWantToText(imMessage, contentView);
                    if (imMessage.getAttachment() instanceof PkWantToAttachment) {
                        holder.imageContainer.setVisibility(GONE);
                        setMessageBackground(imMessage, holder.textContainer, holder);
                    }
                } else if (first == CustomAttachment.CUSTOM_MSG_FOLLOW_ROOM) {
                    // Follow-room and guide-up-mic rows start from the plain background; their
                    // setters then replace it with a dedicated drawable on the content view when
                    // the attachment is a RoomInfoAttachment.
                    setTextOnlyBackground(contentView, holder.textContainer);
                    setFollowRoomGuideText(imMessage, contentView);
                } else if (first == CustomAttachment.CUSTOM_MSG_UP_MIC) {
                    setTextOnlyBackground(contentView, holder.textContainer);
                    setGuideUpMicText(imMessage, contentView);
                } else {
                    //invalid message
                    contentView.setTextColor(0xffffffff);

                    // Any custom first code not handled above shows the not_support_message_tip
                    // text in white.
                    contentView.setText(contentView.getResources().getText(R.string.not_support_message_tip));
                }
            }
        }

        /**
         * Builds the open or renew noble announcement. The attachment data is turned into a string
         * and parsed with Gson. Nothing is written when the codes do not match, parsing yields
         * null, there is no noble info, or the uid is below 100000 outside debug mode. The level
         * name is noble_names at level - 1, clamped at 0: level 3 reads index 2 and level 0 reads
         * index 0. An index past the array's end is caught and keeps the NobleInfo name.
         */
        private void setNobleText(IMMessage imMessage, TextView contentView) {
            NobleAttachment attachment = (NobleAttachment) imMessage.getAttachment();
            if (attachment.getFirst() != CustomAttachment.CUSTOM_MESS_HEAD_NOBLE) {
                return;
            }
            if (attachment.getSecond() != CustomAttachment.CUSTOM_MESS_SUB_OPENNOBLE
                    && attachment.getSecond() != CustomAttachment.CUSTOM_MESS_SUB_RENEWNOBLE) {
                return;
            }
            NobleProtocol.DataBean dataBean = new Gson().fromJson(String.valueOf(attachment.getData()), NobleProtocol.DataBean.class);
            if (dataBean == null) {
                return;
            }
            NobleInfo nobleInfo = dataBean.getNobleInfo();
            if (nobleInfo == null) {
                return;
            }
            if (dataBean.getUid() < 100000L && !XChatApplication.isDebugMode()) {
                return;
            }

            String month = dataBean.getMonths();
            String hostNick = dataBean.getHostNick();
            String userNick = dataBean.getNick();


            String[] nobleNames = context.getResources().getStringArray(R.array.noble_names);
            String levelText = nobleInfo.getName();
            try {
                int position = nobleInfo.getLevel() - 1 < 0 ? 0 : nobleInfo.getLevel() - 1;
                levelText = nobleNames[position];
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Four templates: renew or open, each with or without a host nick. The two in-room
            // templates take their arguments in different orders, month before hostNick for open
            // and after it for renew, so any template change must keep those orders.
            String content = "";
            if (attachment.getSecond() == CustomAttachment.CUSTOM_MESS_SUB_RENEWNOBLE) {
                if (TextUtils.isEmpty(hostNick)) {
                    content = context.getString(R.string.noble_reopen_notice, userNick, levelText, month);
                } else {
                    content = context.getString(R.string.noble_reopen_in_room_notice, userNick, levelText, hostNick, month);
                }
            } else {
                if (TextUtils.isEmpty(hostNick)) {
                    content = context.getString(R.string.noble_open_notice, userNick, levelText, month);
                } else {
                    content = context.getString(R.string.noble_open_in_room_notice, userNick, levelText, month, hostNick);
                }
            }

            Drawable horn = context.getResources().getDrawable(R.drawable.ic_system_notification);
            SpannableString sp = new SpannableString("");

            // The horn keeps its intrinsic aspect ratio at smallIconSize height: a 60x40 intrinsic
            // horn with smallIconSize of 42px gets 60 / 40 * 42 = 63px of width.
            int hornWidth = (int) (horn.getIntrinsicWidth() / (horn.getIntrinsicHeight() + 0.0f) * smallIconSize);

            if (!TextUtils.isEmpty(content)) {
                String prefix = "\u200E";
                String nickContent = prefix + content + " ";
                sp = new SpannableString(nickContent);
                horn.setBounds(0, 0, hornWidth, smallIconSize);
                sp.setSpan(new GlideImageSpan(horn), 0, prefix.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                sp.setSpan(new ForegroundColorSpan(whiteTransparentColor), 0, nickContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                int levelStart = nickContent.indexOf(levelText);
                int levelEnd = levelStart + levelText.length();
                sp.setSpan(new ForegroundColorSpan(blueColor), levelStart, levelEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                int nickStart = nickContent.indexOf(userNick);
                int nickEnd = nickStart + userNick.length();
                sp.setSpan(new ForegroundColorSpan(blueColor), nickStart, nickEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            contentView.setText(sp);
        }

        /**
         * Builds the box-prize line from four layouts. More than one prize appends a " xN" count
         * in #FF7004 after the prize image and ellipsizes the nick at 76dp. A single prize omits
         * the count and ellipsizes at 57dp. The Arabic layouts put the prize image first and break
         * the line after the amazing text. The prize image loads from its URL at 30dp square.
         */
        private void setRoomBoxPrizeText(IMMessage imMessage, TextView view) {
            RoomBoxPrizeAttachment attachment = (RoomBoxPrizeAttachment) imMessage.getAttachment();
            int iconWH = DensityUtil.dip2px(context,30f);
            SpanTextBuilder textBuilder = null;
            if (attachment.getPrizeNum() > 1) {
                CharSequence nick = TextUtils.ellipsize(attachment.getNick(), view.getPaint(), UIUtil.dip2px(context, 76), TextUtils.TruncateAt.END);
                if (!MultiLanguageUtil.getInstance().isArabic()) {
                    textBuilder = new SpanTextBuilder(view);
                    textBuilder
                            .appendWithSpan(context.getString(R.string.crack_egg_amazing), new ForegroundColorSpan(Color.parseColor("#FFFA66")))
                            .appendWithSpan(nick + " ", new ForegroundColorSpan(0xFFFFFFFF))
                            .appendWithSpan(context.getString(R.string.crack_egg_got_the), new ForegroundColorSpan(Color.parseColor("#FFFA66")))
                            .appendTextBackground(attachment.getPrizeImgUrl(), iconWH, iconWH)
                            .appendWithSpan(" x" + attachment.getPrizeNum(), new ForegroundColorSpan(Color.parseColor("#FF7004")))
                            .appendWithSpan(context.getString(R.string.crack_egg_from_crack_egg), new ForegroundColorSpan(Color.parseColor("#FFFA66")));
                } else {
                    textBuilder = new SpanTextBuilder(view);
                    textBuilder.appendTextBackground(attachment.getPrizeImgUrl(), iconWH, iconWH)
                            .appendWithSpan("x" + attachment.getPrizeNum(), new ForegroundColorSpan(Color.parseColor("#FF7004")))
                            .appendWithSpan(context.getString(R.string.crack_egg_got_the), new ForegroundColorSpan(Color.parseColor("#FFFA66")))
                            .appendWithSpan("" + nick, new ForegroundColorSpan(0xFFFFFFFF))
                            .appendWithSpan(context.getString(R.string.crack_egg_amazing) + "\n", new ForegroundColorSpan(Color.parseColor("#FFFA66")))
                            .appendWithSpan(context.getString(R.string.crack_egg_from_crack_egg), new ForegroundColorSpan(Color.parseColor("#FFFA66")));

                }
            } else {
                // For a single prize, an empty nick stays empty instead of being ellipsized.
                CharSequence nick = "";
                if (!TextUtils.isEmpty(attachment.getNick())) {
                    nick = TextUtils.ellipsize(attachment.getNick(), view.getPaint(), UIUtil.dip2px(context, 57), TextUtils.TruncateAt.END);
                }
                if (!MultiLanguageUtil.getInstance().isArabic()) {
                    textBuilder = new SpanTextBuilder(view);
                    textBuilder
                            .appendWithSpan(context.getString(R.string.crack_egg_amazing), new ForegroundColorSpan(Color.parseColor("#FFFA66")))
                            .appendWithSpan(nick + " ", new ForegroundColorSpan(0xFFFFFFFF))
                            .appendWithSpan(context.getString(R.string.crack_egg_got_the), new ForegroundColorSpan(Color.parseColor("#FFFA66")))
                            .appendTextBackground(attachment.getPrizeImgUrl(), iconWH, iconWH)
                            .appendWithSpan(context.getString(R.string.crack_egg_from_crack_egg), new ForegroundColorSpan(Color.parseColor("#FFFA66")));
                } else {
                    textBuilder = new SpanTextBuilder(view);
                    textBuilder
                            .appendTextBackground(attachment.getPrizeImgUrl(), iconWH, iconWH)
                            .appendWithSpan(context.getString(R.string.crack_egg_got_the), new ForegroundColorSpan(Color.parseColor("#FFFA66")))
                            .appendWithSpan("" + nick, new ForegroundColorSpan(0xFFFFFFFF))
                            .appendWithSpan(context.getString(R.string.crack_egg_amazing) + "\n", new ForegroundColorSpan(Color.parseColor("#FFFA66")))
                            .appendWithSpan(context.getString(R.string.crack_egg_from_crack_egg), new ForegroundColorSpan(Color.parseColor("#FFFA66")));

                }
            }
            view.setText(textBuilder.getText());
        }

        /**
         * The mic position is shown one-based: a stored position of 0 appears as 1 in the
         * admin_setup_x_mic_to_free_mode text.
         */
        private void setQueuingMicFreeModeText(TextView view, IMMessage imMessage) {
            QueuingMicAttachment attachment = (QueuingMicAttachment) imMessage.getAttachment();
            QueuingMicInfo queuingMicInfo = attachment.getQueuingMicInfo();
            view.setText(context.getString(R.string.admin_setup_x_mic_to_free_mode, IntUtils.toInteger(queuingMicInfo.getMicPos()) + 1));
        }

        @Override
        public int getItemCount() {
            // Reads the live list size, which is why addMessage and trimMessages notify right
            // after each change.
            return messages.size();
        }

        /**
         * Vote modes 2 and 1 pick different templates, both filled with the duration. Any other
         * mode leaves des null, and setText(null) shows an empty line.
         */
        private void setPkOpenModeText(RoomPkAttachment attachment, TextView contentView) {
            RoomPkData roomPkData = attachment.getRoomPkData();
            int voteMode = roomPkData.getVoteMode();
            String des = null;
            switch (voteMode) {
                case 2:
                    des = context.getString(R.string.admin_open_pk_mode_win_by_send_gift_people, String.valueOf(roomPkData.getDuration()));
                    break;
                case 1:
                    des = context.getString(R.string.admin_open_pk_mode_win_by_rec_gift_amount, String.valueOf(roomPkData.getDuration()));
                    break;
            }
            contentView.setText(des);
        }

        /**
         * Same vote-mode choice as setPkOpenModeText, using the restart templates.
         */
        private void setPkRestartModeText(RoomPkAttachment attachment, TextView contentView) {
            RoomPkData roomPkData = attachment.getRoomPkData();
            int voteMode = roomPkData.getVoteMode();
            String des = null;
            switch (voteMode) {
                case 2:
                    des = context.getString(R.string.admin_restart_pk_mode_win_by_send_gift_people, String.valueOf(roomPkData.getDuration()));
                    break;
                case 1:
                    des = context.getString(R.string.admin_restart_pk_mode_win_by_rec_gift_amount, String.valueOf(roomPkData.getDuration()));
                    break;
            }
            contentView.setText(des);
        }

        /**
         * Builds the multi-line PK result. Teams are indexed by their team number as a string, so
         * a repeated number keeps the last entry; team 1 becomes blueTeam and team 2 redTeam.
         * Score and defender lines are added only when both teams exist. Any result other than 1,
         * 2 or 0 shows only the pk_result heading.
         */
        private void setPkResultText(RoomPkAttachment attachment, TextView contentView) {
            RoomPkData roomPkData = attachment.getRoomPkData();
            SpanTextBuilder builder = new SpanTextBuilder(contentView);
            builder.appendWithSpan(BasicConfig.INSTANCE.getString(R.string.pk_result), new ForegroundColorSpan(whiteColor));
            Map<String, PKTeamInfo> pkTeamInfoMap = new HashMap<>();
            PKTeamInfo blueTeam = null;
            PKTeamInfo redTeam = null;
            if (roomPkData.getTeams() != null) {
                for (PKTeamInfo pkTeamInfo : roomPkData.getTeams()) {
                    pkTeamInfoMap.put(String.valueOf(pkTeamInfo.getTeam()), pkTeamInfo);
                }
                blueTeam = pkTeamInfoMap.get(String.valueOf(1));
                redTeam = pkTeamInfoMap.get(String.valueOf(2));
            }

            // Result 1 lists blue's score first, result 2 lists red's first, and result 0 lists
            // blue's first. With red at 300 and blue at 150 under result 2, the formatted 300
            // comes before the formatted 150. The draw case adds defender lines only when both
            // protectors exist with a uid other than 0.
            switch (roomPkData.getResult()) {
                case 1:
                    builder.appendWithSpan(BasicConfig.INSTANCE.getString(R.string.blue_team_win) + "\n", new ForegroundColorSpan(whiteColor));
                    if (blueTeam != null && redTeam != null) {
                        builder.appendWithSpan(String.format(Locale.getDefault(), BasicConfig.INSTANCE.getString(R.string.pk_result_value) + " %s : %s \n", ScoreFormatUtils.format(blueTeam.getScore()), ScoreFormatUtils.format(redTeam.getScore())), new ForegroundColorSpan(whiteColor));
                        //防守者姓名 防守值
                        UserInfo blueDefenderInfo = blueTeam.getProtector();
                        if (blueDefenderInfo != null) {
                            builder.appendWithSpan(String.format(Locale.getDefault(), BasicConfig.INSTANCE.getString(R.string.winner_defender) + "%s \n", blueDefenderInfo.getAlloNick()), new ForegroundColorSpan(whiteColor));
                            builder.appendWithSpan(String.format(Locale.getDefault(), BasicConfig.INSTANCE.getString(R.string.winner_defend_value) + "%s \n", ScoreFormatUtils.format(blueTeam.getProtecScore())), new ForegroundColorSpan(whiteColor));
                        }
                    }
                    break;
                case 2:
                    builder.appendWithSpan(BasicConfig.INSTANCE.getString(R.string.red_team_win) + "\n", new ForegroundColorSpan(whiteColor));
                    if (blueTeam != null && redTeam != null) {
                        builder.appendWithSpan(String.format(Locale.getDefault(), BasicConfig.INSTANCE.getString(R.string.pk_result_value) + " %s : %s \n", ScoreFormatUtils.format(redTeam.getScore()), ScoreFormatUtils.format(blueTeam.getScore())), new ForegroundColorSpan(whiteColor));
                        //防守者姓名 防守值
                        UserInfo redDefenderInfo = redTeam.getProtector();
                        if (redDefenderInfo != null) {
                            builder.appendWithSpan(String.format(Locale.getDefault(), BasicConfig.INSTANCE.getString(R.string.winner_defender) + "%s \n", redDefenderInfo.getAlloNick()), new ForegroundColorSpan(whiteColor));
                            builder.appendWithSpan(String.format(Locale.getDefault(), BasicConfig.INSTANCE.getString(R.string.winner_defend_value) + "：%s \n", ScoreFormatUtils.format(redTeam.getProtecScore())), new ForegroundColorSpan(whiteColor));
                        }
                    }
                    break;
                case 0:
                    builder.appendWithSpan(BasicConfig.INSTANCE.getString(R.string.drawn_) + "\n", new ForegroundColorSpan(whiteColor));
                    if (blueTeam != null && redTeam != null) {
                        builder.appendWithSpan(String.format(Locale.getDefault(), BasicConfig.INSTANCE.getString(R.string.pk_result_value) + " %s : %s \n", ScoreFormatUtils.format(blueTeam.getScore()), ScoreFormatUtils.format(redTeam.getScore())), new ForegroundColorSpan(whiteColor));
                        //防守者姓名 防守值
                        UserInfo redDefenderInfo = redTeam.getProtector();
                        UserInfo blueDefenderInfo = blueTeam.getProtector();
                        if (redDefenderInfo != null && redDefenderInfo.getUid() != 0 && blueDefenderInfo != null && blueDefenderInfo.getUid() != 0) {
                            builder.appendWithSpan(String.format(Locale.getDefault(), BasicConfig.INSTANCE.getString(R.string.blue_team_defender) + "%s \n", blueDefenderInfo.getAlloNick()), new ForegroundColorSpan(whiteColor));
                            builder.appendWithSpan(String.format(Locale.getDefault(), BasicConfig.INSTANCE.getString(R.string.blue_team_defend_value) + "%s \n", ScoreFormatUtils.format(blueTeam.getProtecScore())), new ForegroundColorSpan(whiteColor));
                            builder.appendWithSpan(String.format(Locale.getDefault(), BasicConfig.INSTANCE.getString(R.string.red_team_defender) + "%s \n", redDefenderInfo.getAlloNick()), new ForegroundColorSpan(whiteColor));
                            builder.appendWithSpan(String.format(Locale.getDefault(), BasicConfig.INSTANCE.getString(R.string.red_team_defend_value) + "：%s \n", ScoreFormatUtils.format(redTeam.getProtecScore())), new ForegroundColorSpan(whiteColor));
                        }
                    }
                    break;
            }
            contentView.setText(builder.getText());
        }

        private void setPkCloseModeText(TextView contentView) {
            contentView.setText(Html.fromHtml(context.getString(R.string.admin_close_pk_mode)));
        }

        /**
         * Only enter notifications produce text. The nick comes from getCommonSenderUserInfo, or
         * the unknown string when absent. The shown text is spanTextBuilder's: optional official
         * and charge icons, then the enter_room or enter_room_with_car HTML template. The nick and
         * car are HTML-encoded, so markup characters in them appear literally instead of being
         * parsed by fromHtml.
         */
        private void setEnterRoomText(IMMessage msg, TextView contentView) {
            NotificationAttachment attachment = (NotificationAttachment) msg.getAttachment();
            if (attachment == null) return;
            if (attachment.isEnter()) {
                UserInfo userInfo = msg.getCommonSenderUserInfo();
                String nick = null;
                if (userInfo == null) {
                    nick = BasicConfig.INSTANCE.getString(R.string.unknown);
                } else {
                    nick = userInfo.getAlloNick();
                }
                boolean newUser = isNewUser(attachment.getUserInfo());
                boolean official = isOfficialMessage(msg);
                boolean charge = isChargeUser(msg);
                String carName = NobleUtil.getCarName(msg);

                // A non-empty car name X becomes "X" in quotes, and the template with a car is
                // chosen only then; an empty name stays empty.
                carName = TextUtils.isEmpty(carName) ? "" : ("\"" + carName + "\"");
                SpanTextBuilder nickTextBuilder = new SpanTextBuilder(contentView);
                nickTextBuilder
                        .appendDrawable(
                                newUser ? context.getResources().getDrawable(R.mipmap.common_ic_user_icon_new) : null,//新用户图片
                                newUserIconWidth, iconSize)
                        .appendWithSpan(nick, new ForegroundColorSpan(blueColor))
                        .appendWithSpan(TextUtils.isEmpty(carName) ? "" : " 驾着 ", new ForegroundColorSpan(whiteTransparentColor))
                        .appendWithSpan((carName), new ForegroundColorSpan(blueColor))
                        .appendWithSpan(" 进入了房间 ", new ForegroundColorSpan(whiteTransparentColor));

                SpanTextBuilder spanTextBuilder = new SpanTextBuilder(contentView);
                spanTextBuilder
                        .appendDrawable(
                                official ? context.getResources().getDrawable(R.mipmap.common_ic_user_icon_official) : null,//官方
                                officialIconWidth, iconSize)
                        .appendDrawable(
                                charge ? context.getResources().getDrawable(R.mipmap.common_ic_user_icon_charge) : null,//运营标识
                                chargeIconWidth, iconSize)
                        .append(Html.fromHtml(TextUtils.isEmpty(carName) ? context.getString(R.string.enter_room, htmlEncode(nick)) : context.getString(R.string.enter_room_with_car, htmlEncode(nick), htmlEncode(carName))));
                contentView.setText(spanTextBuilder.getText());
            }
        }

        /**
         * Shows the sub-room tips as HTML. A null or empty tip gives an empty text, and any other
         * attachment class leaves the content untouched.
         */
        private void setSubRoomNoticeText(IMMessage msg, TextView contentView) {
            if (msg == null || msg.getAttachment() == null || !(msg.getAttachment() instanceof CustonNotiSubRoomAttachment)) {
                return;
            }
            CustonNotiSubRoomAttachment reamdyToSendContent = (CustonNotiSubRoomAttachment) msg.getAttachment();
            String text = reamdyToSendContent.getTips();
            if (null != text && text.length() > 0) {
                contentView.setText(Html.fromHtml(text));
            } else {
                contentView.setText(Html.fromHtml(""));
            }
        }

        /**
         * Builds a PK request line. The nick is in yellowColor when the sender's noble level is
         * above 0 and in color_68F2FF otherwise, followed by the request text and four spaces.
         * Only the room owner or an admin gets the 52x27dp confirm button, whose tap posts
         * PkWantToConfirmEvent. Clearing the click listener and setting TextLinkMovement sends
         * taps on this row to the spans instead of the adapter's onClick.
         */
        private void setPkWantToText(IMMessage msg, TextView contentView) {
            if (!(msg.getAttachment() instanceof PkWantToAttachment)) {
                return;
            }
            int color = getNobleLevelValue(msg) > 0 ? yellowColor : ContextCompat.getColor(context, R.color.color_68F2FF);
            PkWantToAttachment attachment = (PkWantToAttachment) msg.getAttachment();
            SpanTextBuilder builder = new SpanTextBuilder(contentView);
            builder.append("\u200E");
            builder.appendWithSpan(attachment.userNick + ": ", new ForegroundColorSpan(color));
            builder.append(BasicConfig.INSTANCE.getString(R.string.apply_for_it));
            GlideImageSpan imageSpan = new GlideImageSpan(context.getResources().getDrawable(R.mipmap.ic_turntable_ok)) {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new PkWantToConfirmEvent());
                }
            };
            builder.append("    ");
            if (AvRoomDataManager.get().isRoomOwner() || AvRoomDataManager.get().isRoomAdmin()) {
                builder.appendDrawableSpan(imageSpan, DensityUtils.dip2px(context, 52), DensityUtils.dip2px(context, 27));
            }
            contentView.setText(builder.getText());
            contentView.setOnClickListener(null);
            contentView.setMovementMethod(TextLinkMovement.getInstance());
        }

        //guide to up microphone
        private void setGuideUpMicText(IMMessage msg, TextView contentView) {
            // Splits the guide text on single spaces and shows at most five words before the
            // confirm button. With more than five words, the button's bounds shift 20dp down while
            // keeping a 27dp height, and the remaining words follow on a new line: eight words
            // give words 1-5, the button, a newline, then words 6-8. Five words or fewer give all
            // words, then the button at normal bounds; its tap posts GuideUpMicEvent.
            if (!(msg.getAttachment() instanceof RoomInfoAttachment)) {
                return;
            }
            SpanTextBuilder builder = new SpanTextBuilder(contentView);
            builder.append("\u200E");
            String content = BasicConfig.INSTANCE.getString(R.string.guide_up_to_mic);
            String[] conts = content.split(" ");
            if (null != conts) {
                for (int i = 0; i < conts.length; i++) {
                    if (i >= 5) break;
                    builder.append(conts[i] + " ");
                }
            }
            builder.append("  ");
            GlideImageSpan imageSpan = new GlideImageSpan(context.getResources().getDrawable(R.mipmap.btn_new_guide_up_mic_ok)) {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new GuideUpMicEvent());
                }
            };
            if (null != conts && conts.length > 5) {
                builder.appendDrawableSpanWithBounds(imageSpan, 0, DensityUtils.dip2px(context, 20), DensityUtils.dip2px(context, 52), DensityUtils.dip2px(context, 47));
            } else {
                builder.appendDrawableSpan(imageSpan, DensityUtils.dip2px(context, 52), DensityUtils.dip2px(context, 27));
            }
            if (null != conts && conts.length > 5) {
                builder.append("\n");
                for (int i = 5; i < conts.length; i++) {
                    builder.append(conts[i] + " ");
                }
            }
            contentView.setText(builder.getText());
            contentView.setOnClickListener(null);
            contentView.setBackgroundResource(R.drawable.bg_new_guide_up_mic_toast);
            contentView.setMovementMethod(TextLinkMovement.getInstance());
        }

        /**
         * Turntable rows have three sub-types. Start shows the starter's nick; end shows the
         * winner's nick with a coin icon and the total fee. The open notice shows the requester,
         * plus a confirm button for owners and admins that posts TurntableMarker. Nicks are
         * ellipsized at 76dp, a null starter or winner gives an empty nick, and any other sub-type
         * leaves only the left-to-right mark.
         */
        private void setTurntableText(IMMessage msg, TextView contentView) {
            if (!(msg.getAttachment() instanceof TurntableAttachment)) {
                return;
            }
            TurntableAttachment attachment = (TurntableAttachment) msg.getAttachment();
            TurntableGame turntableGame = attachment.getTurntableGame();
            if (turntableGame == null) {
                return;
            }
            SpanTextBuilder builder = new SpanTextBuilder(contentView);
            builder.append("\u200E");
            //文本
            int second = attachment.getSecond();
            if (second == CustomAttachment.CUSTOM_MSG_GameWheel_Start) {
                String nick = "" + TextUtils.ellipsize(turntableGame.getStarter() == null ? "" : turntableGame.getStarter().nick, contentView.getPaint(), UIUtil.dip2px(context, 76), TextUtils.TruncateAt.END);
                builder.appendWithSpan(nick + " ", new ForegroundColorSpan(yellowColor));
                builder.append(context.getString(R.string.turntable_sb_start_game));
            } else if (second == CustomAttachment.CUSTOM_MSG_GameWheel_End) {
                String nick = "" + TextUtils.ellipsize(turntableGame.getWinner() == null ? "" : turntableGame.getWinner().nick, contentView.getPaint(), UIUtil.dip2px(context, 76), TextUtils.TruncateAt.END);
                builder.appendWithSpan(nick + " ", new ForegroundColorSpan(yellowColor));
                builder.append(BasicConfig.INSTANCE.getString(R.string.turntable_win_l) + " ");
                builder.appendDrawable(context.getResources().getDrawable(R.mipmap.ic_coin), DensityUtils.dip2px(context, 11), DensityUtils.dip2px(context, 11));
                builder.appendWithSpan(String.valueOf(turntableGame.getTotalFee()), new ForegroundColorSpan(yellowColor));
                builder.append(" " + context.getString(R.string.turntable_in_turntable));
            } else if (second == CustomAttachment.CUSTOM_MSG_GameWheel_Open_Notice) {
                //点击事件
                GlideImageSpan imageSpan = new GlideImageSpan(context.getResources().getDrawable(R.mipmap.ic_turntable_ok)) {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new TurntableMarker());
                    }
                };

                String nick = "" + TextUtils.ellipsize(turntableGame.getRequestNick() == null ? "" : turntableGame.getRequestNick(), contentView.getPaint(), UIUtil.dip2px(context, 76), TextUtils.TruncateAt.END);
                builder.append(context.getString(R.string.sb_request_start_turntable, nick) + " ");
                if (AvRoomDataManager.get().isRoomOwner() || AvRoomDataManager.get().isRoomAdmin()) {
                    builder.appendDrawableSpan(imageSpan, DensityUtils.dip2px(context, 52), DensityUtils.dip2px(context, 27));
                }
            }
            contentView.setText(builder.getText());
            contentView.setOnClickListener(null);
            contentView.setMovementMethod(TextLinkMovement.getInstance());
        }

        private void setOpenMicQueueModeText(TextView contentView) {
            contentView.setText(context.getString(R.string.admin_open_mic_queue_mode));
        }

        /**
         * Mirror of setQueuingMicFreeModeText: the position is shown one-based, so 0 appears as 1.
         */
        private void setQueuingMicCloseFreeModeText(TextView contentView, IMMessage imMessage) {
            QueuingMicAttachment attachment = (QueuingMicAttachment) imMessage.getAttachment();
            QueuingMicInfo queuingMicInfo = attachment.getQueuingMicInfo();
            contentView.setText(context.getString(R.string.admin_close_x_mic_to_free_mode, IntUtils.toInteger(queuingMicInfo.getMicPos()) + 1));
        }

        /**
         * Congratulation line for a carve-up-gold sign-in: the nick and the gold amount with the
         * coins word in blueColor, the connecting words in whiteTransparentColor. Another
         * attachment class keeps the empty text from setTextOnlyBackground.
         */
        private void setCarveUpGoldText(IMMessage msg, TextView contentView) {
            if (!(msg.getAttachment() instanceof CarveUpGoldAttachment))
                return;
            CarveUpGoldAttachment carveUpGold = (CarveUpGoldAttachment) msg.getAttachment();

            SpanTextBuilder builder = new SpanTextBuilder(contentView);
            builder.appendWithSpan(context.getString(R.string.sign_up_get_coin_congratulate), new ForegroundColorSpan(whiteTransparentColor));
            builder.appendWithSpan(carveUpGold.getNick() + " ", new ForegroundColorSpan(blueColor));
            builder.appendWithSpan(context.getString(R.string.sign_up_get) + " ", new ForegroundColorSpan(whiteTransparentColor));
            builder.appendWithSpan(carveUpGold.getGoldNum() + context.getString(R.string.coins), new ForegroundColorSpan(blueColor));
            builder.appendWithSpan("！", new ForegroundColorSpan(whiteTransparentColor));

            contentView.setText(builder.getText());
        }


        /**
         * Two-part notice: a blue message_ prefix, then the admin-closed-gift-effect text. Tip
         * rows holding the fixed literal and room-info gift updates both use it.
         */
        private void setGiftEffectClosedText(TextView contentView) {
            SpanTextBuilder textBuilder = new SpanTextBuilder(contentView);
            textBuilder.appendWithSpan(context.getString(R.string.message_), new ForegroundColorSpan(blueColor))
                    .appendWithSpan(context.getString(R.string.admin_closed_gift_effect), new ForegroundColorSpan(whiteTransparentColor));
            contentView.setText(textBuilder.getText());
        }

        /**
         * The target nick has invisible characters replaced and is HTML-encoded before it fills
         * the HTML template, so a nick containing < or & is shown as typed.
         */
        private void setGiveMicText(TextView contentView, RoomQueueMsgAttachment attachment) {
            String nick = InvisibleCharUtils.replaceInvisibleChars(attachment.targetNick);
            contentView.setText(Html.fromHtml(context.getString(R.string.admin_give_sb_mic, htmlEncode(nick))));
        }

        /**
         * TextUtils.htmlEncode, with null passed through as null.
         */
        private String htmlEncode(String text) {
            return text == null ? null : TextUtils.htmlEncode(text);
        }

        /**
         * Kick-off-mic line with both nicks clickable. The Arabic order is text, target, text,
         * handler; other languages use target, by-text, handler. A target tap needs a non-empty
         * attachment uid and a handler tap needs handleUid above 0. The row's click listener is
         * cleared, so taps land on the spans.
         */
        private void setKickOutMicText(TextView contentView, RoomQueueMsgAttachment attachment) {
            String nick = InvisibleCharUtils.replaceInvisibleChars(attachment.handleNick);
            String toNick = InvisibleCharUtils.replaceInvisibleChars(attachment.targetNick);
            SpanTextBuilder textBuilder = null;
            // 阿语
            if (MultiLanguageUtil.getInstance().isArabic()) {
                textBuilder = new SpanTextBuilder(contentView);
                textBuilder.append("\u200E")
                        .appendWithSpan(" " + context.getString(R.string.kick_out_mic_by_ar1) + " ", new ForegroundColorSpan(whiteTransparentColor))
                        .appendWithSpans(toNick, new ForegroundColorSpan(blueColor), new NoUnderlineClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                if (showUserDialogListener != null && !TextUtils.isEmpty(attachment.uid)) {
                                    showUserDialogListener.onShowUserDialog(attachment.uid);
                                }
                            }
                        })
                        .appendWithSpan(" " + context.getString(R.string.kick_out_mic_by_ar2) + " ", new ForegroundColorSpan(whiteTransparentColor))
                        .appendWithSpans(nick, new ForegroundColorSpan(blueColor), new NoUnderlineClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                if (showUserDialogListener != null && attachment.handleUid > 0) {
                                    showUserDialogListener.onShowUserDialog(attachment.handleUid + "");
                                }
                            }
                        });

            } else {
                textBuilder = new SpanTextBuilder(contentView);
                textBuilder.append("\u200E")
                        .appendWithSpans(toNick, new ForegroundColorSpan(blueColor), new NoUnderlineClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                if (showUserDialogListener != null && !TextUtils.isEmpty(attachment.uid)) {
                                    showUserDialogListener.onShowUserDialog(attachment.uid);
                                }
                            }
                        })
                        .appendWithSpan(" " + context.getString(R.string.kick_out_mic_by) + " ", new ForegroundColorSpan(whiteTransparentColor))
                        .appendWithSpans(nick, new ForegroundColorSpan(blueColor), new NoUnderlineClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                if (showUserDialogListener != null && attachment.handleUid > 0) {
                                    showUserDialogListener.onShowUserDialog(attachment.handleUid + "");
                                }
                            }
                        });
            }
            contentView.setText(textBuilder.getText());
            contentView.setOnClickListener(null);
            contentView.setMovementMethod(TextLinkMovement.getInstance());
        }


        /**
         * Fills a text row. The name line holds the sender nick, in yellowColor for a noble level
         * above 0 and color_68F2FF otherwise. Optional parts follow, which SpanTextBuilder skips
         * when empty or null: experience-level image, new-user, official and charge icons, and the
         * noble badge; UserViewHelper then shows further badges. Text that EditUtils.checkSendMsg
         * rejects is replaced by not_show_text_message, and the content is trimmed and drawn in
         * white.
         */
        private void setChatMessageContent(IMMessage msg, TextView nameTextView, TextView contentTextView) {
            nameTextView.setVisibility(View.VISIBLE);
            int color = getNobleLevelValue(msg) > 0 ? yellowColor : ContextCompat.getColor(context, R.color.color_68F2FF);
            String nick = getSenderNick(msg);
            String experLvUrl = NobleUtil.getExperLevelUrl(msg);
            String badgeText = NobleUtil.getResource(msg);
            boolean newUser = isNewUserMessage(msg);
            boolean isOfficial = isOfficialMessage(msg);
            boolean businessUser = isChargeUser(msg);

            SpanTextBuilder nickTextBuilder = new SpanTextBuilder(nameTextView);
            nickTextBuilder.append("\u200E");
            nickTextBuilder.appendWithSpan(InvisibleCharUtils.replaceInvisibleChars(nick) + " ", new ForegroundColorSpan(color))
                    .appendTextBackground(experLvUrl, expIconWidth, iconSize)
                    .appendDrawable(
                            newUser ? context.getResources().getDrawable(R.mipmap.common_ic_user_icon_new) : null,//新用户图片
                            newUserIconWidth, iconSize)
                    .appendDrawable(
                            isOfficial ? context.getResources().getDrawable(R.mipmap.common_ic_user_icon_official) : null,//官方
                            officialIconWidth, iconSize)
                    .appendDrawable(
                            businessUser ? context.getResources().getDrawable(R.mipmap.common_ic_user_icon_charge) : null,//运营标识
                            chargeIconWidth, iconSize)
                    .appendTextBackground(NobleUtil.getLocalResourcePath(badgeText), badgeWidth, badgeHeight);
            nameTextView.setText(nickTextBuilder.getText());
            UserViewHelper.showBadges(nameTextView, NobleUtil.getBadges(UserInfo.BADGES, msg));

            String content = msg.getCommon();
            if (!EditUtils.checkSendMsg(content)) {
                content = context.getString(R.string.not_show_text_message);
            }

            if (!TextUtils.isEmpty(content)) {
                content = content.trim();
            }
            SpanTextBuilder textBuilder = new SpanTextBuilder(contentTextView);
            textBuilder
                    .append("\u200E")
                    .appendWithSpan(content, new ForegroundColorSpan(getResources().getColor(R.color.white)));
            contentTextView.setText(textBuilder.getText());
            // Long press copies the message's raw text, not the replacement shown for rejected
            // text, and toasts only when the copy succeeds. Returning true keeps the press from
            // also firing a click.
            contentTextView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (ClipboardUtil.clipboardCopyUrl(context, msg.getCommon())) {
                        ToastUtils.show(R.string.copy_success);
                    }
                    return true;
                }
            });
        }

        /**
         * The duration fills the pk_began HTML template as text.
         */
        private void setPkBeganText(RoomPkAttachment attachment, TextView contentView) {
            RoomPkData roomPkData = attachment.getRoomPkData();
            contentView.setText(Html.fromHtml(context.getString(R.string.pk_began, String.valueOf(roomPkData.getDuration()))));
        }

        private void setCloseMicQueueText(TextView contentView) {
            contentView.setText(context.getString(R.string.admin_close_mic_queue_mode));
        }

        /**
         * Kick-from-room line. The Arabic order is handler, text, target, text; other languages
         * use target, by-text, handler. Both nicks are clickable, with the same uid checks as
         * setKickOutMicText.
         */
        private void setKickOutRoomText(TextView contentView, RoomQueueMsgAttachment attachment) {
            String nick = InvisibleCharUtils.replaceInvisibleChars(attachment.handleNick);
            String toNick = InvisibleCharUtils.replaceInvisibleChars(attachment.targetNick);
            SpanTextBuilder textBuilder = null;
            // 阿语
            if (MultiLanguageUtil.getInstance().isArabic()) {
                textBuilder = new SpanTextBuilder(contentView);
                textBuilder.append("\u200E")
                        .appendWithSpans(nick, new ForegroundColorSpan(blueColor), new NoUnderlineClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                if (showUserDialogListener != null && attachment.handleUid > 0) {
                                    showUserDialogListener.onShowUserDialog(attachment.handleUid + "");
                                }
                            }
                        })
                        .appendWithSpan(" " + context.getString(R.string.kick_out_room_by_ar2) + " ", new ForegroundColorSpan(whiteTransparentColor))
                        .appendWithSpans(toNick, new ForegroundColorSpan(blueColor), new NoUnderlineClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                if (showUserDialogListener != null && !TextUtils.isEmpty(attachment.uid)) {
                                    showUserDialogListener.onShowUserDialog(attachment.uid);
                                }
                            }
                        })
                        .appendWithSpan(" " + context.getString(R.string.kick_out_mic_by_ar1), new ForegroundColorSpan(whiteTransparentColor));

            } else {
                textBuilder = new SpanTextBuilder(contentView);
                textBuilder.append("\u200E")
                        .appendWithSpans(toNick, new ForegroundColorSpan(blueColor), new NoUnderlineClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                if (showUserDialogListener != null && !TextUtils.isEmpty(attachment.uid)) {
                                    showUserDialogListener.onShowUserDialog(attachment.uid);
                                }
                            }
                        })
                        .appendWithSpan(" " + context.getString(R.string.kick_out_room_by) + " ", new ForegroundColorSpan(whiteTransparentColor))
                        .appendWithSpans(nick, new ForegroundColorSpan(blueColor), new NoUnderlineClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                if (showUserDialogListener != null && attachment.handleUid > 0) {
                                    showUserDialogListener.onShowUserDialog(attachment.handleUid + "");
                                }
                            }
                        });
            }
            contentView.setText(textBuilder.getText());
            contentView.setOnClickListener(null);
            contentView.setMovementMethod(TextLinkMovement.getInstance());
        }

        /**
         * Follow-room rows show a guide or success icon with a word, then the room avatar at 26dp,
         * loaded from its URL or replaced by the default head when empty. The success variant
         * clears the row's click listener. The guide variant keeps the adapter's onClick, which
         * posts FollowRoomEvent for this second code. Other second codes show only the avatar.
         */
        private void setFollowRoomGuideText(IMMessage imMessage, TextView contentView) {
            if (!(imMessage.getAttachment() instanceof RoomInfoAttachment)) return;
            RoomInfoAttachment attachment = (RoomInfoAttachment) imMessage.getAttachment();
            SpanTextBuilder builder = new SpanTextBuilder(contentView);
            builder.append("\u200E");
            if (attachment.getSecond() == CustomAttachment.CUSTOM_MSG_FOLLOW_ROOM_GUIDE) {
                builder.appendDrawableSpan(new GlideImageSpan(context.getResources().getDrawable(R.mipmap.icon_guide_follow_room)), DensityUtils.dip2px(context, 19), DensityUtils.dip2px(context, 19));
                builder.append(" Join    ");
            } else if (attachment.getSecond() == CustomAttachment.CUSTOM_MSG_FOLLOW_ROOM_SUCCESS) {
                builder.appendDrawableSpan(new GlideImageSpan(context.getResources().getDrawable(R.mipmap.icon_guide_follow_room_success)), DensityUtils.dip2px(context, 19), DensityUtils.dip2px(context, 19));
                builder.append(" Following    ");
                contentView.setOnClickListener(null);
            }
            builder.appendDrawableSpan(
                    TextUtils.isEmpty(attachment.roomInfo.getAvatar()) ?
                            new GlideImageSpan(context.getResources().getDrawable(R.drawable.default_user_head))
                            : new GlideImageSpan(context.getResources().getDrawable(R.drawable.default_user_head), contentView, attachment.roomInfo.getAvatar(), DensityUtils.dip2px(context, 26), DensityUtils.dip2px(context, 26), Gravity.CENTER_VERTICAL), DensityUtils.dip2px(context, 26), DensityUtils.dip2px(context, 26));
            contentView.setText(builder.getText());
            contentView.setBackgroundResource(R.drawable.bg_guide_follow_room);
            contentView.setMovementMethod(TextLinkMovement.getInstance());
        }

        /**
         * Lists each invited member whose group type is not 0: a clickable nick, the join text,
         * then a team label followed by a full-width comma. Group 2 gets red_team in color_FB3D74,
         * group 1 gets blue_team in color_3291FC, and any other value gets unknown_team. Members A
         * (1), B (0), C (2) give A join blue, C join red. With no member in a team, the content
         * text is never set.
         */
        private void setPkInviteText(RoomPkAttachment attachment, TextView contentView) {
            boolean hasTeams = false;
            Map<String, RoomPKInvitedUpMicMember> pkInvitedUpMicMemberMap = attachment.getRoomPKInvitedUpMicMemberMap();
            SpanTextBuilder spanTextBuilder = new SpanTextBuilder(contentView);
            spanTextBuilder.append(BasicConfig.INSTANCE.getString(R.string.admin_invite));
            for (Map.Entry<String, RoomPKInvitedUpMicMember> entry : pkInvitedUpMicMemberMap.entrySet()) {
                final RoomPKInvitedUpMicMember member = entry.getValue();
                if (member.getGroupType() == 0) {
                    continue;
                }
                hasTeams = true;
                spanTextBuilder
                        .appendWithSpans(member.getNick(), new ForegroundColorSpan(blueColor), new NoUnderlineClickableSpan() {
                            @Override
                            public void onClick(View textView) {
                                if (showUserDialogListener != null && !TextUtils.isEmpty(member.getUid())) {
                                    showUserDialogListener.onShowUserDialog(member.getUid());
                                }
                            }
                        })
                        .append(BasicConfig.INSTANCE.getString(R.string.join));
                if (member.getGroupType() == 2) {
                    spanTextBuilder.appendWithSpan(BasicConfig.INSTANCE.getString(R.string.red_team), new ForegroundColorSpan(contentView.getResources().getColor(R.color.color_FB3D74)));
                    spanTextBuilder.append("，");
                } else if (member.getGroupType() == 1) {
                    spanTextBuilder.appendWithSpan(BasicConfig.INSTANCE.getString(R.string.blue_team), new ForegroundColorSpan(contentView.getResources().getColor(R.color.color_3291FC)));
                    spanTextBuilder.append("，");
                } else {
                    spanTextBuilder.appendWithSpan(BasicConfig.INSTANCE.getString(R.string.unknown_team), new ForegroundColorSpan(whiteColor));
                    spanTextBuilder.append("，");
                }
            }

            if (hasTeams) {
                Editable text = spanTextBuilder.getText();
                // Removes the full-width comma after the last listed member.
                text.delete(text.length() - 1, text.length());
                contentView.setText(text);
                contentView.setOnClickListener(null);
                contentView.setMovementMethod(TextLinkMovement.getInstance());
            }
        }

        /**
         * Shows the given container and clears its background and the content view's, then applies
         * the tail light and the noble styling. The tail light shows only while its expire time is
         * later than the current time in milliseconds. An empty noble level sets top margin 0 with
         * no background, and a level at or below 0 adds the plain rounded background. A parse
         * failure returns with margins unchanged; any positive level goes on to
         * setNobleBubbleBackground.
         */
        public void setMessageBackground(IMMessage msg, View view, MessageViewHolder holder) {
            view.setVisibility(VISIBLE);
            view.setBackgroundResource(0);
            holder.contentView.setBackgroundResource(0);
            UserInfo userInfo = UserInfo.getUserInfoFromMessage(msg);

            if (holder.hangingsView != null && userInfo != null &&
                    userInfo.getUsersTailLight() != null && userInfo.getUsersTailLight().getExpireTime() > System.currentTimeMillis()) {
                holder.hangingsView.setVisibility(VISIBLE);
                ImageLoadUtils.loadImage(context, userInfo.getUsersTailLight().getPicUrl(), holder.hangingsView);
            } else {
                if (holder.hangingsView != null) {
                    holder.hangingsView.setVisibility(GONE);
                }
            }

            int noble;
            try {
                String level = NobleUtil.getNobleLevel(msg);
                if (TextUtils.isEmpty(level)) {
                    ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    params2.topMargin = 0;
                    view.setLayoutParams(params2);
                    return;
                }
                noble = Integer.valueOf(level);
                if (noble <= 0) {
                    ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    params2.topMargin = 0;
                    view.setLayoutParams(params2);
                    holder.contentView.setBackgroundResource(R.drawable.shape_room_message_bg);
                    return;
                }
            } catch (Exception e) {
                return;
            }
            setNobleBubbleBackground(noble, view, holder);
        }

        /**
         * Bubble styling for a positive level: side images visible, a 13dp top margin, and a
         * background and side images chosen for levels 1, 2, 4, 5, 6 and 7. Any other level, 3
         * included, takes the default path, which hides the side images, uses the plain rounded
         * background and resets the margin to 0. The background is set on the container only when
         * a drawable was picked.
         */
        private void setNobleBubbleBackground(int level, View view, MessageViewHolder holder) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            Drawable drawable = null;
            if (holder != null) {
                holder.leftView.setVisibility(VISIBLE);
                holder.rightView.setVisibility(VISIBLE);
            }
            // The margin is set before the switch, so only the default case needs to reset it.
            params.topMargin = DensityUtils.dip2px(context, 13f);
            switch (level) {
                case 1:
                    drawable = view.getResources().getDrawable(R.drawable.bg_chat_knight);
                    if (holder != null) {
                        holder.leftView.setImageResource(R.drawable.bg_chat_knight_left);
                        holder.rightView.setImageResource(R.drawable.bg_chat_knight_right);
                    }
                    break;
                case 2:
                    drawable = view.getResources().getDrawable(R.drawable.bg_chat_baron);
                    if (holder != null) {
                        holder.leftView.setImageResource(R.drawable.bg_chat_baron_left);
                        holder.rightView.setImageResource(R.drawable.bg_chat_baron_right);
                    }
                    break;
                case 4:
                    drawable = view.getResources().getDrawable(R.drawable.bg_chat_viscount);
                    if (holder != null) {
                        holder.leftView.setImageResource(R.drawable.bg_chat_viscount_left);
                        holder.rightView.setImageResource(R.drawable.bg_chat_viscount_right);
                    }
                    break;
                case 5:
                    drawable = view.getResources().getDrawable(R.drawable.bg_chat_marquess);
                    if (holder != null) {
                        holder.leftView.setImageResource(R.drawable.bg_chat_marquess_left);
                        holder.rightView.setImageResource(R.drawable.bg_chat_marquess_right);
                    }
                    break;
                case 6:
                    drawable = view.getResources().getDrawable(R.drawable.bg_chat_duke);
                    if (holder != null) {
                        holder.leftView.setImageResource(R.drawable.bg_chat_duke_left);
                        holder.rightView.setImageResource(R.drawable.bg_chat_duke_right);
                    }
                    break;
                case 7:
                    drawable = view.getResources().getDrawable(R.drawable.bg_chat_emperor);
                    if (holder != null) {
                        holder.leftView.setImageResource(R.drawable.bg_chat_emperor_left);
                        holder.rightView.setImageResource(R.drawable.bg_chat_emperor_right);
                    }
                    break;
                default:
                    drawable = null;
                    if (holder != null) {
                        holder.leftView.setVisibility(GONE);
                        holder.rightView.setVisibility(GONE);
                        holder.contentView.setBackgroundResource(R.drawable.shape_room_message_bg);
                    }
                    params.topMargin = 0;
                    break;
            }

            view.setLayoutParams(params);
            if (drawable != null) {
                view.setBackground(drawable);
            }
        }

        private void setHighAudioQualityText(TextView contentView) {
            SpanTextBuilder textBuilder = new SpanTextBuilder(contentView);
            textBuilder.appendWithSpan(context.getString(R.string.message_), new ForegroundColorSpan(blueColor))
                    .appendWithSpan(context.getString(R.string.admin_opened_hight_audio_quality), new ForegroundColorSpan(whiteTransparentColor));
            contentView.setText(textBuilder.getText());
        }

        /**
         * A blue message_ prefix, then the given text in whiteTransparentColor; a null or empty
         * text leaves just the prefix.
         */
        private void setMessageText(TextView contentView, String text) {
            SpanTextBuilder textBuilder = new SpanTextBuilder(contentView);
            textBuilder.appendWithSpan(context.getString(R.string.message_), new ForegroundColorSpan(blueColor))
                    .appendWithSpan(text, new ForegroundColorSpan(whiteTransparentColor));
            contentView.setText(textBuilder.getText());
        }

        /**
         * Reads the notice tips from the RoomNoticeAttachment and shows them after the blue
         * prefix.
         */
        private void setRoomNoticeText(TextView contentView, IMMessage msg) {
            RoomNoticeAttachment attachment = (RoomNoticeAttachment) msg.getAttachment();
            RoomMessageViewNoticeInfo text = attachment.getRoomMessageViewNoticeInfo();
            SpanTextBuilder textBuilder = new SpanTextBuilder(contentView);
            textBuilder.appendWithSpan(context.getString(R.string.message_), new ForegroundColorSpan(blueColor))
                    .appendWithSpan(text.getTips(), new ForegroundColorSpan(whiteTransparentColor));
            contentView.setText(textBuilder.getText());
        }

        /**
         * Blacklist line. The Arabic order is handler, text, target, text; other languages use
         * target, by-text, handler, with the same clickable-nick rules as the kick setters.
         */
        private void setBlockText(TextView contentView, RoomQueueMsgAttachment attachment) {
            String nick = InvisibleCharUtils.replaceInvisibleChars(attachment.handleNick);
            String toNick = InvisibleCharUtils.replaceInvisibleChars(attachment.targetNick);
            SpanTextBuilder textBuilder = null;
            // 阿语
            if (MultiLanguageUtil.getInstance().isArabic()) {
                textBuilder = new SpanTextBuilder(contentView);
                textBuilder.append("\u200E")
                        .appendWithSpans(nick, new ForegroundColorSpan(blueColor), new NoUnderlineClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                if (showUserDialogListener != null && attachment.handleUid > 0) {
                                    showUserDialogListener.onShowUserDialog(attachment.handleUid + "");
                                }
                            }
                        })
                        .appendWithSpan(" " + context.getString(R.string.block_by_ar2) + " ", new ForegroundColorSpan(whiteTransparentColor))
                        .appendWithSpans(toNick, new ForegroundColorSpan(blueColor), new NoUnderlineClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                if (showUserDialogListener != null && !TextUtils.isEmpty(attachment.uid)) {
                                    showUserDialogListener.onShowUserDialog(attachment.uid);
                                }
                            }
                        })
                        .appendWithSpan(" " + context.getString(R.string.block_by_ar1) + " ", new ForegroundColorSpan(whiteTransparentColor));

            } else {
                textBuilder = new SpanTextBuilder(contentView);
                textBuilder.append("\u200E")
                        .appendWithSpans(toNick, new ForegroundColorSpan(blueColor), new NoUnderlineClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                if (showUserDialogListener != null && !TextUtils.isEmpty(attachment.uid)) {
                                    showUserDialogListener.onShowUserDialog(attachment.uid);
                                }
                            }
                        })
                        .appendWithSpan(" " + context.getString(R.string.block_by) + " ", new ForegroundColorSpan(whiteTransparentColor))
                        .appendWithSpans(nick, new ForegroundColorSpan(blueColor), new NoUnderlineClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                if (showUserDialogListener != null && attachment.handleUid > 0) {
                                    showUserDialogListener.onShowUserDialog(attachment.handleUid + "");
                                }
                            }
                        });
            }
            contentView.setText(textBuilder.getText());
            contentView.setOnClickListener(null);
            contentView.setMovementMethod(TextLinkMovement.getInstance());
        }

        /**
         * Base style for system rows: empties the content text, shows the container without a
         * background and gives the content view the plain rounded background. Callers run it
         * before writing their text, since it clears the text.
         */
        private void setTextOnlyBackground(TextView contentView, View view) {
            contentView.setText("");
            view.setVisibility(VISIBLE);
            view.setBackgroundResource(0);
            contentView.setBackgroundResource(R.drawable.shape_room_message_bg);
        }

        /**
         * Fills an image row. The parameter named scrollView receives the text container, which is
         * hidden, and contentTextView receives the image container, which is shown. The name line
         * matches text rows, except the nick is first ellipsized to 80dp.
         */
        private void setImageMessage(IMMessage msg, final View itemView, TextView nick, View scrollView, View contentTextView, SimpleDraweeView thumbnailView) {
            nick.setVisibility(View.VISIBLE);
            int color = getNobleLevelValue(msg) > 0 ? yellowColor : ContextCompat.getColor(context, R.color.color_68F2FF);
            scrollView.setVisibility(View.GONE);
            contentTextView.setVisibility(View.VISIBLE);
            contentTextView.setBackgroundResource(R.drawable.shape_room_message_bg);
            CharSequence nickText = TextUtils.ellipsize(getSenderNick(msg), nick.getPaint(), UIUtil.dip2px(context, 80), TextUtils.TruncateAt.END);

            String badgeText = NobleUtil.getResource(msg);
            String experLvUrl = NobleUtil.getExperLevelUrl(msg);
            boolean newUser = isNewUserMessage(msg);
            boolean isOfficial = isOfficialMessage(msg);
            boolean isChargeUser = isChargeUser(msg);

            SpanTextBuilder nickTextBuilder = new SpanTextBuilder(nick);
            nickTextBuilder
                    .append("\u200E")
                    .appendWithSpan(InvisibleCharUtils.replaceInvisibleChars(nickText.toString()) + " ", new ForegroundColorSpan(color))
                    .appendTextBackground(experLvUrl, expIconWidth, iconSize)
                    .appendDrawable(
                            newUser ? context.getResources().getDrawable(R.mipmap.common_ic_user_icon_new) : null,//新用户图片
                            newUserIconWidth, iconSize)
                    .appendDrawable(
                            isOfficial ? context.getResources().getDrawable(R.mipmap.common_ic_user_icon_official) : null,//官方
                            officialIconWidth, iconSize)
                    .appendDrawable(
                            isChargeUser ? context.getResources().getDrawable(R.mipmap.common_ic_user_icon_charge) : null,//运营标识
                            chargeIconWidth, iconSize)
                    .appendTextBackground(NobleUtil.getLocalResourcePath(badgeText), badgeWidth, badgeHeight);
            nick.setText(nickTextBuilder.getText());
            UserViewHelper.showBadges(nick, NobleUtil.getBadges(UserInfo.BADGES, msg));

            ImageMessage imMessage = (ImageMessage) msg.convert();
            imMessage.getMThumUrl();
            String filePath = imMessage.getUrl();
            contentTextView.setVisibility(View.VISIBLE);
            // Load order: the URL itself when it names an existing local file, else the local
            // path, else the thumbnail URL, else the URL as given. A tap opens PhotoViewActivity
            // with whichever of URL, local path or thumbnail is first non-empty, and does nothing
            // when all three are empty.
            String loadPath = filePath;
            if (!isLocalFileExists(loadPath)) {
                if (!TextUtils.isEmpty(imMessage.getLocalPath())) {
                    loadPath = imMessage.getLocalPath();
                } else if (!TextUtils.isEmpty(imMessage.getMThumUrl())) {
                    loadPath = imMessage.getMThumUrl();
                }
            }

            ImageLoadUtils.loadImage(context, loadPath, thumbnailView);
            thumbnailView.setOnClickListener(view -> {
                if (!TextUtils.isEmpty(imMessage.getUrl())) {
                    PhotoViewActivity.start(context, imMessage.getUrl());
                } else if (!TextUtils.isEmpty(imMessage.getLocalPath())) {
                    PhotoViewActivity.start(context, imMessage.getLocalPath());
                } else if (!TextUtils.isEmpty(imMessage.getMThumUrl())) {
                    PhotoViewActivity.start(context, imMessage.getMThumUrl());
                }
            });
        }

        /**
         * An empty path, or an exception from File, counts as absent.
         */
        private boolean isLocalFileExists(String filePath) {
            try {
                if (TextUtils.isEmpty(filePath)) return false;
                File file = new File(filePath);
                return file.exists();
            } catch (Exception e) {
            }
            return false;
        }

        /**
         * 中奖消息
         */
        private void setNumberGameText(IMMessage msg, TextView nameTextView, TextView contentTextView) {
            // Number-game rows build the name line like a text row. The content shows the
            // lucky-number label, then one 11x14dp image per digit; it is bold, capped at 203dp
            // and spaced 15px between lines. An empty digit list, or another attachment class,
            // gives empty content.
            nameTextView.setVisibility(View.VISIBLE);
            int color = (getNobleLevelValue(msg) > 0 ? yellowColor : ContextCompat.getColor(context, R.color.color_68F2FF));
            contentTextView.setMaxWidth(UIUtil.dip2px(context, 203));
            contentTextView.getPaint().setFakeBoldText(true);
            contentTextView.setLineSpacing(15, 1f);

            String badgeText = NobleUtil.getResource(msg);
            String experLvUrl = NobleUtil.getExperLevelUrl(msg);
            boolean newUser = isNewUserMessage(msg);
            boolean official = isOfficialMessage(msg);
            boolean isChargeUser = isChargeUser(msg);

            String nick = getSenderNick(msg);
            SpanTextBuilder nickTextBuilder = new SpanTextBuilder(contentTextView);

            nickTextBuilder
                    .append("\u200E")
                    .appendWithSpan(InvisibleCharUtils.replaceInvisibleChars(nick) + " ", new ForegroundColorSpan(color))
                    .appendTextBackground(experLvUrl, expIconWidth, iconSize)
                    .appendDrawable(
                            newUser ? context.getResources().getDrawable(R.mipmap.common_ic_user_icon_new) : null,//新用户图片
                            newUserIconWidth, iconSize)
                    .appendDrawable(
                            official ? context.getResources().getDrawable(R.mipmap.common_ic_user_icon_official) : null,//官方
                            officialIconWidth, iconSize)
                    .appendDrawable(
                            isChargeUser ? context.getResources().getDrawable(R.mipmap.common_ic_user_icon_charge) : null,//运营标识
                            chargeIconWidth, iconSize)
                    .appendTextBackground(NobleUtil.getLocalResourcePath(badgeText), badgeWidth, badgeHeight);
            nameTextView.setText(nickTextBuilder.getText());
            UserViewHelper.showBadges(nameTextView, NobleUtil.getBadges(UserInfo.BADGES, msg));

            if (msg.getAttachment() instanceof NumberGameAttachment) {
                NumberGameAttachment numberGameAttachment = (NumberGameAttachment) msg.getAttachment();
                SpanTextBuilder builder = new SpanTextBuilder(contentTextView);
                builder.append("\u200E");
                builder.appendWithSpan(context.getString(R.string.lucky_number_), new ForegroundColorSpan(context.getResources().getColor(R.color.white)));
                builder.append("  ");
                List<Integer> numbers = NumberDrawableUtils.toDigitImageIds(numberGameAttachment.getNumber());
                if (CollectionUtils2.isEmpty(numbers)) {
                    contentTextView.setText("");
                } else {
                    // digitBefore stays false until the first image is added. Digits 3, 0, 7
                    // therefore give image, joiner, image, joiner, image, with no joiner in front.
                    // A digit whose drawable is null is skipped without a joiner.
                    boolean digitBefore = false;
                    for (Integer number : numbers) {
                        Drawable drawable = getResources().getDrawable(number);
                        if (drawable != null) {
                            // a word joiner between two digits keeps the number on one line
                            if (digitBefore) {
                                builder.append("\u2060");
                            }
                            builder.appendDrawable(drawable, UIUtil.dip2px(context, 11), UIUtil.dip2px(context, 14));
                            digitBefore = true;
                        }
                    }
                    contentTextView.setText(builder.getText());
                }
            } else {
                contentTextView.setText("");
            }
        }

        /**
         * An empty nick is written back to the attachment as "", so later reads of this attachment
         * also see an empty string rather than null. The share-room sub-type uses shared_room;
         * every other sub-type uses followed_room_owner.
         */
        private void setRoomTipText(TextView contentTextView, RoomTipAttachment attachment, IMMessage msg) {
            if (TextUtils.isEmpty(attachment.getNick())) {
                attachment.setNick("");
            }
            boolean newUser = NobleUtil.getIsNewUser(msg);
            SpanTextBuilder textBuilder = new SpanTextBuilder(contentTextView);
            textBuilder
                    .append("\u200E")
                    .appendDrawable(newUser ? context.getResources().getDrawable(R.mipmap.common_ic_user_icon_new) : null,
                            newUserIconWidth, iconSize)
                    .appendWithSpan(InvisibleCharUtils.replaceInvisibleChars(attachment.getNick()), new ForegroundColorSpan(blueColor))
                    .appendWithSpan(attachment.getSecond() == CustomAttachment.CUSTOM_MSG_SUB_TYPE_ROOM_TIP_SHARE_ROOM ?
                            " " + context.getString(R.string.shared_room) :
                            " " + context.getString(R.string.followed_room_owner), new ForegroundColorSpan(whiteTransparentColor));
            contentTextView.setText(textBuilder.getText());
        }


        /**
         * Face rows build the name line as text rows do, but official comes from
         * NobleUtil.getIsOfficial and an empty nick becomes "Me". Each receive info whose face is
         * known and has result indexes adds one image per index. Lines are separated by newlines,
         * except after the last.
         */
        private void setFaceText(TextView nameTextView, TextView contentTextView, FaceAttachment faceData, IMMessage msg) {
            nameTextView.setVisibility(View.VISIBLE);

            String nickStr = getSenderNick(msg);
            if (TextUtils.isEmpty(nickStr)) {
                nickStr = "Me";
            }
            int nobelModel = getNobleLevelValue(msg);
            int defaultColor = nobelModel > 0 ? yellowColor : ContextCompat.getColor(context, R.color.color_68F2FF);

            String badgeText = NobleUtil.getResource(msg);
            String experLvUrl = NobleUtil.getExperLevelUrl(msg);
            boolean newUser = isNewUserMessage(msg);
            boolean isOfficial = NobleUtil.getIsOfficial(msg);
            boolean isChargeUser = isChargeUser(msg);


            SpanTextBuilder nickTextBuilder = new SpanTextBuilder(nameTextView);
            nickTextBuilder
                    .append("\u200E")
                    .appendWithSpan(InvisibleCharUtils.replaceInvisibleChars(nickStr) + " ", new ForegroundColorSpan(defaultColor))
                    .appendTextBackground(experLvUrl, expIconWidth, iconSize)
                    .appendDrawable(
                            newUser ? context.getResources().getDrawable(R.mipmap.common_ic_user_icon_new) : null,//新用户图片
                            newUserIconWidth, iconSize)
                    .appendDrawable(
                            isOfficial ? context.getResources().getDrawable(R.mipmap.common_ic_user_icon_official) : null,//官方
                            officialIconWidth, iconSize)
                    .appendDrawable(
                            isChargeUser ? context.getResources().getDrawable(R.mipmap.common_ic_user_icon_charge) : null,//运营标识
                            chargeIconWidth, iconSize)
                    .appendTextBackground(NobleUtil.getLocalResourcePath(badgeText), badgeWidth, badgeHeight);
            SpanTextBuilder faceTextBuilder = new SpanTextBuilder(contentTextView);
            faceTextBuilder.append("\u200E");

            List<FaceReceiveInfo> faceReceiveInfos = faceData.getFaceReceiveInfos();
            for (int i = 0; i < faceReceiveInfos.size(); i++) {
                FaceReceiveInfo receiveInfo = faceReceiveInfos.get(i);
                IDynamicFaceModel faceModel = ModelHelper.getModel(IDynamicFaceModel.class);
                FaceInfo info = faceModel.findFaceInfoById(receiveInfo.getFaceId());
                if (receiveInfo.getResultIndexes() == null || receiveInfo.getResultIndexes().size() <= 0 || info == null) {
                    continue;
                }

                List<Integer> resultIndexes = receiveInfo.getResultIndexes();
                int textMaxWidth = faceHeight;
                int textMaxHeight = faceHeight;
                // Face id 17 or name shaizi keeps width faceHeight and sets height to width /
                // 1.36, so 90px gives 66px. Face id 24 or name pukepai uses faceWidth and height
                // width / 0.7, so 66px gives 94px. Other faces are faceHeight square.
                for (Integer resultIndex : resultIndexes) {
                    if (info.getId() == 17 || "shaizi".equals(info.getENName())) {
                        textMaxHeight = (int) (textMaxWidth / 1.36f);
                    }
                    if (info.getId() == 24 || "pukepai".equals(info.getENName())) {
                        textMaxWidth = faceWidth;
                        textMaxHeight = (int) (textMaxWidth / 0.7f);
                    }
                    faceTextBuilder.appendTextBackground(info.getFacePath(resultIndex), textMaxWidth, textMaxHeight);
                }
                String new_Suffix = (faceReceiveInfos.size() - 1 == i) ? "" : "\n";
                faceTextBuilder.append(new_Suffix);
            }
            nameTextView.setText(nickTextBuilder.getText());
            UserViewHelper.showBadges(nameTextView, NobleUtil.getBadges(UserInfo.BADGES, msg));
            contentTextView.setText(faceTextBuilder.getText());
        }

        /**
         * The count shown is giftNum times comboNum when comboNum is above 1, else giftNum alone:
         * 3 gifts with combo 5 show X15, and with combo 0 or 1 they show X3. The sender nick opens
         * that user's card, and the gift image loads from its URL.
         */
        private void setMultiGiftText(TextView nickTextView, MultiGiftAttachment attachment, IMMessage msg) {
            GiftInfo giftInfo = attachment.getMultiGiftReceiveInfo().getGift();

            String nick = InvisibleCharUtils.replaceInvisibleChars(attachment.getMultiGiftReceiveInfo().getNick());
            boolean newUser = isNewUserMessage(msg);
            SpanTextBuilder nickTextBuilder = new SpanTextBuilder(nickTextView);
            nickTextBuilder
                    .append("\u200E")
                    .appendDrawable(newUser ? context.getResources().getDrawable(R.mipmap.common_ic_user_icon_new) : null,
                            newUserIconWidth, iconSize)
                    .appendWithSpans(nick, new ForegroundColorSpan(yellowColor), new NoUnderlineClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (showUserDialogListener != null && !TextUtils.isEmpty(msg.getUid())) {
                                showUserDialogListener.onShowUserDialog(msg.getUid());
                            }
                        }
                    })
                    .appendWithSpan(" " + context.getString(R.string.send_to_all) + " ", new ForegroundColorSpan(getResources().getColor(R.color.white)))
                    .appendTextBackground(giftInfo == null ? "" : giftInfo.getGiftUrl(), giftIconSize, giftIconSize)
                    .appendWithSpan("X" + (attachment.getMultiGiftReceiveInfo().getGiftNum() * (attachment.getMultiGiftReceiveInfo().getComboNum() > 1 ? attachment.getMultiGiftReceiveInfo().getComboNum() : 1)), new ForegroundColorSpan(getResources().getColor(R.color.white)));
            nickTextView.setText(nickTextBuilder.getText());
            nickTextView.setOnClickListener(null);
            nickTextView.setMovementMethod(TextLinkMovement.getInstance());
        }

        /**
         * Batch gifts list every receiver as a clickable nick followed by a comma, then delete the
         * last character to drop the final comma. With an empty receiver list, the deleted
         * character is instead the trailing space of the send-to text. The count follows the same
         * rule as setMultiGiftText.
         */
        private void setGiftBatchText(TextView nickTextView, GiftBatchAttachment attachment, IMMessage msg) {
            GiftInfo giftInfo = attachment.getGiftMultiReceiverInfo().getGift();

            String nick = InvisibleCharUtils.replaceInvisibleChars(attachment.getGiftMultiReceiverInfo().getNick());
            boolean newUser = isNewUserMessage(msg);
            SpanTextBuilder nickTextBuilder = new SpanTextBuilder(nickTextView);
            nickTextBuilder
                    .append("\u200E")
                    .appendDrawable(newUser ? context.getResources().getDrawable(R.mipmap.common_ic_user_icon_new) : null,
                            newUserIconWidth, iconSize)
                    .appendWithSpans(nick, new ForegroundColorSpan(yellowColor), new NoUnderlineClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (showUserDialogListener != null && !TextUtils.isEmpty(msg.getUid())) {
                                showUserDialogListener.onShowUserDialog(msg.getUid());
                            }
                        }
                    })
                    .appendWithSpan(" " + context.getString(R.string.send_to) + " ", new ForegroundColorSpan(getResources().getColor(R.color.white)));

            List<GiftReceiver> userInfos = attachment.getGiftMultiReceiverInfo().getTargetUsers();
            for (final GiftReceiver userInfo : userInfos) {
                nickTextBuilder
                        .appendWithSpans(userInfo.getNick(), new ForegroundColorSpan(yellowColor), new NoUnderlineClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                if (showUserDialogListener != null && userInfo.getUid() > 0) {
                                    showUserDialogListener.onShowUserDialog(userInfo.getUid() + "");
                                }
                            }
                        })
                        .append(",");
            }
            // getText returns the live builder, so this delete edits the text that the appends
            // below continue from.
            Editable text = nickTextBuilder.getText();
            text.delete(text.length() - 1, text.length());
            nickTextBuilder.appendTextBackground(giftInfo == null ? "" : giftInfo.getGiftUrl(), giftIconSize, giftIconSize)
                    .appendWithSpan(" X" + (attachment.getGiftMultiReceiverInfo().getGiftNum() * (attachment.getGiftMultiReceiverInfo().getComboNum() > 1 ? attachment.getGiftMultiReceiverInfo().getComboNum() : 1)), new ForegroundColorSpan(getResources().getColor(R.color.white)));
            nickTextView.setText(nickTextBuilder.getText());
            nickTextView.setOnClickListener(null);
            nickTextView.setMovementMethod(TextLinkMovement.getInstance());
        }

        /**
         * Magic sent to everyone. The magic icon comes from IMagicModel by id, and nothing is
         * shown when it is unknown or has no icon. The count is number times comboNum when
         * comboNum is above 1, and the crit words appear only when isNeedShowExplode is true. A
         * null received info leaves the text unchanged.
         */
        private void setMagicAllMicText(TextView nickTextView, MagicAllMicAttachment attachment, IMMessage msg) {
            MultiMagicReceivedInfo magicReceivedInfo = attachment.getMultiMagicReceivedInfo();
            if (magicReceivedInfo == null) return;
            MagicInfo magicInfo = ModelHelper.getModel(IMagicModel.class).getMagicInfo(magicReceivedInfo.getMagicId());

            String nick = InvisibleCharUtils.replaceInvisibleChars(magicReceivedInfo.getNick());
            boolean canExploded = magicReceivedInfo.isNeedShowExplode();
            boolean newUser = isNewUserMessage(msg);
            SpanTextBuilder nickTextBuilder = new SpanTextBuilder(nickTextView);
            nickTextBuilder
                    .append("\u200E")
                    .appendDrawable(newUser ? context.getResources().getDrawable(R.mipmap.common_ic_user_icon_new) : null,
                            newUserIconWidth, iconSize)
                    .appendWithSpans(nick, new ForegroundColorSpan(yellowColor), new NoUnderlineClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (showUserDialogListener != null && !TextUtils.isEmpty(msg.getUid())) {
                                showUserDialogListener.onShowUserDialog(msg.getUid());
                            }
                        }
                    })
                    .appendWithSpan(" " + context.getString(R.string.send_magic_to_everyone) + " ", new ForegroundColorSpan(getResources().getColor(R.color.white)))
                    .appendTextBackground(magicInfo == null || TextUtils.isEmpty(magicInfo.getIcon()) ? "" : magicInfo.getIcon(), giftIconSize, giftIconSize)
                    .appendWithSpan(" X" + (magicReceivedInfo.getNumber() * (magicReceivedInfo.getComboNum() > 1 ? magicReceivedInfo.getComboNum() : 1)), new ForegroundColorSpan(getResources().getColor(R.color.white)))
                    .appendWithSpan(canExploded ? " " + context.getString(R.string.and) + " " : "", new ForegroundColorSpan(getResources().getColor(R.color.white)))
                    .appendWithSpan(canExploded ? " " + context.getString(R.string.trigger_the_crit) + " " : "", new ForegroundColorSpan(yellowColor));
            nickTextView.setText(nickTextBuilder.getText());
            nickTextView.setOnClickListener(null);
            nickTextView.setMovementMethod(TextLinkMovement.getInstance());
        }

        /**
         * Batch magic: receivers joined by commas with the last comma removed, as in
         * setGiftBatchText, then the icon, the count and the optional crit words.
         */
        private void setMagicBatchText(TextView nickTextView, MagicBatchAttachment attachment, IMMessage msg) {
            MagicMultiReceiverInfo magicMultiReceiverInfo = attachment.getMagicMultiReceiverInfo();
            if (magicMultiReceiverInfo == null) return;
            MagicInfo magicInfo = ModelHelper.getModel(IMagicModel.class).getMagicInfo(magicMultiReceiverInfo.getMagicId());

            String nick = InvisibleCharUtils.replaceInvisibleChars(magicMultiReceiverInfo.getNick());
            boolean canExploded = magicMultiReceiverInfo.isNeedShowExplode();
            boolean newUser = isNewUserMessage(msg);
            SpanTextBuilder nickTextBuilder = new SpanTextBuilder(nickTextView);
            nickTextBuilder
                    .append("\u200E")
                    .appendDrawable(newUser ? context.getResources().getDrawable(R.mipmap.common_ic_user_icon_new) : null,
                            newUserIconWidth, iconSize)
                    .appendWithSpans(nick, new ForegroundColorSpan(yellowColor), new NoUnderlineClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (showUserDialogListener != null && !TextUtils.isEmpty(msg.getUid())) {
                                showUserDialogListener.onShowUserDialog(msg.getUid());
                            }
                        }
                    })
                    .appendWithSpan(" " + context.getString(R.string.send_magic_to), new ForegroundColorSpan(getResources().getColor(R.color.white)));
            List<MagicReceiver> userInfos = magicMultiReceiverInfo.getTargetUsers();
            for (final MagicReceiver userInfo : userInfos) {
                nickTextBuilder
                        .appendWithSpans(userInfo.getNick(), new ForegroundColorSpan(yellowColor), new NoUnderlineClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                if (showUserDialogListener != null && userInfo.getUid() > 0) {
                                    showUserDialogListener.onShowUserDialog(userInfo.getUid() + "");
                                }
                            }
                        })
                        .append(",");
            }
            Editable text = nickTextBuilder.getText();
            text.delete(text.length() - 1, text.length());
            nickTextBuilder.appendTextBackground(magicInfo == null || TextUtils.isEmpty(magicInfo.getIcon()) ? "" : magicInfo.getIcon(), giftIconSize, giftIconSize)
                    .appendWithSpan(" X" + (magicMultiReceiverInfo.getNumber() * (magicMultiReceiverInfo.getComboNum() > 1 ? magicMultiReceiverInfo.getComboNum() : 1)), new ForegroundColorSpan(getResources().getColor(R.color.white)))
                    .appendWithSpan(canExploded ? " " + context.getString(R.string.and) + " " : "", new ForegroundColorSpan(getResources().getColor(R.color.white)))
                    .appendWithSpan(canExploded ? " " + context.getString(R.string.trigger_the_crit) + " " : "", new ForegroundColorSpan(yellowColor));
            nickTextView.setText(nickTextBuilder.getText());
            nickTextView.setOnClickListener(null);
            nickTextView.setMovementMethod(TextLinkMovement.getInstance());
        }

        /**
         * Single magic: sender and receiver are both clickable. The sender's new flag comes from
         * the message and the receiver's from the cached user info for the target uid. The crit
         * words here depend on isNeedShowExplodeEffect.
         */
        private void setMagicText(TextView nickTextView, MagicAttachment attachment, IMMessage msg) {
            MagicReceivedInfo magicReceivedInfo = attachment.getMagicReceivedInfo();
            if (magicReceivedInfo == null) return;
            MagicInfo magicInfo = ModelHelper.getModel(IMagicModel.class).getMagicInfo(magicReceivedInfo.getMagicId());

            boolean canExploded = magicReceivedInfo.isNeedShowExplodeEffect();
            String nick = InvisibleCharUtils.replaceInvisibleChars(magicReceivedInfo.getNick());
            String toNick = InvisibleCharUtils.replaceInvisibleChars(magicReceivedInfo.getTargetNick());
            boolean senderNewUser = isNewUserMessage(msg);
            boolean reciverNewUser = isNewUserById(String.valueOf(magicReceivedInfo.getTargetUid()));
            SpanTextBuilder nickTextBuilder = new SpanTextBuilder(nickTextView);
            nickTextBuilder
                    .append("\u200E")
                    .appendDrawable(senderNewUser ? context.getResources().getDrawable(R.mipmap.common_ic_user_icon_new) : null,
                            newUserIconWidth, iconSize)
                    .appendWithSpans(nick, new ForegroundColorSpan(yellowColor), new NoUnderlineClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (showUserDialogListener != null && !TextUtils.isEmpty(msg.getUid())) {
                                showUserDialogListener.onShowUserDialog(msg.getUid());
                            }
                        }
                    })
                    .appendWithSpan(" " + BasicConfig.INSTANCE.getString(R.string.send_magic_to), new ForegroundColorSpan(getResources().getColor(R.color.white)))
                    .appendDrawable(reciverNewUser ? context.getResources().getDrawable(R.mipmap.common_ic_user_icon_new) : null,//新用户图片
                            newUserIconWidth, iconSize)
                    .appendWithSpans(toNick, new ForegroundColorSpan(yellowColor), new NoUnderlineClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (showUserDialogListener != null && magicReceivedInfo.getTargetUid() > 0) {
                                showUserDialogListener.onShowUserDialog("" + magicReceivedInfo.getTargetUid());
                            }
                        }
                    })
                    .appendTextBackground(magicInfo == null || TextUtils.isEmpty(magicInfo.getIcon()) ? "" : magicInfo.getIcon(), giftIconSize, giftIconSize)
                    .appendWithSpan(" X" + String.valueOf(magicReceivedInfo.getNumber() * (magicReceivedInfo.getComboNum() > 1 ? magicReceivedInfo.getComboNum() : 1)), new ForegroundColorSpan(getResources().getColor(R.color.white)))
                    .appendWithSpan(canExploded ? " " + context.getString(R.string.and) + " " : "", new ForegroundColorSpan(getResources().getColor(R.color.white)))
                    .appendWithSpan(canExploded ? " " + context.getString(R.string.trigger_the_crit) + " " : "", new ForegroundColorSpan(yellowColor));
            nickTextView.setText(nickTextBuilder.getText());
            nickTextView.setOnClickListener(null);
            nickTextView.setMovementMethod(TextLinkMovement.getInstance());
        }

        /**
         * Single gift line: optional new-user icons for sender and receiver, both nicks clickable,
         * the gift image from its URL, and a count such as X15 for 3 gifts in a combo of 5. The
         * Arabic and other branches append these parts in the same order. A null receive info
         * leaves the text unchanged.
         */
        private void setGiftText(TextView nickTextView, GiftAttachment attachment, IMMessage msg) {
            GiftReceiveInfo giftReceiveInfo = attachment.getGiftReceiveInfo();
            if (giftReceiveInfo == null) return;

            String nick = InvisibleCharUtils.replaceInvisibleChars(giftReceiveInfo.getNick());
            String toNick = InvisibleCharUtils.replaceInvisibleChars(giftReceiveInfo.getTargetNick());
            boolean senderNewUser = NobleUtil.getIsNewUser(msg);
            boolean receiverNewUser = isNewUserById(String.valueOf(giftReceiveInfo.getTargetUid()));
            String giftNumStr = "X" + (giftReceiveInfo.getGiftNum() * (giftReceiveInfo.getComboNum() > 1 ? giftReceiveInfo.getComboNum() : 1));
            SpanTextBuilder nickTextBuilder = new SpanTextBuilder(nickTextView);
            nickTextBuilder.append("\u200E");

            if (MultiLanguageUtil.getInstance().isArabic()) {
                nickTextBuilder
                        .appendDrawable(senderNewUser ? context.getResources().getDrawable(R.mipmap.common_ic_user_icon_new) : null,
                                newUserIconWidth, iconSize)
                        .appendWithSpans(nick, new ForegroundColorSpan(yellowColor), new NoUnderlineClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                if (showUserDialogListener != null && !TextUtils.isEmpty(msg.getUid())) {
                                    showUserDialogListener.onShowUserDialog(msg.getUid());
                                }
                            }
                        })
                        .appendWithSpan(" " + context.getString(R.string.send_to) + " ", new ForegroundColorSpan(whiteTransparentColor))
                        .appendDrawable(receiverNewUser ? context.getResources().getDrawable(R.mipmap.common_ic_user_icon_new) : null,
                                newUserIconWidth, iconSize)
                        .appendWithSpans(toNick, new ForegroundColorSpan(yellowColor), new NoUnderlineClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                if (showUserDialogListener != null && giftReceiveInfo.getTargetUid() > 0) {
                                    showUserDialogListener.onShowUserDialog(giftReceiveInfo.getTargetUid() + "");
                                }
                            }
                        })
                        .appendTextBackground(giftReceiveInfo.getGift() != null ? giftReceiveInfo.getGift().getGiftUrl() : "", giftIconSize, giftIconSize)
                        .appendWithSpan(giftNumStr, new ForegroundColorSpan(whiteTransparentColor));
            } else {
                nickTextBuilder
                        .appendDrawable(senderNewUser ? context.getResources().getDrawable(R.mipmap.common_ic_user_icon_new) : null,
                                newUserIconWidth, iconSize)
                        .appendWithSpans(nick, new ForegroundColorSpan(yellowColor), new NoUnderlineClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                if (showUserDialogListener != null && !TextUtils.isEmpty(msg.getUid())) {
                                    showUserDialogListener.onShowUserDialog(msg.getUid());
                                }
                            }
                        })
                        .appendWithSpan(" " + context.getString(R.string.send_to) + " ", new ForegroundColorSpan(whiteTransparentColor))
                        .appendDrawable(receiverNewUser ? context.getResources().getDrawable(R.mipmap.common_ic_user_icon_new) : null,
                                newUserIconWidth, iconSize)
                        .appendWithSpans(toNick, new ForegroundColorSpan(yellowColor), new NoUnderlineClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                if (showUserDialogListener != null && giftReceiveInfo.getTargetUid() > 0) {
                                    showUserDialogListener.onShowUserDialog(giftReceiveInfo.getTargetUid() + "");
                                }
                            }
                        })
                        .appendTextBackground(giftReceiveInfo.getGift() != null ? giftReceiveInfo.getGift().getGiftUrl() : "", giftIconSize, giftIconSize)
                        .appendWithSpan(giftNumStr, new ForegroundColorSpan(whiteTransparentColor));
            }

            nickTextView.setText(nickTextBuilder.getText());
            nickTextView.setOnClickListener(null);
            nickTextView.setMovementMethod(TextLinkMovement.getInstance());
        }

        /**
         * Guess-game rows need a GuessGameAttachment whose details have a starter. The prize count
         * image exists only for 1, 2, 6 and 12 prizes; other counts show none. The new-game
         * sub-type fills the name line and background and adds a PK button. The result sub-type
         * writes a two-line outcome on the plain background; other sub-types show only the
         * left-to-right mark.
         */
        private void setGuessGameText(IMMessage msg, TextView nameTextView, TextView contentTextView, MessageViewHolder holder) {
            if (!(msg.getAttachment() instanceof GuessGameAttachment))
                return;
            GuessGameAttachment guessGameAttachment = (GuessGameAttachment) msg.getAttachment();
            GuessGameDetail guessGameDetail = guessGameAttachment.getGuessGameDetail();
            if (guessGameDetail == null || guessGameDetail.getStarter() == null) return;
            UserInfo userInfo = guessGameDetail.getStarter();
            int level = 0;
            if (userInfo != null && userInfo.getNobleInfo() != null) {
                level = userInfo.getNobleInfo().getLevel();
            }
            int color = level > 0 ? yellowColor : ContextCompat.getColor(context, R.color.color_68F2FF);
            String nick = "" + TextUtils.ellipsize(userInfo.getAlloNick(), nameTextView.getPaint(), UIUtil.dip2px(context, 76), TextUtils.TruncateAt.END);
            int giftNum = guessGameDetail.getPrize().getNum();
            int resId = 0;
            if (giftNum == 1) {
                resId = R.mipmap.ic_guess_gift_count_1;
            } else if (giftNum == 2) {
                resId = R.mipmap.ic_guess_gift_count_2;
            } else if (giftNum == 6) {
                resId = R.mipmap.ic_guess_gift_count_6;
            } else if (giftNum == 12) {
                resId = R.mipmap.ic_guess_gift_count_12;
            }

            Drawable numDrawable = null;
            if (resId > 0) {
                numDrawable = context.getResources().getDrawable(resId);
            }
            SpanTextBuilder builder = new SpanTextBuilder(contentTextView);
            builder.append("\u200E");
            if (guessGameAttachment.getSecond() == CustomAttachment.CUSTOM_MSG_GUESS_GAME_NEW) {

                // This name line is built from the starter's own fields, not the message sender's.
                // The click listener set below replaces the adapter's until the next bind resets
                // it.
                nameTextView.setVisibility(View.VISIBLE);
                String resource = null;
                String experLvUrl = null;
                boolean newUser = false;
                boolean official = false;
                boolean isChargeUser = false;
                if (guessGameDetail.getStarter() != null) {
                    if (guessGameDetail.getStarter().getNobleInfo() != null) {
                        resource = guessGameDetail.getStarter().getNobleInfo().getBadge();
                    }
                    newUser = guessGameDetail.getStarter().isNewUser();
                    official = guessGameDetail.getStarter().isOfficial();
                    isChargeUser = (guessGameDetail.getStarter().getDefUser() == 6);
                    if (guessGameDetail.getStarter().getUserLevelVo() != null) {
                        experLvUrl = guessGameDetail.getStarter().getUserLevelVo().experUrl;
                    }

                }
                contentTextView.setBackgroundResource(0);
                holder.imageContainer.setVisibility(GONE);
                setMessageBackground(msg, holder.textContainer, holder);

                SpanTextBuilder nickTextBuilder = new SpanTextBuilder(nameTextView);
                nickTextBuilder.append("\u200E")
                        .appendWithSpan(InvisibleCharUtils.replaceInvisibleChars(nick) + " ", new ForegroundColorSpan(color))
                        .appendTextBackground(experLvUrl, expIconWidth, iconSize)
                        .appendDrawable(
                                newUser ? context.getResources().getDrawable(R.mipmap.common_ic_user_icon_new) : null,//新用户图片
                                newUserIconWidth, iconSize)
                        .appendDrawable(
                                official ? context.getResources().getDrawable(R.mipmap.common_ic_user_icon_official) : null,//官方
                                officialIconWidth, iconSize)
                        .appendDrawable(
                                isChargeUser ? context.getResources().getDrawable(R.mipmap.common_ic_user_icon_charge) : null,//运营标识
                                chargeIconWidth, iconSize)
                        .appendTextBackground(NobleUtil.getLocalResourcePath(resource), badgeWidth, badgeHeight);
                nameTextView.setText(nickTextBuilder.getText());
                if (guessGameDetail.getStarter() != null) {
                    UserViewHelper.showBadges(nameTextView, guessGameDetail.getStarter().getBadgeUserVo());
                }
                // Tapping the name opens the starter, whom fingerPk names under pkUid (the joiner is uid),
                // only when that uid is above 0.
                nameTextView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (showUserDialogListener != null && guessGameDetail.getFingerPk() != null && guessGameDetail.getFingerPk().getPkUid() > 0) {
                            showUserDialogListener.onShowUserDialog(String.valueOf(guessGameDetail.getFingerPk().getPkUid()));
                        }
                    }
                });
                // Tapping the PK button logs two statistic events and hands the details to
                // guessGameDetailListener when one is set.
                GlideImageSpan imageSpan = new GlideImageSpan(context.getResources().getDrawable(R.mipmap.ic_guess_game_pk)) {
                    @Override
                    public void onClick(View view) {
                        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.room_game_GuessPK, "猜拳PK按钮");
                        if (guessGameDetailListener != null) {
                            guessGameDetailListener.onGuessGameDetail(guessGameDetail);
                        }
                        StatisticManager.Instance().umengEvent("RoomPage_Game_ShootFollow_Times", "A120107-猜拳用户跟随次数");
                    }
                };

                builder
                        .appendWithSpan(context.getString(R.string.start_new_game) + "：", new ForegroundColorSpan(whiteColor))
                        .appendTextBackground(guessGameDetail.getPrize().getGiftPicPath(), DensityUtils.dip2px(context, 30), DensityUtils.dip2px(context, 30))
                        .appendDrawable(numDrawable, DensityUtils.dip2px(context, 32), DensityUtils.dip2px(context, 14))
                        .appendDrawableSpan(imageSpan, DensityUtils.dip2px(context, 52), DensityUtils.dip2px(context, 27));
            } else if (guessGameAttachment.getSecond() == CustomAttachment.CUSTOM_MSG_GUESS_GAME_RESULT1) {
                holder.textContainer.setBackgroundResource(0);
                contentTextView.setBackgroundResource(R.drawable.shape_room_message_bg);
                String startNick = guessGameDetail.getStarter().getAlloNick();
                String joinNick = guessGameDetail.getJoiner().getAlloNick();
                String starter = "" + TextUtils.ellipsize(startNick, contentTextView.getPaint(), UIUtil.dip2px(context, 76), TextUtils.TruncateAt.END);
                String joiner = "" + TextUtils.ellipsize(joinNick, contentTextView.getPaint(), UIUtil.dip2px(context, 76), TextUtils.TruncateAt.END);
                // Each side's choice image is picked by its fg value: 1 and 2 have their own
                // images, and any other value uses the third.
                Drawable objectDrawable = context.getResources().getDrawable(guessGameDetail.getFingerPk().getPkUserFg() == 1 ? R.mipmap.ic_guess_game_item_small_1 : guessGameDetail.getFingerPk().getPkUserFg() == 2 ? R.mipmap.ic_guess_game_item_small_2 : R.mipmap.ic_guess_game_item_small_3);
                Drawable joinerDrawable = context.getResources().getDrawable(guessGameDetail.getFingerPk().getUserFg() == 1 ? R.mipmap.ic_guess_game_item_small_1 : guessGameDetail.getFingerPk().getUserFg() == 2 ? R.mipmap.ic_guess_game_item_small_2 : R.mipmap.ic_guess_game_item_small_3);
                String winStr;
                // End status 3 is a draw, 1 names the starter as winner, and any other value names
                // the joiner.
                int status = guessGameDetail.getFingerPk().getEndStatus();
                if (status == 3) {
                    winStr = " " + context.getString(R.string.draw_and_bet) + " ";
                } else if (status == 1) {
                    winStr = starter + " " + context.getString(R.string.guess_game_win) + " ";
                } else {
                    winStr = joiner + " " + context.getString(R.string.guess_game_win) + " ";
                }

                // Both nick segments are clickable and open the starter's or joiner's card when
                // that uid is above 0. The second line starts with another left-to-right mark.
                builder
                        .appendWithSpans(starter + " " + context.getString(R.string.shoot_v) + " ", new ForegroundColorSpan(whiteColor), new NoUnderlineClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                if (showUserDialogListener != null && guessGameDetail.getStarter() != null && guessGameDetail.getStarter().getUid() > 0) {
                                    showUserDialogListener.onShowUserDialog(String.valueOf(guessGameDetail.getStarter().getUid()));
                                }
                            }
                        })
                        .appendDrawable(objectDrawable, DensityUtils.dip2px(context, 20), DensityUtils.dip2px(context, 20))
                        .appendWithSpans(joiner + " " + BasicConfig.INSTANCE.getString(R.string.shoot_v) + " ", new ForegroundColorSpan(whiteColor), new NoUnderlineClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                if (showUserDialogListener != null && guessGameDetail.getJoiner() != null && guessGameDetail.getJoiner().getUid() > 0) {
                                    showUserDialogListener.onShowUserDialog(String.valueOf(guessGameDetail.getJoiner().getUid()));
                                }
                            }
                        })
                        .appendDrawable(joinerDrawable, DensityUtils.dip2px(context, 20), DensityUtils.dip2px(context, 20))
                        .append("\n")
                        .append("\u200E")
                        .appendWithSpan(winStr, new ForegroundColorSpan(whiteColor))
                        .appendTextBackground(guessGameDetail.getPrize().getGiftPicPath(), DensityUtils.dip2px(context, 30), DensityUtils.dip2px(context, 30))
                        .appendDrawable(numDrawable, DensityUtils.dip2px(context, 32), DensityUtils.dip2px(context, 14));
            }
            contentTextView.setText(builder.getText());
            contentTextView.setOnClickListener(null);
            contentTextView.setMovementMethod(TextLinkMovement.getInstance());
        }


        /**
         * Rocket rows show only the room sub-type with a non-null message: a prefix, the user name
         * ellipsized at 76dp in yellowColor, then the prize text.
         */
        private void setRocketText(IMMessage msg, TextView contentTextView) {
            if (!(msg.getAttachment() instanceof RoomRocketAttachment))
                return;
            RoomRocketAttachment attachment = (RoomRocketAttachment) msg.getAttachment();
            if (attachment.getSecond() != CustomAttachment.CUSTOM_MSG_GameRocketRoom)
                return;

            RoomRocketMsg rocketMsg = attachment.getRoomRocketMsg();
            if (rocketMsg == null) return;

            String nick = "" + TextUtils.ellipsize(rocketMsg.getUserName(), contentTextView.getPaint(), UIUtil.dip2px(context, 76), TextUtils.TruncateAt.END);

            SpanTextBuilder builder = new SpanTextBuilder(contentTextView);
            builder.append("\u200E");
            builder
                    .append(context.getString(R.string.rocket_sb_get_prize_p))
                    .appendWithSpan(nick + " ", new ForegroundColorSpan(yellowColor))
                    .append(context.getString(R.string.rocket_sb_get_prize));

            contentTextView.setText(builder.getText());
        }

        /**
         * 获取贵族等级
         */
        private int getNobleLevelValue(IMMessage msg) {
            // Parses the noble level text from NobleUtil. Empty or non-numeric text yields 0,
            // which callers treat as no noble styling.
            int level = 0;
            try {
                String nobleLevel = NobleUtil.getNobleLevel(msg);
                if (!TextUtils.isEmpty(nobleLevel)) {
                    level = Integer.valueOf(nobleLevel);
                }
            } catch (Exception e) {
            }
            return level;
        }

        /**
         * Holds the row's views, found once per holder. hangingsView is checked for null wherever
         * it is used, so the code treats it as optional.
         */
        class MessageViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            TextView contentView;
            SimpleDraweeView imageView;
            View imageContainer;
            public View textContainer;
            public SimpleDraweeView leftView, rightView;
            SimpleDraweeView hangingsView;


            public MessageViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.tv_name);
                contentView = itemView.findViewById(R.id.tv_content);
                imageContainer = itemView.findViewById(R.id.rl_image);
                imageView = itemView.findViewById(R.id.iv_image);
                hangingsView = itemView.findViewById(R.id.iv_hangings);
                leftView = itemView.findViewById(R.id.iv_left);
                rightView = itemView.findViewById(R.id.iv_right);
                textContainer = itemView.findViewById(R.id.v_text);
            }
        }
    }

    /**
     * Builds spanned text by appending pieces to the end of one SpannableStringBuilder. Every
     * image takes a one-character "-" slot covered by an image span. Empty text, a null drawable
     * or an empty URL is skipped silently, so optional parts can be chained without checks. The
     * TextView is only handed to spans that load images from URLs.
     */
    public static class SpanTextBuilder {


        private SpannableStringBuilder builder = new SpannableStringBuilder();
        private TextView textView;

        public SpanTextBuilder(TextView textView) {
            this.textView = textView;
        }

        /**
         * Plain text without a span; null or empty input is skipped.
         */
        public SpanTextBuilder append(CharSequence text) {
            if (TextUtils.isEmpty(text)) {
                return this;
            }
            builder.append(text);
            return this;
        }

        /**
         * 追加一个背景
         */
        public SpanTextBuilder appendTextBackground(String url, int width, int height) {
            // Loads an image by URL into a width x height slot, showing a transparent drawable
            // until then; an empty URL adds nothing.
            if (TextUtils.isEmpty(url)) {
                return this;
            }
            int start = builder.length();
            builder.append("-");
            GlideImageSpan imageSpan = new GlideImageSpan(new ColorDrawable(Color.TRANSPARENT), textView, url, width, height);
            builder.setSpan(imageSpan, start, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return this;
        }

        /**
         * Sizes the given drawable to width x height in place, then covers a "-" slot with it; a
         * null drawable adds nothing.
         */
        public SpanTextBuilder appendDrawable(Drawable drawable, int width, int height) {
            if (drawable == null) {
                return this;
            }
            drawable.setBounds(0, 0, width, height);
            int start = builder.length();
            builder.append("-");
            builder.setSpan(new GlideImageSpan(drawable), start, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return this;
        }

        /**
         * Shorthand for bounds from (0, 0) to (width, height).
         */
        public SpanTextBuilder appendDrawableSpan(GlideImageSpan span, int width, int height) {
            return appendDrawableSpanWithBounds(span, 0, 0, width, height);
        }

        /**
         * Places a caller-made span, keeping its onClick, with explicit bounds. Bounds (0, 20, 52,
         * 47) in dp keep a 52x27 image but move it 20dp down. A null span, or one without a
         * drawable, adds nothing.
         */
        public SpanTextBuilder appendDrawableSpanWithBounds(GlideImageSpan span, int left, int top, int right, int bottom) {
            if (span != null && span.getDrawable() != null) {
                span.getDrawable().setBounds(left, top, right, bottom);
                int start = builder.length();
                builder.append("-");
                builder.setSpan(span, start, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            return this;
        }

        /**
         * Covers exactly the appended range: appending "cd" to "ab" spans [2, 4).
         * INCLUSIVE_EXCLUSIVE would let text inserted at the range start join it, but this builder
         * only appends, so later pieces never pick the span up.
         */
        public SpanTextBuilder appendWithSpan(CharSequence text, Object span) {
            if (TextUtils.isEmpty(text)) {
                return this;
            }
            int start = builder.length();
            builder.append(text);
            builder.setSpan(span, start, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return this;
        }

        /**
         * Applies every span to the same range, for example a color span and a clickable span on
         * one nick; null or empty text adds nothing.
         */
        public SpanTextBuilder appendWithSpans(CharSequence text, Object... spans) {
            if (TextUtils.isEmpty(text)) {
                return this;
            }
            int start = builder.length();
            builder.append(text);
            for (int i = 0; i < spans.length; i++) {
                builder.setSpan(spans[i], start, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            return this;
        }

        /**
         * Returns the live builder, not a copy. Callers can edit it, as when deleting a trailing
         * comma, and later appends continue from the edited text.
         */
        public SpannableStringBuilder getText() {
            return builder;
        }
    }


}
