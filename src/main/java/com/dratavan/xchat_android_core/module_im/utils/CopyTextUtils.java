/*
 * Copies the readable text of a RongCloud message to the system clipboard and reports whether
 * anything was copied. The text is chosen by content type: plain text messages, public-text
 * contents, or assistant contents whose custom attachment is one of several known kinds. Any other
 * content type leaves the text null, so it ends as false at the empty-text check. True is returned
 * only after setPrimaryClip has been called.
 */
package com.dratavan.xchat_android_core.module_im.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.dratavan.xchat_android_core.im.custom.bean.AssistantAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.CarAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.CarveUpGoldThirdLevelAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.NobleAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RoomMemberAttachment;
import com.dratavan.xchat_android_core.module_im.im.impl.RongAssistantMessageContent;
import com.dratavan.xchat_android_core.module_im.im.impl.RongCustomMessageContent;
import com.dratavan.xchat_android_core.module_im.im.impl.RongPublicTextMessageContent;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

/**
 * 复制文本的util
 */
public class CopyTextUtils {

    /**
     * Returns false for a null message or content, for an unhandled assistant attachment, for
     * empty text, or when no clipboard service is available; the context is used only to look up
     * that service.
     */
    public static boolean copyText(Context context, Message message) {
        if (message == null) {
            return false;
        }

        MessageContent messageContent = message.getContent();
        String content = null;

        if (messageContent == null) {
            return false;
        }

        if (messageContent instanceof TextMessage) {
            TextMessage textMessage = (TextMessage) messageContent;
            content = textMessage.getContent();
        } else if (messageContent instanceof RongPublicTextMessageContent) {
            RongPublicTextMessageContent rongCustomMessageContent = (RongPublicTextMessageContent) messageContent;
            content = rongCustomMessageContent.getContent();
        } else if (messageContent instanceof RongAssistantMessageContent) {
            // The assistant content is read through its RongCustomMessageContent type, which
            // exposes getCustomAttachment; a null attachment or an unlisted attachment kind
            // returns false at once.
            RongCustomMessageContent assistantMessageContent = (RongAssistantMessageContent) messageContent;
            if (assistantMessageContent.getCustomAttachment() != null
                    && (assistantMessageContent.getCustomAttachment() instanceof AssistantAttachment// 小助手文本消息
                    || assistantMessageContent.getCustomAttachment() instanceof NobleAttachment// 贵族消息
                    || assistantMessageContent.getCustomAttachment() instanceof RoomMemberAttachment// 房间成员变更消息
                    || assistantMessageContent.getCustomAttachment() instanceof CarAttachment//座驾消息
                    || assistantMessageContent.getCustomAttachment() instanceof CarveUpGoldThirdLevelAttachment)) {// 瓜分金币第三阶段卡片
                // Each attachment kind exposes its text differently: getMsg for assistant and
                // noble, getMsgContent for room member changes, and the public msg field for car
                // messages.
                if (assistantMessageContent.getCustomAttachment() instanceof AssistantAttachment) {
                    AssistantAttachment assistantAttachment = (AssistantAttachment) assistantMessageContent.getCustomAttachment();
                    content = assistantAttachment.getMsg();
                } else if (assistantMessageContent.getCustomAttachment() instanceof NobleAttachment) {
                    NobleAttachment nobleAttachment = (NobleAttachment) assistantMessageContent.getCustomAttachment();
                    content = nobleAttachment.getMsg();
                } else if (assistantMessageContent.getCustomAttachment() instanceof RoomMemberAttachment) {
                    RoomMemberAttachment roomMemberAttachment = (RoomMemberAttachment) assistantMessageContent.getCustomAttachment();
                    content = roomMemberAttachment.getMsgContent();
                } else if (assistantMessageContent.getCustomAttachment() instanceof CarAttachment) {
                    CarAttachment carAttachment = (CarAttachment) assistantMessageContent.getCustomAttachment();
                    content = carAttachment.msg;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }

        // The service lookup runs before the empty-text check, so it happens even when nothing
        // will be copied.
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // TextUtils.isEmpty treats null and "" alike, so this catches both unmatched content types
        // and messages with blank text.
        if (TextUtils.isEmpty(content)) {
            return false;
        }

        // "text" is only the clip's label; the content is stored as plain text and replaces the
        // current primary clip.
        ClipData clipData = ClipData.newPlainText("text", content);

        // A null manager means the copy could not happen, so the caller gets false even though
        // text was found.
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clipData);
        } else {
            return false;
        }
        return true;
    }
}
