/*
 * Translates messages, conversations and status values between the io.rong IM library's model and
 * the app's IMMessage and RecentListBean types, in both directions. Inbound, convert hands a
 * Message to convertMessage, which has coverMessageByMessageContent pick an IMMessage subtype from
 * the content class and then copies envelope fields such as direction, time and ids. Conversations
 * go through convertRecent, which uses the same path for their latest message. Outbound, deconvert
 * builds a Message whose content comes from convertToMessageContent; for custom messages,
 * getMessageContent picks a content class from the attachment type. The sender's profile travels
 * both ways as JSON in the library UserInfo extra, and the single shared instance from getInstance
 * holds only a Gson object as state.
 */
package com.dratavan.xchat_android_core.module_im.convert.impl;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.attachmsg.RoomQueueMsgAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.AssistantAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.CarAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.CarveUpGoldThirdLevelAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.FaceAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.FriendFollowAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.GiftAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.GiftBatchAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.GuessGameAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.InAppSharingAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.LevelUpAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.MagicAllMicAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.MagicAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.MagicBatchAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.MultiGiftAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.NobleAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.NoticeAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.NumberGameAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.OpenRoomNotiAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.OpenSignInAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RedPacketAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RoomInfoAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RoomMemberAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.TurntableAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.WalletInfoChargeAttachment;
import com.dratavan.xchat_android_core.module_im.IIMManager;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_core.module_im.bean.message.impl.CustomMessage;
import com.dratavan.xchat_android_core.module_im.bean.message.impl.ImageMessage;
import com.dratavan.xchat_android_core.module_im.bean.message.impl.NotificationMessage;
import com.dratavan.xchat_android_core.module_im.bean.message.impl.PublicTextMessage;
import com.dratavan.xchat_android_core.module_im.bean.message.impl.TextMessage;
import com.dratavan.xchat_android_core.module_im.bean.message.impl.TipMessage;
import com.dratavan.xchat_android_core.module_im.bean.message.impl.VoiceMessage;
import com.dratavan.xchat_android_core.module_im.conversation.bean.RecentListBean;
import com.dratavan.xchat_android_core.module_im.convert.IImMessageConverter;
import com.dratavan.xchat_android_core.module_im.convert.IImReceivedStatusConverter;
import com.dratavan.xchat_android_core.module_im.im.impl.FriendFollowMessageContent;
import com.dratavan.xchat_android_core.module_im.im.impl.RongActivityMessageContent;
import com.dratavan.xchat_android_core.module_im.im.impl.RongAssistantImageMessageContent;
import com.dratavan.xchat_android_core.module_im.im.impl.RongAssistantMessageContent;
import com.dratavan.xchat_android_core.module_im.im.impl.RongChatRoomMessageContent;
import com.dratavan.xchat_android_core.module_im.im.impl.RongChatRoomMicroQueueMessageContent;
import com.dratavan.xchat_android_core.module_im.im.impl.RongCustomMessageContent;
import com.dratavan.xchat_android_core.module_im.im.impl.RongGiftMessageContent;
import com.dratavan.xchat_android_core.module_im.im.impl.RongGlobalUserNoticeMessageContent;
import com.dratavan.xchat_android_core.module_im.im.impl.RongInAppShareMessageContent;
import com.dratavan.xchat_android_core.module_im.im.impl.RongLevelUpMessageContent;
import com.dratavan.xchat_android_core.module_im.im.impl.RongNotificationMessageContent;
import com.dratavan.xchat_android_core.module_im.im.impl.RongOpenRoomMessageContent;
import com.dratavan.xchat_android_core.module_im.im.impl.RongPublicGameMessageContent;
import com.dratavan.xchat_android_core.module_im.im.impl.RongPublicTextMessageContent;
import com.dratavan.xchat_android_core.module_im.im.impl.RongSignMessageContent;
import com.dratavan.xchat_android_core.module_im.im.impl.TipMessageContent;
import com.dratavan.xchat_android_core.public_chat_hall.attachment.AitMeAttachment;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_library.utils.LruCacheWithExpireTime;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UnknownMessage;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements both the message/conversation converter and the received-status converter, so one
 * object handles the library's Message, Conversation, ConversationType and ReceivedStatus types.
 */
public class RongImMessageConverter implements IImMessageConverter<Message, Conversation, Conversation.ConversationType>, IImReceivedStatusConverter<Message.ReceivedStatus> {
    /**
     * Set lazily by getInstance and null until the first call.
     */
    private static RongImMessageConverter instance;
    /**
     * Used by convertRecent to read the sender profile; coverMessageByMessageContent builds its
     * own Gson instead.
     */
    private Gson gson = new Gson();

    /**
     * Returns the shared converter and creates it on first use. The field is checked once without
     * a lock and again inside the class lock, so threads that race past the first check still
     * construct only one instance.
     */
    public static RongImMessageConverter getInstance() {
        if (instance == null) {
            synchronized (RongImMessageConverter.class) {
                if (instance == null) {
                    instance = new RongImMessageConverter();
                }
            }
        }
        return instance;
    }

    /**
     * Turns the library conversation list into recent-list rows and keeps only private and group
     * sessions. Null or empty input gives a new empty list. Each private target id must parse as a
     * long; a non-numeric id makes Long.valueOf throw NumberFormatException before any row is
     * built.
     */
    @Override
    public List<RecentListBean> convertRecentList(List<Conversation> originalRecentList) {
        List<RecentListBean> recentList = new ArrayList<>();
        if (originalRecentList == null || originalRecentList.isEmpty()) {
            return recentList;
        }
        //获取私聊的uid信息
        List<Long> uids = new ArrayList<>();
        // Collects each private target uid once and skips ids already held in
        // LruCacheWithExpireTime. Example: targets "1001", "1001" and "2002" with "2002" cached
        // give uids [1001].
        for (Conversation conversation : originalRecentList) {
            if (conversation.getConversationType() == Conversation.ConversationType.PRIVATE) {
                long targetId = Long.valueOf(conversation.getTargetId());
                if (!uids.contains(targetId) && !LruCacheWithExpireTime.getInstance().contains(conversation.getTargetId())) {
                    uids.add(targetId);
                }
            }
        }
        //加载私聊用户的信息
        if (uids.size() > 0) {
            // The user-info request is subscribed with an observer whose callbacks do nothing, and
            // this method does not wait for it, so the rows built below use whatever the info
            // manager already holds.
            IUserModel iUserModel = ModelHelper.getModel(IUserModel.class);
            iUserModel.loadUserInfoByUidsByPb(uids)
                    .subscribe(new SingleObserver<List<com.dratavan.xchat_android_core.user.bean.UserInfo>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(List<com.dratavan.xchat_android_core.user.bean.UserInfo> userInfos) {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        }
        // Every conversation is converted, but only rows whose session type maps to PRIVATE or
        // GROUP are kept; system, chat room and none sessions are dropped here even though
        // convertRecent handles them.
        for (Conversation conversation : originalRecentList) {
            RecentListBean bean = convertRecent(conversation);
            if (bean != null && (bean.getSessionType() == IMMessage.SessionType.PRIVATE || bean.getSessionType() == IMMessage.SessionType.GROUP)) {
                recentList.add(bean);
            }
        }
        return recentList;
    }

    /**
     * Builds one row from a conversation by copying pin, mute, unread count, draft and sender
     * fields. Avatar and title come from the info manager only for private and group types and
     * stay null for any other type. A null sent status makes getImMessageSentStatus throw, because
     * it switches on the value.
     */
    @Override
    public RecentListBean convertRecent(Conversation conversation) {
        RecentListBean bean = RecentListBean.create(getSessionType(conversation.getConversationType()), conversation.getTargetId(), conversation.getConversationTitle());
        bean.setTop(conversation.isTop());
        String avatar = null;
        String title = null;
        if (conversation.getConversationType() == Conversation.ConversationType.PRIVATE) {
            avatar = IIMManager.getInstance().getInfoManager().getPortraitUri(conversation.getTargetId());
            title = IIMManager.getInstance().getInfoManager().getTitle(conversation.getTargetId());
        } else if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
            avatar = IIMManager.getInstance().getInfoManager().getGroupPortraitUri(conversation.getTargetId());
            title = IIMManager.getInstance().getInfoManager().getGroupTitle(conversation.getTargetId());
        }
        bean.setTime(conversation.getReceivedTime());
        bean.setAvatar(avatar);
        bean.setRecentTitle(title);
        // The row counts as muted only when the notification status is exactly DO_NOT_DISTURB; any
        // other status counts as not muted.
        bean.setDisturb(conversation.getNotificationStatus() == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB);
        bean.setReceivedTime(conversation.getReceivedTime());
        bean.setDraft(conversation.getDraft());
        bean.setSenderName(conversation.getSenderUserName());
        bean.setSenderUid(conversation.getSenderUserId());
        bean.setUnreadMessageCount(conversation.getUnreadMessageCount());
        bean.setSenderStatus(getImMessageSentStatus(conversation.getSentStatus()));
        // The latest message is converted from its content alone, so its id is set to the target
        // id and its time to the conversation's received time, not to values from a full Message.
        if (conversation.getLatestMessage() != null) {
            IMMessage message = coverMessageByMessageContent(conversation.getLatestMessage());
            message.setMessageId(conversation.getTargetId());
            message.setSessionType(getSessionType(conversation.getConversationType()));
            message.setTime(conversation.getReceivedTime());
            message.setSentStatus(getImMessageSentStatus(conversation.getSentStatus()));
            // The sender flag comes from parsing the profile JSON in the user extra and comparing
            // its uid with the logged-in uid; uid 0 never counts as self. Any failure, such as
            // missing user info or an extra that parses to null, is swallowed and leaves the flag
            // at the message's default.
            try {
                String extra = conversation.getLatestMessage().getUserInfo().getExtra();
                com.dratavan.xchat_android_core.user.bean.UserInfo userInfo = gson.fromJson(extra, com.dratavan.xchat_android_core.user.bean.UserInfo.class);
                if (ModelHelper.getModel(IAuthModel.class).getCurrentUid() == userInfo.getUid() && userInfo.getUid() != 0) {
                    message.setSender(true);
                } else {
                    message.setSender(false);
                }
            } catch (Exception e) {
            }
            bean.setLatestMessage(message);
        }
        return bean;
    }

    /**
     * Null input returns null; otherwise the result comes from convertMessage, which itself
     * returns null when the message has no content.
     */
    @Override
    public IMMessage convert(Message originalMessage) {
        if (originalMessage == null) {
            return null;
        }
        return convertMessage(originalMessage);
    }

    /**
     * The content first decides the IMMessage subtype, then envelope fields from the Message
     * overwrite time, session and ids. The numeric message id is stored as its decimal string,
     * which deconvert later parses back with Integer.parseInt.
     */
    private IMMessage convertMessage(Message originalMessage) {
        MessageContent messageContent = originalMessage.getContent();
        if (messageContent == null) {
            return null;
        }

        IMMessage message = coverMessageByMessageContent(messageContent);

        // The message counts as the user's own exactly when the library marks its direction as
        // SEND.
        message.setSender(originalMessage.getMessageDirection() == Message.MessageDirection.SEND);
        message.setReceivedStatus(convertReceivedStatus(originalMessage.getReceivedStatus()));
        message.setTime(originalMessage.getSentTime());
        message.setSessionType(getSessionType(originalMessage.getConversationType()));
        message.setTargetId(originalMessage.getTargetId());
        message.setMessageId(String.valueOf(originalMessage.getMessageId()));
        message.setSentStatus(getImMessageSentStatus(originalMessage.getSentStatus()));
        message.setObjectName(originalMessage.getObjectName());
        message.setSenderUserId(originalMessage.getSenderUserId());
        return message;
    }

    /**
     * Maps library content to an IMMessage subtype by class. Inside each branch the more specific
     * class is tested first: tip content inside text content, notification and mic-queue content
     * inside custom content. Content of any class not listed becomes the app's UnknownMessage.
     * Once the subtype is built, the sender profile is parsed from the user extra when one is
     * present.
     */
    private IMMessage coverMessageByMessageContent(MessageContent messageContent) {
        IMMessage message;
        if (messageContent instanceof io.rong.message.TextMessage) {
            if (messageContent instanceof TipMessageContent) {
                message = TipMessage.create(((TipMessageContent) messageContent).getContent());
                message.setMessageType(IMMessage.MessageType.TIP);
            } else {
                message = TextMessage.create(((io.rong.message.TextMessage) messageContent).getContent());
                message.setMessageType(IMMessage.MessageType.TEXT);
            }
            message.setExtra(((io.rong.message.TextMessage) messageContent).getExtra());
        } else if (messageContent instanceof io.rong.message.VoiceMessage) {
            io.rong.message.VoiceMessage voiceMessage = (io.rong.message.VoiceMessage) messageContent;
            // Requires a non-null voice URI, since toString is called on it directly.
            message = VoiceMessage.create(voiceMessage.getUri().toString(), voiceMessage.getDuration());
            message.setMessageType(IMMessage.MessageType.VOICE);
            message.setExtra(voiceMessage.getExtra());
        } else if (messageContent instanceof io.rong.message.ImageMessage) {
            io.rong.message.ImageMessage imageMessage = (io.rong.message.ImageMessage) messageContent;
            // Each of the three image URIs is optional; a missing one becomes an empty string
            // instead of null, and the local path fills the origin slot.
            Uri thumUri = imageMessage.getThumUri();
            Uri originUri = imageMessage.getLocalPath();
            Uri remoteUri = imageMessage.getRemoteUri();
            message = ImageMessage.create(remoteUri != null ? remoteUri.toString() : "",
                    originUri != null ? originUri.toString() : "", imageMessage.isFull());
            ((ImageMessage) message).setMThumUrl(thumUri != null ? thumUri.toString() : "");
            message.setMessageType(IMMessage.MessageType.IMAGE);
            message.setExtra(imageMessage.getExtra());
        } else if (messageContent instanceof RongPublicTextMessageContent) {
            message = PublicTextMessage.create(((RongPublicTextMessageContent) messageContent).getContent());
        } else if (messageContent instanceof RongCustomMessageContent) {
            // Notification and mic-queue content both become NotificationMessage. The casts below
            // treat it as a CustomMessage, so both kinds get the same preview text and attachment
            // handling as other custom content.
            if (messageContent instanceof RongNotificationMessageContent || messageContent instanceof RongChatRoomMicroQueueMessageContent) {
                message = new NotificationMessage();
                message.setMessageType(IMMessage.MessageType.NOTIFICATION);
            } else {
                message = new CustomMessage();
                message.setMessageType(IMMessage.MessageType.CUSTOM);
            }
            ((CustomMessage) message).setRecentContent(getCustomString(messageContent));
            ((CustomMessage) message).setAttachment(((RongCustomMessageContent) messageContent).getCustomAttachment());
        } else {
            message = new com.dratavan.xchat_android_core.module_im.bean.message.impl.UnknownMessage();
            message.setMessageType(IMMessage.MessageType.UNKNOWN);
        }
        //设置用户信息
        if (messageContent.getUserInfo() != null && !TextUtils.isEmpty(messageContent.getUserInfo().getExtra())) {
            try {
                message.setSenderInfo(new Gson().fromJson(messageContent.getUserInfo().getExtra(), com.dratavan.xchat_android_core.user.bean.UserInfo.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return message;
    }

    /**
     * Maps the library sent status to the app's; any constant other than the four named ones
     * becomes READ. A null argument throws NullPointerException from the switch.
     */
    private IMMessage.SentStatus getImMessageSentStatus(Message.SentStatus sentStatus) {
        IMMessage.SentStatus status;
        switch (sentStatus) {
            case FAILED:
                status = IMMessage.SentStatus.FAILED;
                break;
            case RECEIVED:
                status = IMMessage.SentStatus.RECEIVED;
                break;
            case SENDING:
                status = IMMessage.SentStatus.SENDING;
                break;
            case SENT:
                status = IMMessage.SentStatus.SENT;
                break;
            default:
                status = IMMessage.SentStatus.READ;
                break;
        }
        return status;
    }


    /**
     * Carries the raw received-status flag across unchanged; deconvertReceivedStatus does the
     * reverse with the same flag.
     */
    @Override
    public IMMessage.ReceivedStatus convertReceivedStatus(Message.ReceivedStatus receivedStatus) {
        return new IMMessage.ReceivedStatus(receivedStatus.getFlag());
    }

    /**
     * Rebuilds a library Message from an IMMessage and creates its content with
     * convertToMessageContent. The message id, when present, must be a decimal int string or
     * Integer.parseInt throws. The app's single time value fills the read, sent and received times
     * alike.
     */
    @Override
    public Message deconvert(IMMessage originalMessage) {
        Message rcMessage = Message.obtain(originalMessage.getTargetId(),
                getConversationType(originalMessage.getSessionType()),
                convertToMessageContent(originalMessage));
        if (originalMessage.getMessageId() != null)
            rcMessage.setMessageId(Integer.parseInt(originalMessage.getMessageId()));
        rcMessage.setConversationType(getConversationType(originalMessage.getSessionType()));
        rcMessage.setReadTime(originalMessage.getTime());
        rcMessage.setSentTime(originalMessage.getTime());
        // isSender true maps to SEND and false maps to RECEIVE, which mirrors convertMessage.
        rcMessage.setMessageDirection(originalMessage.isSender() ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
        rcMessage.setReceivedTime(originalMessage.getTime());
        if (originalMessage.getSentStatus() != null) {
            rcMessage.setSentStatus(decovertSentStatus(originalMessage.getSentStatus()));
        }
        // The sender user id is the profile uid as a string; with no profile it is left unset.
        if (originalMessage.getSenderInfo() != null) {
            rcMessage.setSenderUserId(String.valueOf(originalMessage.getSenderInfo().getUid()));
        }
        return rcMessage;
    }

    /**
     * Inverse of getImMessageSentStatus: READ and any other constant map to READ, and deconvert
     * skips this call when the status is null.
     */
    private Message.SentStatus decovertSentStatus(IMMessage.SentStatus imMsgSentStatus) {
        Message.SentStatus sentStatus;
        switch (imMsgSentStatus) {
            case SENDING:
                sentStatus = Message.SentStatus.SENDING;
                break;
            case FAILED:
                sentStatus = Message.SentStatus.FAILED;
                break;
            case SENT:
                sentStatus = Message.SentStatus.SENT;
                break;
            case RECEIVED:
                sentStatus = Message.SentStatus.RECEIVED;
                break;
            case READ:
            default:
                sentStatus = Message.SentStatus.READ;
                break;
        }
        return sentStatus;
    }

    /**
     * Picks library content for an IMMessage by class and tests subtypes inside their parent
     * branch: tip and public text inside text, notification inside custom. A custom message with
     * no attachment, and any class not listed, becomes library UnknownMessage.
     */
    private MessageContent convertToMessageContent(IMMessage message) {


        MessageContent content;
        if (message instanceof TextMessage) {
            if (message instanceof TipMessage) {
                content = new TipMessageContent(message.getCommon());
            } else if (message instanceof PublicTextMessage) {
                content = RongPublicTextMessageContent.obtain(message.getCommon());
            } else {
                content = io.rong.message.TextMessage.obtain(message.getCommon());

            }
        } else if (message instanceof VoiceMessage) {
            VoiceMessage voiceMessage = (VoiceMessage) message;
            // The stored URL is parsed as a URI as-is, whether it points to a remote or a local
            // resource.
            content = io.rong.message.VoiceMessage.obtain(Uri.parse(voiceMessage.getUrl()), voiceMessage.getDuration());
        } else if (message instanceof ImageMessage) {
            ImageMessage imageMessage = (ImageMessage) message;
            // The thumbnail and the original URI are both built from the same local file path, so
            // that path must be non-null; new File throws NullPointerException on null.
            content = io.rong.message.ImageMessage.obtain(Uri.fromFile(new File(imageMessage.getLocalPath())), Uri.fromFile(new File(imageMessage.getLocalPath())), imageMessage.isFull());
        } else if (message instanceof CustomMessage) {
            if (message instanceof NotificationMessage) {
                // Notification messages pass their attachment through even when it is null, unlike
                // the plain custom branch below.
                content = new RongNotificationMessageContent(message.getAttachment());
            } else {
                if (message.getAttachment() == null) {
                    content = new UnknownMessage();
                } else {
                    content = getMessageContent(message.getAttachment());
                }
            }
        } else if (message instanceof com.dratavan.xchat_android_core.module_im.bean.message.impl.UnknownMessage) {
            content = new UnknownMessage();
        } else {
            content = new UnknownMessage();
        }

        //设置用户信息
        if (message.getSenderInfo() != null) {
            try {
                // The sender's full info is stored as fastjson text in the user extra, and the
                // receiving side parses it back with Gson. Any failure here is swallowed and the
                // content goes out without user info.
                UserInfo userInfo = new UserInfo(String.valueOf(message.getSenderInfo().getUid()), message.getSenderInfo().getNick(),
                        message.getSenderInfo().getAvatar() == null ? null : Uri.parse(message.getSenderInfo().getAvatar()));
                userInfo.setExtra(JSON.toJSONString(message.getSenderInfo()));
                content.setUserInfo(userInfo);
            } catch (Exception e) {
            }
        }
        return content;
    }

    /**
     * Chooses the library content class for an attachment. The first matching branch wins, and
     * anything unmatched falls back to plain RongCustomMessageContent, so the result is never
     * null. Many room-related attachments share RongChatRoomMessageContent: in-room gifts, multi
     * and batch gifts, magic, noble, number games, faces, room info and room queue.
     */
    private MessageContent getMessageContent(CustomAttachment attachment) {
        RongCustomMessageContent customMessageContent = null;
        if (attachment instanceof GiftAttachment) {
            GiftAttachment giftAttachment = (GiftAttachment) attachment;
            // A gift attachment becomes chat room content when it is flagged as in room and
            // private gift content otherwise.
            if (giftAttachment.isInRoom()) {
                customMessageContent = new RongChatRoomMessageContent(attachment);
            } else {
                customMessageContent = new RongGiftMessageContent(attachment);
            }
        } else if (attachment instanceof MultiGiftAttachment) {
            customMessageContent = new RongChatRoomMessageContent(attachment);
        } else if (attachment instanceof GiftBatchAttachment) {
            customMessageContent = new RongChatRoomMessageContent(attachment);
        } else if (attachment instanceof MagicAttachment) {
            customMessageContent = new RongChatRoomMessageContent(attachment);
        } else if (attachment instanceof MagicAllMicAttachment) {
            customMessageContent = new RongChatRoomMessageContent(attachment);
        } else if (attachment instanceof MagicBatchAttachment) {
            customMessageContent = new RongChatRoomMessageContent(attachment);
        } else if (attachment instanceof AssistantAttachment) {
            customMessageContent = new RongAssistantMessageContent(attachment);
        } else if (attachment instanceof NoticeAttachment) {
            NoticeAttachment noticeAttachment = (NoticeAttachment) attachment;
            // A notice becomes activity content only when both its activity start and end times
            // are above zero; if either is zero or negative, it becomes assistant image content.
            if (noticeAttachment.getActivityEndTime() > 0 && noticeAttachment.getActivityStartTime() > 0) {
                customMessageContent = new RongActivityMessageContent(attachment);
            } else {
                customMessageContent = new RongAssistantImageMessageContent(attachment);

            }
        } else if (attachment instanceof OpenSignInAttachment) {
            customMessageContent = new RongSignMessageContent(attachment);
        } else if (attachment instanceof InAppSharingAttachment) {
            customMessageContent = new RongInAppShareMessageContent(attachment);
        } else if (attachment instanceof LevelUpAttachment) {
            customMessageContent = new RongLevelUpMessageContent(attachment);
        } else if (attachment instanceof OpenRoomNotiAttachment) {
            customMessageContent = new RongOpenRoomMessageContent(attachment);
        } else if (attachment instanceof NobleAttachment) {
            customMessageContent = new RongChatRoomMessageContent(attachment);
        } else if (attachment instanceof GuessGameAttachment && attachment.getSecond() == CustomAttachment.CUSTOM_MSG_GUESS_GAME_NEW) {
            customMessageContent = new RongPublicGameMessageContent(attachment);
        } else if (attachment instanceof TurntableAttachment && attachment.getSecond() == CustomAttachment.CUSTOM_MSG_GameWheel_Apply) {
            customMessageContent = new RongPublicGameMessageContent(attachment);
        } else if (attachment instanceof NumberGameAttachment ||
                attachment instanceof FaceAttachment ||
                attachment instanceof RoomInfoAttachment ||
                attachment instanceof RoomQueueMsgAttachment ||
                (attachment instanceof TurntableAttachment && attachment.getSecond() == CustomAttachment.CUSTOM_MSG_GameWheel_Open_Notice)) {
            customMessageContent = new RongChatRoomMessageContent(attachment);
        } else if (attachment instanceof WalletInfoChargeAttachment) {
            customMessageContent = new RongGlobalUserNoticeMessageContent(attachment);
        } else if (attachment instanceof FriendFollowAttachment) {
            customMessageContent = new FriendFollowMessageContent(attachment);
        }
        if (customMessageContent == null) {
            customMessageContent = new RongCustomMessageContent(attachment);
        }
        return customMessageContent;
    }

    /**
     * Wraps the app's flag back into a library ReceivedStatus.
     */
    @Override
    public Message.ReceivedStatus deconvertReceivedStatus(IMMessage.ReceivedStatus originalReceivedStatus) {
        return new Message.ReceivedStatus(originalReceivedStatus.getFlag());
    }

    /**
     * Maps session type to conversation type one to one for the four named kinds; NONE and
     * anything else give NONE. A null argument throws from the switch.
     */
    @Override
    public Conversation.ConversationType getConversationType(IMMessage.SessionType sessionType) {
        Conversation.ConversationType conversationType;
        switch (sessionType) {
            case PRIVATE:
                conversationType = Conversation.ConversationType.PRIVATE;
                break;
            case GROUP:
                conversationType = Conversation.ConversationType.GROUP;
                break;
            case SYSTEM:
                conversationType = Conversation.ConversationType.SYSTEM;
                break;
            case CHATROOM:
                conversationType = Conversation.ConversationType.CHATROOM;
                break;
            case NONE:
            default:
                conversationType = Conversation.ConversationType.NONE;
                break;
        }
        return conversationType;
    }

    /**
     * Reverse of getConversationType, with the same fallback to NONE for any library type not
     * listed.
     */
    @Override
    public IMMessage.SessionType getSessionType(Conversation.ConversationType conversationType) {
        IMMessage.SessionType sessionType;
        switch (conversationType) {
            case PRIVATE:
                sessionType = IMMessage.SessionType.PRIVATE;
                break;
            case GROUP:
                sessionType = IMMessage.SessionType.GROUP;
                break;
            case SYSTEM:
                sessionType = IMMessage.SessionType.SYSTEM;
                break;
            case CHATROOM:
                sessionType = IMMessage.SessionType.CHATROOM;
                break;
            case NONE:
            default:
                sessionType = IMMessage.SessionType.NONE;
                break;
        }
        return sessionType;
    }

    /**
     * Builds the recent-list preview text for custom content. The text is chosen mainly by the
     * attachment's first (header) type and sometimes by its second. Null content, non-custom
     * content, a missing attachment and unmatched types all give an empty string. Each header
     * branch casts the attachment to the class it expects, so it assumes the header value matches
     * the attachment class.
     */
    private String getCustomString(MessageContent content) {
        if (content == null)
            return "";
        if (!(content instanceof RongCustomMessageContent)) {
            return "";
        }
        if (((RongCustomMessageContent) content).getCustomAttachment() == null)
            return "";
        CustomAttachment customAttachment = ((RongCustomMessageContent) content).getCustomAttachment();
        if (customAttachment.getFirst() == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_OPEN_ROOM_NOTI) {
            return BasicConfig.INSTANCE.getString(R.string.recent_user_online_tip_core);
        } else if (customAttachment.getFirst() == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_GIFT) {
            return BasicConfig.INSTANCE.getString(R.string.recent_gift_tip_core);
        } else if (customAttachment.getFirst() == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_NOTICE) {
            // The notice title is returned as stored and may be null.
            NoticeAttachment noticeAttachment = (NoticeAttachment) customAttachment;
            return noticeAttachment.getTitle();
        } else if (customAttachment.getFirst() == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_PACKET) {
            RedPacketAttachment redPacketAttachment = (RedPacketAttachment) customAttachment;
            // The red-packet name is substituted into the format argument of the string resource.
            return BasicConfig.INSTANCE.getString(R.string.recent_redbag_tip_core, redPacketAttachment.getRedPacketInfo().getPacketName());
        } else if (customAttachment.getFirst() == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_LOTTERY) {
            return BasicConfig.INSTANCE.getString(R.string.recent_lucky_draw_chance_tip_core);
        } else if (customAttachment.getFirst() == CustomAttachment.CUSTOM_MESS_HEAD_NOBLE) {
            NobleAttachment nobleAttachment = (NobleAttachment) customAttachment;
            return BasicConfig.INSTANCE.getString(R.string.recent_notice_tip_core, nobleAttachment.msg);
        } else if (customAttachment.getFirst() == CustomAttachment.CUSTOM_MESS_HEAD_CAR) {
            CarAttachment carAttachment = (CarAttachment) customAttachment;
            return carAttachment.msg;
        } else if (customAttachment.getFirst() == CustomAttachment.CUSTOM_MSG_ASSISTANT_MSG) {
            AssistantAttachment assistantAttachment = (AssistantAttachment) customAttachment;
            return assistantAttachment.title;
        } else if (customAttachment.getFirst() == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_SHARE_IN_APP) {
            // In-app shares get a preview only for the room, family and team seconds; any other
            // second leaves the switch and reaches the empty string at the bottom.
            switch (customAttachment.getSecond()) {
                case CustomAttachment.CUSTOM_MSG_SHARE_ROOM:
                    return BasicConfig.INSTANCE.getString(R.string.recent_room_tip_core);

                case CustomAttachment.CUSTOM_MSG_SHARE_FAMILY:
                    return BasicConfig.INSTANCE.getString(R.string.recent_family_tip_core);

                case CustomAttachment.CUSTOM_MSG_SHARE_TEAM:
                    return BasicConfig.INSTANCE.getString(R.string.recent_group_tip_core);
            }
        } else if (customAttachment.getFirst() == CustomAttachment.CUSTOM_MSG_HEADER_COMMON_SYSTEM_MSG) {
            return BasicConfig.INSTANCE.getString(R.string.recent_new_system_tip_core);

        } else if (customAttachment.getFirst() == CustomAttachment.CUSTOM_MSG_PUBLIC_CHAT_HALL) {
            // An @-me message in the public chat hall previews the mention's own text; every other
            // public hall sub-type gets one shared resource string.
            if (customAttachment.getSecond() == CustomAttachment.CUSTOM_MSG_SUB_PUBLIC_CHAT_HALL_AIT_ME) {
                return ((AitMeAttachment) customAttachment).getAitMeInfo().getContent();
            } else {
                return BasicConfig.INSTANCE.getString(R.string.recent_about_public_chat_hall_tip_core);
            }
        } else if (customAttachment.getFirst() == CustomAttachment.CUSTOM_MSG_MODULE_HALL) {
            return BasicConfig.INSTANCE.getString(R.string.recent_about_hall_tip_core);
        } else if (customAttachment.getFirst() == CustomAttachment.CUSTOM_MSG_SIGN_IN && customAttachment.getSecond() == CustomAttachment.CUSTOM_MSG_SUB_JUMP_SIGN_IN_ACTIVITY) {
            return BasicConfig.INSTANCE.getString(R.string.recent_check_in_tip_core);
        } else if (customAttachment instanceof CarveUpGoldThirdLevelAttachment) {
            return BasicConfig.INSTANCE.getString(R.string.recent_sign_up_to_divide_millions_tip_core);
        }else if (customAttachment.getFirst() == CustomAttachment.CUSTOM_ROOMMEMBER) {
            String defaultMsg =  BasicConfig.INSTANCE.getString(R.string.msg_type_system_a_core);
            RoomMemberAttachment roomMemberAttachment = (RoomMemberAttachment)customAttachment;
            // Room member messages use their own text, or a default system-message string when
            // that text is null or empty.
            return TextUtils.isEmpty(roomMemberAttachment.getMsgContent())?defaultMsg:roomMemberAttachment.getMsgContent();

        }else if (customAttachment.getFirst() == CustomAttachment.CUSTOM_MSG_LEVEL_UP) {
            return BasicConfig.INSTANCE.getString(R.string.recent_update_message_tip_a);
        }
        // Fallback for every header not matched above.
        return "";
    }
}
