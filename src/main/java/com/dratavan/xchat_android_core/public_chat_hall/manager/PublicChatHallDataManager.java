/*
 * Keeps the public hall's in-memory message list and a send cooldown, shared through one lazily
 * created instance. Setting a non-empty hall uid registers an IM chat-room listener once per uid.
 * Each received message goes through dealChatMessage, which drops messages addressed to another
 * room. Accepted messages are converted to UI messages at the head of the list, an incoming event
 * is posted, and the list is trimmed to its size cap. Hall gift messages whose total gold value
 * reaches a threshold also post a gift-animation event, while startCountingDown runs a five-second
 * countdown that posts an event each second and a finish event at the end.
 */
package com.dratavan.xchat_android_core.public_chat_hall.manager;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.gift.IGiftModel;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.GiftAttachment;
import com.dratavan.xchat_android_core.module_im.IIMManager;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_core.module_im.bean.message.impl.CustomMessage;
import com.dratavan.xchat_android_core.module_im.convert.impl.RongImMessageConverter;
import com.dratavan.xchat_android_core.module_im.listener.impl.receive.OnChatRoomReceiveMessageListener;
import com.dratavan.xchat_android_core.public_chat_hall.event.PublicChatHallMsgCountingDownEvent;
import com.dratavan.xchat_android_core.public_chat_hall.event.PublicChatHallMsgIncomingEvent;
import com.dratavan.xchat_android_core.public_chat_hall.event.PublicChatHallPlayGiftAnimationEvent;

import io.rong.imkit.model.UIMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 聊天室消息管理器（收message 和 发送message）
 * <p>
 */

public class PublicChatHallDataManager {

    private static final String TAG = "PublicChatHallDataMgr";

    /**
     * Cap on stored messages; once it is exceeded, the oldest entries at the list's tail are
     * removed.
     */
    private static final int MAX_MESSAGE_SIZE = 1000;    // 内存中保存的消息数目限制

    private static final int LOAD_MESSAGE_COUNT = 10;

    /**
     * Cooldown length in seconds; it is multiplied by 1000 both for the timer and for the initial
     * remaining time.
     */
    private static final int SEND_MESSAGE_INTERVAL = 5;

    private long publicChatHallId;
    private String publicChatHallUid;
    private String registerListenerUid;
    /**
     * Newest first: index 0 holds the latest message. getMessages hands out this same list, so
     * callers see later additions and trims.
     */
    private volatile List<UIMessage> messages = new ArrayList<>();
    /**
     * Remaining cooldown in milliseconds, or -1 when no countdown is running; startCountingDown
     * sets it to 5000, and each tick updates it.
     */
    public long millisUntilFinished = -1;    // 剩余的倒计时时间

    /**
     * Counts down 5000 ms in 1000 ms steps, posting a not-finished event with the remaining time
     * on each tick and a finished event at the end.
     */
    private CountDownTimer timer = new CountDownTimer(SEND_MESSAGE_INTERVAL * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            PublicChatHallDataManager.this.millisUntilFinished = millisUntilFinished;
            PublicChatHallMsgCountingDownEvent event = new PublicChatHallMsgCountingDownEvent()
                    .setFinish(false)
                    .setMillisUntilFinished(millisUntilFinished);
            EventBus.getDefault().post(event);
        }

        @Override
        public void onFinish() {
            // No parameter shadows the field here, so this line resets the manager's remaining
            // time to -1 before the finish event is posted.
            millisUntilFinished = -1;
            PublicChatHallMsgCountingDownEvent event = new PublicChatHallMsgCountingDownEvent().setFinish(true);
            EventBus.getDefault().post(event);
        }
    };

    /**
     * The holder class is initialised on the first call, so by Java's class-initialisation rules
     * the instance is created lazily and only once.
     */
    public static PublicChatHallDataManager get() {
        return Helper.INSTANCE;
    }

    private PublicChatHallDataManager() {
    }

    public List<UIMessage> getMessages() {
        return messages;
    }

    public long getPublicChatHallId() {
        return publicChatHallId;
    }

    public String getPublicChatHallUid() {
        return publicChatHallUid;
    }

    private boolean checkNoNeedMsg(IMMessage message) {
        return false;
    }

    private void addMessages(IMMessage imMessage) {
        if (imMessage == null || checkNoNeedMsg(imMessage))
            return;
        // Converts the message to the Rong type through the IM manager's converter; the cast
        // requires that converter to be a RongImMessageConverter.
        io.rong.imlib.model.Message neteaseMessage = ((RongImMessageConverter) IIMManager.getInstance().getMessageConverter()).deconvert(imMessage);
        UIMessage uiMessage = UIMessage.obtain(neteaseMessage);
        // Inserting at the head keeps the list newest first. The incoming event is posted before
        // trimming, so at the cap the list briefly holds 1001 entries.
        messages.add(0, uiMessage);
        noticeReceiverMessage(imMessage);
        keepSizeUnderLimit();
    }

    private void noticeReceiverMessage(IMMessage message) {
        PublicChatHallMsgIncomingEvent event = new PublicChatHallMsgIncomingEvent()
                .setChatRoomMessage(message);
        EventBus.getDefault().post(event);
    }

    private void keepSizeUnderLimit() {
        // Removes entries from the tail, where the oldest messages sit; with 1001 entries, one
        // pass removes index 1000.
        while (messages.size() > MAX_MESSAGE_SIZE) {
            messages.remove(messages.size() - 1);
        }
    }

    public void pushMyMessage(IMMessage imMessage) {
        if (!messages.contains(imMessage)) {
            addMessages(imMessage);
        }
    }

    private boolean filterAnotherChatRoom(IMMessage message) {
        return message != null && filterAnotherChatRoomInternal(message.getTargetId());
    }

    /**
     * Returns true, meaning drop, only when both ids are non-empty and differ. With hall uid
     * "1001", a target of "1002" is dropped, while an empty target or an empty hall uid lets the
     * message through. A null hall uid becomes the text "null" via String.valueOf.
     */
    private boolean filterAnotherChatRoomInternal(String roomId) {
        String uid = String.valueOf(PublicChatHallDataManager.get().getPublicChatHallUid());
        boolean sameRoom = Objects.equals(uid, roomId);
        return !TextUtils.isEmpty(roomId) && !TextUtils.isEmpty(uid) && !sameRoom;
    }

    public void registerInComingRoomMessage() {
        // Skips registration when a listener already exists for the current hall uid, so repeated
        // calls with the same uid add no second listener.
        if (!TextUtils.isEmpty(registerListenerUid) &&
                Objects.equals(registerListenerUid, String.valueOf(PublicChatHallDataManager.get().getPublicChatHallUid()))) {
            return;
        }
        registerListenerUid = String.valueOf(PublicChatHallDataManager.get().getPublicChatHallUid());
        // The listener is keyed by the uid string, and every message it delivers goes to
        // dealChatMessage.
        IIMManager.getInstance().addMessageReceiveListener(new OnChatRoomReceiveMessageListener(registerListenerUid) {
            @Override
            public void onChatRoomMessageReceive(IMMessage imMessage) {
                dealChatMessage(imMessage);
            }
        });
    }

    private void dealChatMessage(IMMessage imMessage) {
        if (filterAnotherChatRoom(imMessage)) {
            return;
        }

        // Non-custom messages are stored right away; a custom message is only considered when it
        // has an attachment.
        if (!(imMessage instanceof CustomMessage)) {
            addMessages(imMessage);
            return;
        } else {
            if (imMessage.getAttachment() == null) {
                return;
            } else {
                // these attachment types are not listed in the hall
                if (!(imMessage.getAttachment().getFirst() == CustomAttachment.CUSTOM_MESS_HEAD_NOBLE
                        || (imMessage.getAttachment().getFirst() == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_GIFT &&
                        imMessage.getAttachment().getSecond() == 32)
                        || (imMessage.getAttachment().getFirst() == CustomAttachment.CUSTOM_MSG_GameWheel &&
                        imMessage.getAttachment().getSecond() == CustomAttachment.CUSTOM_MSG_GameWheel_Notice)
                        || (imMessage.getAttachment().getFirst() == CustomAttachment.CUSTOM_MSG_GameRocket &&
                        imMessage.getAttachment().getSecond() == CustomAttachment.CUSTOM_MSG_GameRocketPublic)
                        )) {
                    // Runs unless the attachment is one of the listed header and sub-type pairs:
                    // noble header, gift header with sub-type 32, wheel notice, or rocket public.
                    // The gift-animation check below still runs for every custom message that has
                    // an attachment.
                    addMessages(imMessage);
                }

                // Assumes the attachment is a CustomAttachment. The later GiftAttachment cast
                // likewise assumes that the hall gift header and sub-type pair always carries a
                // GiftAttachment.
                CustomAttachment customAttachment = (CustomAttachment) imMessage.getAttachment();
                int second = customAttachment.getSecond();
                if (customAttachment.getFirst() == CustomAttachment.CUSTOM_MSG_PUBLIC_CHAT_HALL
                        && second == CustomAttachment.CUSTOM_MSG_SUB_PUBLIC_CHAT_HALL_GIFT) {
                    GiftAttachment giftAttachment = (GiftAttachment) customAttachment;
                    GiftReceiveInfo giftReceiveInfo = giftAttachment.getGiftReceiveInfo();
                    if (giftReceiveInfo != null) {
                        GiftInfo giftInfo = giftReceiveInfo.getGift();
                        if (giftInfo == null) {
                            // Falls back to looking the gift up by id in the gift model when the
                            // received info carries no gift object.
                            giftInfo = ModelHelper.getModel(IGiftModel.class).findGiftInfoById(giftReceiveInfo.getGiftId());
                        }
                        // Total gold value is price times count. A price of 10 with 7 gifts gives
                        // 70, which reaches 66 and posts the animation event; 6 gifts give 60, and
                        // nothing is posted.
                        boolean reachingAlertConditions = giftInfo != null
                                && giftInfo.getGoldPrice() * giftReceiveInfo.getGiftNum() >= 66;
                        if (reachingAlertConditions) {
                            PublicChatHallPlayGiftAnimationEvent event = new PublicChatHallPlayGiftAnimationEvent()
                                    .setGiftReceiveInfo(giftReceiveInfo);
                            EventBus.getDefault().post(event);
                        }
                    }
                }
            }
        }

    }

    public void setPublicChatHallId(long publicChatHallId) {
        this.publicChatHallId = publicChatHallId;
    }

    public void setPublicChatHallUid(String publicChatHallUid) {
        this.publicChatHallUid = publicChatHallUid;
        // Messages are only collected once a non-empty uid is set here; an empty or null uid is
        // stored but registers no listener.
        if (!TextUtils.isEmpty(publicChatHallUid)) {
            registerInComingRoomMessage();
        }
    }

    /**
     * Starts the timer, then sets the remaining time to the full 5000 ms, so readers see a value
     * before the first tick arrives and updates it.
     */
    public void startCountingDown() {
        timer.start();
        millisUntilFinished = SEND_MESSAGE_INTERVAL * 1000;
    }

    private static final class Helper {
        private static final PublicChatHallDataManager INSTANCE = new PublicChatHallDataManager();
    }

}
