/*
 * Carries the GiftReceiveInfo of a received gift whose animation is to play; its setter returns
 * the event itself, so creating and filling it chain into one expression.
 */
package com.dratavan.xchat_android_core.public_chat_hall.event;

import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;

/**
 * Posted on the event bus.
 */
public class PublicChatHallPlayGiftAnimationEvent {
    private GiftReceiveInfo giftReceiveInfo;

    public GiftReceiveInfo getGiftReceiveInfo() {
        return giftReceiveInfo;
    }

    public PublicChatHallPlayGiftAnimationEvent setGiftReceiveInfo(GiftReceiveInfo giftReceiveInfo) {
        this.giftReceiveInfo = giftReceiveInfo;
        return this;
    }
}
