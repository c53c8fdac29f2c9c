package com.dratavan.selnerex.avroom.ktv;

import com.dratavan.xchat_android_core.im.custom.bean.MusicInfoAttachment;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;
import com.dratavan.xchat_android_library.net.rxnet.callback.Callback;

import io.reactivex.Single;

/**
 * Sends the KTV chat-room messages (a song and what happens to it) to the room.
 */
final class ChatMessageSender {
    private ChatMessageSender() {
    }

    /** second is the message's sub-type; its first type is second / 100 (2711: type 27). */
    static Single<IMMessage> sendKtvMessage(int second, MusicInfo musicInfo) {
        MusicInfoAttachment attachment = new MusicInfoAttachment(second / 100, second);
        attachment.setMusicInfo(musicInfo);
        IMMessage message = IMNetEaseManager.get().getCustomMessage(attachment);
        return Single.create(emitter -> IMNetEaseManager.get().sendChatRoomMessage(message, new Callback<IMMessage>() {
            @Override
            public void onSuccess(IMMessage sent) {
                emitter.onSuccess(sent);
            }

            @Override
            public void onFail(int code, String error) {
                emitter.onError(new Exception(error));
            }
        }));
    }
}
