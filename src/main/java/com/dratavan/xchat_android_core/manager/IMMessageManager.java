/*
 * Holds a process-wide singleton that, after init, registers two listeners with IIMManager and
 * turns incoming IM messages into EventBus events. Every session message posts an
 * UpDataCountEvent. Chat messages with a non-empty target id go to dealChatMessage, which switches
 * on the custom attachment's first value to post hall, level, red packet, lottery or badge events,
 * or to reload user data. init must run before any of these events are produced. queryUnreadMsg
 * reads the unread count from the recent-message manager.
 */
package com.dratavan.xchat_android_core.manager;

import android.text.TextUtils;
import android.util.Log;

import com.dratavan.xchat_android_core.activity.event.ActivityEvent;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.badge.BadgeNoticeEvent;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.im.custom.bean.AssistantAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.BadgeNoticeAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.LevelUpAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.LotteryAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RedPacketAttachment;
import com.dratavan.xchat_android_core.level.event.CharmLevelUpEvent;
import com.dratavan.xchat_android_core.level.event.LevelUpEvent;
import com.dratavan.xchat_android_core.level.event.TimeUpEvent;
import com.dratavan.xchat_android_core.manager.event.HallInfoChangeEvent;
import com.dratavan.xchat_android_core.module_im.IIMManager;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_core.module_im.event.UpDataCountEvent;
import com.dratavan.xchat_android_core.module_im.im.impl.RongGlobalUserNoticeMessageContent;
import com.dratavan.xchat_android_core.module_im.listener.impl.receive.OnIMMessageReceiveListener;
import com.dratavan.xchat_android_core.module_im.listener.impl.receive.OnSessionReceiveMessageListener;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.web.event.WebViewRefreshEvent;
import com.dratavan.xchat_android_library.utils.log.MLog;

import io.reactivex.Single;
import io.rong.imlib.MessageTag;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * IM消息
 */

public class IMMessageManager {
    private static final String TAG = "IMMessageManager";

    /**
     * Holder class: the JVM creates INSTANCE lazily and thread-safely the first time get touches
     * Helper.
     */
    private static final class Helper {
        private static final IMMessageManager INSTANCE = new IMMessageManager();
    }

    /**
     * Private so that instances come only through get.
     */
    private IMMessageManager() {
    }

    /**
     * 获取单例对象
     */
    public static IMMessageManager get() {
        return Helper.INSTANCE;
    }

    /**
     * 初始化
     */
    public void init() {
        Log.e(TAG, "IMMessageManager: init");
        registerInComingMessage();
    }

    private void registerInComingMessage() {
        // 会话消息
        IIMManager.getInstance().addMessageReceiveListener(new OnSessionReceiveMessageListener() {
            @Override
            public void onSessionMessageReceive(IMMessage message) {
                // Posted with no payload for every session message, whatever its content.
                EventBus.getDefault().post(new UpDataCountEvent());
            }
        });
        // 聊天消息监听
        IIMManager.getInstance().addMessageReceiveListener(new OnIMMessageReceiveListener() {
            @Override
            public void onMessageReceive(IMMessage message) {
                // Messages without a target id are dropped here, before any attachment parsing.
                if (message != null && !TextUtils.isEmpty(message.getTargetId())) {
                    dealChatMessage(message);
                }
            }
        });
    }

    /**
     * 处理为聊天的消息
     *
     * @param message
     */
    private void dealChatMessage(IMMessage message) {
        if (message == null) return;
        // Only CUSTOM messages are routed; other message types pass through with no effect.
        if (message.getMessageType() == IMMessage.MessageType.CUSTOM) {
            CustomAttachment attachment = message.getAttachment();
            if (attachment == null) return;
            // getFirst selects the module and getSecond the sub-type within it; any first value
            // not listed reaches default and does nothing.
            switch (attachment.getFirst()) {
                case CustomAttachment.CUSTOM_MSG_MODULE_HALL:
                    // Only the hall notice and to-be-owner sub-types post a hall change; other
                    // hall sub-types are ignored.
                    if (attachment.getSecond() == CustomAttachment.CUSTOM_MSG_SUB_HALL_NOTICE
                            || attachment.getSecond() == CustomAttachment.CUSTOM_MSG_SUB_HALL_TO_BE_OWNER) {
                        EventBus.getDefault().post(new HallInfoChangeEvent());
                    }
                    break;
                case CustomAttachment.CUSTOM_MSG_LEVEL_UP:
                    // The message is handled only when its object name equals the MessageTag value
                    // declared on RongGlobalUserNoticeMessageContent; if that annotation is
                    // missing, the message is skipped.
                    MessageTag annotation = RongGlobalUserNoticeMessageContent.class.getAnnotation(MessageTag.class);
                    if (annotation != null && Objects.equals(annotation.value(), message.getObjectName())) {
                        LevelUpAttachment levelUpAttachment = (LevelUpAttachment) message.getAttachment();
                        // The sub-type decides which event carries levelSeq: experience, charm or
                        // time level. Any other sub-type posts nothing but still reaches the
                        // refresh below.
                        if (levelUpAttachment.getSecond() == CustomAttachment.CUSTOM_MSG_EXPER_LEVEL_UP) {
                            EventBus.getDefault().post(new LevelUpEvent().setLevelName(levelUpAttachment.levelSeq));
                        } else if (levelUpAttachment.getSecond() == CustomAttachment.CUSTOM_MSG_CHARM_LEVEL_UP) {
                            EventBus.getDefault().post(new CharmLevelUpEvent().setLevelName(levelUpAttachment.levelSeq));
                        } else if (levelUpAttachment.getSecond() == CustomAttachment.CUSTOM_MSG_TIME_LEVEL_UP) {
                            EventBus.getDefault().post(new TimeUpEvent().setLevelName(levelUpAttachment.levelSeq));
                        }
                        // Runs for every level message that passed the tag check, even when no
                        // level event was posted.
                        IIMManager.getInstance().getInfoManager().refreshCurrentInfo(false);
                    }
                    break;
                case CustomAttachment.CUSTOM_MSG_HEADER_TYPE_PACKET:
                    RedPacketAttachment redPacketAttachment = (RedPacketAttachment) message.getAttachment();
                    // Posts the red packet info object itself, so subscribers listen on its type
                    // rather than on a wrapper event.
                    EventBus.getDefault().post(redPacketAttachment.getRedPacketInfo());
                    break;
                case CustomAttachment.CUSTOM_MSG_ASSISTANT_MSG:
                    // Only the common assistant sub-type is inspected, and only event types 572
                    // and 571 reload user info from the server.
                    if (attachment.getSecond() == CustomAttachment.CUSTOM_MSG_ASSISTANT_COMMON_MSG) {
                        AssistantAttachment assistantAttachment = (AssistantAttachment) attachment;
                        MLog.errorDefaultTag("test", "更新用户信息 eventType= " + assistantAttachment.getEventType());
                        if (assistantAttachment.getEventType() == 572 || assistantAttachment.getEventType() == 571) {
                            MLog.errorDefaultTag("test", "更新用户信息");
                            IAuthModel authModel = ModelHelper.getModel(IAuthModel.class);
                            IUserModel userModel = ModelHelper.getModel(IUserModel.class);
                            // The uid comes from the auth model, so the reload targets the
                            // signed-in account.
                            long currentUid = authModel.getCurrentUid();
                            userModel.getUserInfoFromServer(currentUid);
                        }
                    }
                    break;
                case CustomAttachment.CUSTOM_MSG_HEADER_TYPE_LOTTERY:
                    LotteryAttachment lotteryAttachment = (LotteryAttachment) message.getAttachment();
                    // A lottery message posts two events in order: first the ActivityEvent with
                    // the lottery info, then a WebViewRefreshEvent.
                    EventBus.getDefault().post(new ActivityEvent().setLotteryInfo(lotteryAttachment.getLotteryInfo()));
                    EventBus.getDefault().post(new WebViewRefreshEvent());
                    break;
                case CustomAttachment.CUSTOM_MSG_BADGE://头顶徽章相关
                    MessageTag annotation1 = RongGlobalUserNoticeMessageContent.class.getAnnotation(MessageTag.class);
                    // Uses the same object-name check as the level case; only matching badge
                    // notices post a BadgeNoticeEvent and refresh the current info.
                    if (annotation1 != null && Objects.equals(annotation1.value(), message.getObjectName())) {
                        BadgeNoticeAttachment badgeAttachment = (BadgeNoticeAttachment) message.getAttachment();
                        EventBus.getDefault().post(new BadgeNoticeEvent(badgeAttachment));
                        IIMManager.getInstance().getInfoManager().refreshCurrentInfo(false);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 获取未读消息数量
     */
    public Single<Integer> queryUnreadMsg() {
        // Delegates to the recent manager, passing false through as it is, and returns its Single
        // unchanged.
        return IIMManager.getInstance().getRecentManager().getUnreadCount(false);
    }
}
