// Stand-in for RongCloud IMKit (io.rong.imkit.model.UIMessage): a message as a chat row shows it.
package io.rong.imkit.model;

import android.text.SpannableStringBuilder;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class UIMessage {
    private final Message message;
    /** Whether the voice messages after this one play on when it ends. */
    public boolean continuePlayAudio;
    private SpannableStringBuilder textMessageContent;
    private boolean listening;
    private int progress;

    private UIMessage(Message message) {
        this.message = message;
    }

    /** A text message's row shows its text, as the kit sets it when it obtains the row. */
    public static UIMessage obtain(Message message) {
        UIMessage ui = new UIMessage(message);
        if (message.getContent() instanceof io.rong.message.TextMessage) {
            ui.textMessageContent = new SpannableStringBuilder(((io.rong.message.TextMessage) message.getContent()).getContent());
        }
        return ui;
    }

    public Message getMessage() {
        return message;
    }

    public MessageContent getContent() {
        return message.getContent();
    }

    public String getTargetId() {
        return message.getTargetId();
    }

    public int getMessageId() {
        return message.getMessageId();
    }

    public String getUId() {
        return message.getUId();
    }

    public Conversation.ConversationType getConversationType() {
        return message.getConversationType();
    }

    public Message.MessageDirection getMessageDirection() {
        return message.getMessageDirection();
    }

    public Message.SentStatus getSentStatus() {
        return message.getSentStatus();
    }

    public void setSentStatus(Message.SentStatus sentStatus) {
        message.setSentStatus(sentStatus);
    }

    public Message.ReceivedStatus getReceivedStatus() {
        return message.getReceivedStatus();
    }

    public long getSentTime() {
        return message.getSentTime();
    }

    public String getObjectName() {
        return message.getObjectName();
    }

    public String getSenderUserId() {
        return message.getSenderUserId();
    }

    /** The sender as the content names it. */
    public UserInfo getUserInfo() {
        return message.getContent() == null ? null : message.getContent().getUserInfo();
    }

    public SpannableStringBuilder getTextMessageContent() {
        return textMessageContent;
    }

    public void setTextMessageContent(SpannableStringBuilder textMessageContent) {
        this.textMessageContent = textMessageContent;
    }

    public boolean isListening() {
        return listening;
    }

    public void setListening(boolean listening) {
        this.listening = listening;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
