/*
 * Models a chat message as an abstract base for the text, public text, voice, image, custom and
 * unknown subclasses that the nested Builder creates. build() switches on the message type and
 * checks the inputs that type needs. When a check fails, it returns an unknown message. Each
 * type-specific builder method creates the subclass, then copies the target, session type and
 * message type onto it. Enums and the bit-flag ReceivedStatus describe a message's kind,
 * direction, send progress, receipt and session. Being abstract, the class leaves Parcelable's
 * writeToParcel and describeContents to its subclasses.
 */
package com.dratavan.xchat_android_core.module_im.bean.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.module_im.bean.attachment.NotificationAttachment;
import com.dratavan.xchat_android_core.module_im.bean.message.impl.CustomMessage;
import com.dratavan.xchat_android_core.module_im.bean.message.impl.ImageMessage;
import com.dratavan.xchat_android_core.module_im.bean.message.impl.PublicTextMessage;
import com.dratavan.xchat_android_core.module_im.bean.message.impl.TextMessage;
import com.dratavan.xchat_android_core.module_im.bean.message.impl.UnknownMessage;
import com.dratavan.xchat_android_core.module_im.bean.message.impl.VoiceMessage;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import java.io.File;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.Getter;

@Data
public abstract class IMMessage implements Parcelable {

    @AllArgsConstructor
    public static enum MessageType {
        TEXT(0),
        VOICE(1),
        IMAGE(2),
        CUSTOM(3),
        TIP(4),
        NOTIFICATION(5),
        UNKNOWN(-1),
        PUBLIC_TEXT(5),
        ROOM_MESSAGE(6);

        @Getter
        private final int value;
    }

    /***
     * 消息的方向
     */
    public enum MessageDirection {
        /***
         * 接收消息
         */
        RECEIVE(0),
        /***
         * 发送消息
         */
        SEND(1);

        private final  int value;

        MessageDirection(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }
    }

    /***
     * 消息的发送状态
     */
    public static enum SentStatus {
        /***
         * 发送中
         */
        SENDING(0),
        /***
         * 发送失败
         */
        FAILED(1),
        /***
         * 已发送。
         */
        SENT(2),
        /***
         * 对方已接收
         */
        RECEIVED(3),
        /***
         * 对方已阅读
         */
        READ(4),

        /**
         * 超时。
         */
        TIMEOUT(5);

        private final  int value;

        SentStatus(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }
    }

    /***
     * 消息接收状态。
     */
    public static class ReceivedStatus  implements Parcelable {


        /**
         * 标志位
         */
        private int flag = 0;

        /**
         * 消息是否已读
         */
        private boolean isRead = false;

        /**
         * 消息是否已听
         */
        private boolean isListened = false;

        /**
         * 消息是否已下载
         */
        private boolean isDownload = false;

        /**
         * 消息是否已收取
         */
        private boolean isRetrieved = false;

        /**
         * 是否是多端收取状态
         */
        private boolean isMultipleReceive = false;

        /**
         * Decodes the bitmask into the five booleans by testing each bit constant; for example, a
         * flag of 0x5 sets isRead and isDownload and leaves the other three false, and 0 leaves
         * all false.
         */
        public ReceivedStatus(int flag) {
            this.flag = flag;
            isRead = (this.flag & READ) == READ;
            isListened = (this.flag & LISTENED) == LISTENED;
            isDownload = (this.flag & DOWNLOADED) == DOWNLOADED;
            isRetrieved = (this.flag & RETRIEVED) == RETRIEVED;
            isMultipleReceive = (this.flag & MULTIPLERECEIVE) == MULTIPLERECEIVE;
        }

        public int getFlag() {
            return flag;
        }

        /**
         * 消息是否已读
         * @return 消息是否已读
         */
        public boolean isRead() {
            return isRead;
        }

        /**
         * 消息是否已听
         * @return 消息是否已听
         */
        public boolean isListened() {
            return isListened;
        }

        /**
         * 消息是否已下载
         * @return 消息是否已下载
         */
        public boolean isDownload() {
            return isDownload;
        }

        /**
         * 消息是否已取回
         * @return 消息是否已取回
         */
        public boolean isRetrieved() {
            return isRetrieved;
        }

        public boolean isMultipleReceive() {
            return isMultipleReceive;
        }

        /**
         * 设置是否已读
         */
        public void setRead() {
            // Each setter ORs its bit into flag and sets the matching boolean so both views stay
            // in step; repeating a call changes nothing, e.g. a flag of 0x4 becomes 0x5 and stays
            // 0x5.
            this.flag |= ReceivedStatus.READ;
            isRead = true;
        }

        /**
         * 设置是否已听
         */
        public void setListened() {
            this.flag |= ReceivedStatus.LISTENED;
            isListened = true;
        }

        /**
         * 设置是否已下载
         */
        public void setDownload() {
            this.flag |= ReceivedStatus.DOWNLOADED;
            isDownload = true;
        }

        /**
         * 设置是否已取回
         */
        public void setRetrieved() {
            this.flag |= ReceivedStatus.RETRIEVED;
            isRetrieved = true;
        }

        /**
         * 设置多端接收
         */
        public void setMultipleReceive() {
            this.flag |= ReceivedStatus.MULTIPLERECEIVE;
            isMultipleReceive = true;
        }

        /**
         * Each constant is a distinct single bit, so any combination of the five states fits in
         * flag without overlap, up to 0x1F.
         */
        private static final int READ = 0x1;

        private static final int LISTENED = 0x2;

        private static final int DOWNLOADED = 0x4;

        private static final int RETRIEVED = 0x8;

        private static final int MULTIPLERECEIVE = 0x10;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the flag as an int followed by five bytes; the Parcel constructor below must
            // read them back in exactly this order or the values shift.
            dest.writeInt(this.flag);
            dest.writeByte(this.isRead ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isListened ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isDownload ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isRetrieved ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isMultipleReceive ? (byte) 1 : (byte) 0);
        }

        /**
         * Restores the booleans from their own bytes rather than re-deriving them from flag,
         * mirroring the write order of writeToParcel.
         */
        protected ReceivedStatus(Parcel in) {
            this.flag = in.readInt();
            this.isRead = in.readByte() != 0;
            this.isListened = in.readByte() != 0;
            this.isDownload = in.readByte() != 0;
            this.isRetrieved = in.readByte() != 0;
            this.isMultipleReceive = in.readByte() != 0;
        }

        /**
         * Parcelable requires this static CREATOR so the platform can rebuild ReceivedStatus
         * instances and arrays from a Parcel.
         */
        public static final Creator<ReceivedStatus> CREATOR = new Creator<ReceivedStatus>() {
            @Override
            public ReceivedStatus createFromParcel(Parcel source) {
                return new ReceivedStatus(source);
            }

            @Override
            public ReceivedStatus[] newArray(int size) {
                return new ReceivedStatus[size];
            }
        };
    }

    /**
     * Session codes run from -1 (NONE) to 3 (CHATROOM); typeOfValue maps incoming codes back to
     * these constants.
     */
    @AllArgsConstructor
    public static enum SessionType {
        NONE(-1),
        PRIVATE(0),
        GROUP(1),
        SYSTEM(2),
        CHATROOM(3);

        @Getter
        private final int  value;

        /**
         * 返回接收到消息的会话类型
         *
         * @param value 
         * @return SessionType
         */
        public static SessionType typeOfValue(int value) {
            // Linear scan over all constants comparing values; 3 yields CHATROOM, while any
            // unmatched code such as 7 falls through to NONE, so the result is never null.
            for (SessionType sessionType : SessionType.values()) {
                if (sessionType.getValue() == value) {
                    return sessionType;
                }
            }
            return NONE;
        }

    }

    private String objectName;

    protected String messageId;

    protected MessageType messageType;

    protected SessionType sessionType;

    protected SentStatus sentStatus;

    protected ReceivedStatus receivedStatus;

    protected long time;

    protected boolean isSender;

    protected String extra;

    protected UserInfo senderInfo;

    protected String senderUserId;

    protected String targetId;

    /**
     * getCommonSenderUserInfo reads user info from this attachment when it is a
     * NotificationAttachment.
     */
    protected CustomAttachment attachment;

    /**
     * Prefers senderInfo, otherwise falls back to the user info carried by a
     * NotificationAttachment; a null attachment fails the instanceof test, so it and any other
     * attachment give null.
     */
    public UserInfo getCommonSenderUserInfo() {
        if (senderInfo != null) {
            return senderInfo;
        } else {
            if (attachment instanceof NotificationAttachment) {
                return ((NotificationAttachment) attachment).getUserInfo();
            }
        }
        return null;
    }

    /**
     * Returns the sender's uid as a string when senderInfo is set, else senderUserId if it is
     * non-empty; with no senderInfo and an empty senderUserId the result is null.
     */
    public String getUid() {
        if (getSenderInfo() != null) {
            return String.valueOf(getSenderInfo().getUid());
        } else if (!TextUtils.isEmpty(senderUserId)) {
            return senderUserId;
        }
        return null;
    }

    public abstract String getCommon();

    public abstract String getRecentContent();

    /**
     * The constructor fixes type, session and target, and setters adjust the inputs; the builder*
     * methods also overwrite these fields with their arguments, so later build() calls see those
     * values.
     */
    public static class Builder {
        /**
         * -1 marks a duration never set; build() turns any value of zero or below into an unknown
         * message.
         */
        private int voiceDuration = -1;
        private String mediaLocalStr;
        private String text;
        private MessageType messageType;
        private SessionType sessionType;
        private CustomAttachment customAttachment;
        private String targetId;
        private boolean imageIsFull;

        public Builder(IMMessage.MessageType messageType, IMMessage.SessionType sessionType, String targetId) {
            this.messageType = messageType;
            this.sessionType = sessionType;
            this.targetId = targetId;
        }

        public void setTargetId(String targetId) {
            this.targetId = targetId;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setMediaLocalStr(String imageLocalStr) {
            this.mediaLocalStr = imageLocalStr;
        }

        public void setSessionType(SessionType sessionType) {
            this.sessionType = sessionType;
        }

        public void setVoiceDuration(int duration) {
            this.voiceDuration = duration;
        }

        public void setMessageType(MessageType messageType) {
            this.messageType = messageType;
        }

        public void setCustomAttachment(CustomAttachment customAttachment) {
            this.customAttachment = customAttachment;
        }

        public void setImageIsFull(boolean imageIsFull) {
            this.imageIsFull = imageIsFull;
        }

        /**
         * Callers in build() reach this only after TextUtils.isEmpty has ruled out a null path,
         * which the File constructor would reject.
         */
        private boolean fileIsExist(String filePath){
            File file = new File(filePath);
            return file.exists();
        }

        /**
         * Picks the subclass from messageType and validates its inputs first; a failed check
         * returns an unknown message instead of throwing.
         */
        public IMMessage build() {
            if (messageType == MessageType.TEXT) {
                // A missing text becomes an empty string, so TextMessage.create never receives
                // null from this path.
                if (text == null) text = "";
                return builderTextMessage(text);
            } else if (messageType == MessageType.VOICE) {
                // Checks run left to right and stop at the first failure; e.g. an existing file
                // with voiceDuration still at -1 gives an unknown message.
                if (TextUtils.isEmpty(mediaLocalStr) || voiceDuration <= 0 || !fileIsExist(mediaLocalStr) ) {
                    return builderUnknownMessage();
                }
                return builderVoiceMessage(mediaLocalStr, voiceDuration);
            } else if (messageType == MessageType.IMAGE) {
                // Images need only a non-empty path to an existing file; imageIsFull is passed
                // through unchecked.
                if (TextUtils.isEmpty(mediaLocalStr) || !fileIsExist(mediaLocalStr) ) {
                    return builderUnknownMessage();
                }
                return builderImageMessage(mediaLocalStr, imageIsFull);
            } else if (messageType == MessageType.CUSTOM) {
                if (customAttachment == null) {
                    return builderUnknownMessage();
                }
                return builderCustomMessage(customAttachment);
            }
            // Any other type, including TIP, NOTIFICATION, PUBLIC_TEXT and ROOM_MESSAGE, ends
            // here; public text messages come only from builderPublicTextMessage.
            return builderUnknownMessage();
        }

        /**
         * Creates the subclass, then copies targetId, sessionType and messageType onto it; the
         * other builder* methods follow the same steps for their own types.
         */
        public IMMessage builderTextMessage(String text) {
            messageType = MessageType.TEXT;
            this.text = text;
            IMMessage message = TextMessage.create(this.text);
            message.setTargetId(this.targetId);
            message.setSessionType(sessionType);
            message.setMessageType(messageType);
            return message;
        }

        public IMMessage builderPublicTextMessage(String text){
            messageType = MessageType.PUBLIC_TEXT;
            this.text = text;
            IMMessage message = PublicTextMessage.create(this.text);
            message.setTargetId(this.targetId);
            message.setSessionType(sessionType);
            message.setMessageType(messageType);
            return message;
        }

        /**
         * Called directly, this skips the path, file and duration checks that build() applies.
         */
        public IMMessage builderVoiceMessage(String voicePath, int voiceDuration) {
            this.messageType = MessageType.VOICE;
            this.mediaLocalStr = voicePath;
            this.voiceDuration = voiceDuration;
            IMMessage message = VoiceMessage.create(this.mediaLocalStr, this.voiceDuration);
            message.setTargetId(this.targetId);
            message.setSessionType(sessionType);
            message.setMessageType(messageType);
            return message;
        }

        /**
         * Also reachable without build()'s path and file checks; the path becomes the second
         * argument of ImageMessage.create.
         */
        public IMMessage builderImageMessage(String imageUrl, boolean isFull) {
            messageType = MessageType.IMAGE;
            this.mediaLocalStr = imageUrl;
            this.imageIsFull = isFull;
            IMMessage message = ImageMessage.create("", this.mediaLocalStr, this.imageIsFull);
            message.setTargetId(this.targetId);
            message.setSessionType(sessionType);
            message.setMessageType(messageType);
            return message;
        }

        /**
         * Called directly, a null attachment is passed on to CustomMessage.create rather than
         * turned into an unknown message.
         */
        public IMMessage builderCustomMessage(CustomAttachment customAttachment) {
            messageType = MessageType.CUSTOM;
            this.customAttachment = customAttachment;
            IMMessage message = CustomMessage.create(this.customAttachment);
            message.setTargetId(this.targetId);
            message.setSessionType(sessionType);
            message.setMessageType(messageType);
            return message;
        }

        /**
         * Unlike the other builder* methods, this sets no targetId, sessionType or messageType on
         * the result and leaves the builder's fields unchanged.
         */
        public IMMessage builderUnknownMessage(){
            return UnknownMessage.create();
        }
    }

    /**
     * Unchecked cast to the caller's expected subtype; because of erasure, a wrong type surfaces
     * as a ClassCastException where the result is assigned, not here.
     */
    @SuppressWarnings("unchecked")
    public <T extends IMMessage> T convert() {
        return (T) this;
    }
}
