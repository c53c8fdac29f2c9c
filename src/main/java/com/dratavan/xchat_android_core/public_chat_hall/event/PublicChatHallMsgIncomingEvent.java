/*
 * EventBus payload wrapping one IM message; PublicChatHallDataManager posts it after it stores
 * each message it accepts into its list.
 */
package com.dratavan.xchat_android_core.public_chat_hall.event;

import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 实时收到的消息
 * </p>
 */

@Data
@Accessors(chain = true)
public class PublicChatHallMsgIncomingEvent {
    private IMMessage chatRoomMessage;

}
