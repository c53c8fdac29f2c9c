package com.dratavan.xchat_android_core.public_chat_hall.bean;

import lombok.Data;

/**
 * Data the backend sends, as the app reads it.
 */
@Data
public class PublicChatHallMessage {
}
