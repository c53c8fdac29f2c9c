/*
 * EventBus payload carrying a list of IM messages; Lombok generates its accessors, and its setters
 * return the event so calls can be chained.
 */
package com.dratavan.xchat_android_core.public_chat_hall.event;

import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class PublicChatHallHistoryEvent {
    private List<IMMessage> messages;
}
