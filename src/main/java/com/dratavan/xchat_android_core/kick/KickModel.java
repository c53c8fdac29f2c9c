/*
 * Delays room messages whose custom header is the queue or kick-mic type, then re-posts each one
 * as a RoomEvent with event code 3 on the chat room event observable. sendMessage gives each
 * matching message its own 150 ms Rx timer. onSendRoomMessageSuccess appends to magicQueue, and
 * UiHandler drains that queue one message per 150 ms tick. Both paths ignore non-custom messages.
 */
package com.dratavan.xchat_android_core.kick;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import io.reactivex.Single;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class KickModel extends BaseModel implements IKickModel {
    /**
     * Pending messages waiting for UiHandler, oldest first; a delayed tick stays scheduled while
     * this list is non-empty.
     */
    private List<IMMessage> magicQueue = new ArrayList<>();
    /**
     * Built without a Looper argument, so the handler binds to the Looper of the thread that
     * constructs the model.
     */
    private UiHandler handler = new UiHandler(this);
    private static class UiHandler extends Handler {
        /**
         * Weak reference so a pending delayed message does not keep the model reachable;
         * handleMessage returns early once the model is collected.
         */
        WeakReference<KickModel> mReference;
        UiHandler(KickModel kickModel) {
            mReference = new WeakReference<>(kickModel);
        }
        @Override
        public void handleMessage(Message msg) {
            KickModel model = mReference.get();
            if (model == null) return;
            super.handleMessage(msg);
            // Each tick removes and posts only the head; for example, three messages added
            // together go out about 150, 300 and 450 ms after the first add.
            if (model.magicQueue.size() > 0) {
                IMMessage imMessage = model.magicQueue.remove(0);
                if (imMessage != null) {
                    model.parseChatRoomAttachment(imMessage);
                }
            }

            // Reschedules only while messages remain; an empty queue ends the chain, so the next
            // add in onSendRoomMessageSuccess must restart it.
            if (model.magicQueue.size() > 0) {
                sendEmptyMessageDelayed(0, 150);
            }
        }
    }


    private void notifyMessageView(IMMessage msg) {
        IMNetEaseManager.get().getChatRoomEventObservable()
                .onNext(new RoomEvent()
                        .setEvent(3)
                        .setChatRoomMessage(msg));
    }
    private void parseChatRoomAttachment(IMMessage msg) {
        IMNetEaseManager.get().getChatRoomEventObservable()
                .onNext(new RoomEvent()
                        .setEvent(3)
                        .setChatRoomMessage(msg));

    }
    @Override
    public void onSendRoomMessageSuccess(IMMessage imMessage) {
        // Non-custom messages are dropped; the cast below assumes every custom attachment is a
        // CustomAttachment.
        if (imMessage.getMessageType() != IMMessage.MessageType.CUSTOM) return;
        CustomAttachment customAttachment = (CustomAttachment) imMessage.getAttachment();
        if (customAttachment.getFirst() == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_QUEUE
                || customAttachment.getFirst() == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_KICK_MIC) {
            magicQueue.add(imMessage);
            // Size 1 means the queue was empty and no tick was pending, so one is started; at
            // larger sizes the message joins the running chain instead of scheduling duplicate
            // ticks.
            if (magicQueue.size() == 1) {
                // 间隔150毫秒处理
                handler.sendEmptyMessageDelayed(0, 150);
            }
        }

    }

    @SuppressLint("CheckResult")
    @Override
    public void sendMessage(IMMessage imMessage) {
        if (imMessage.getMessageType() != IMMessage.MessageType.CUSTOM) return;
        CustomAttachment customAttachment = (CustomAttachment) imMessage.getAttachment();
        if (customAttachment.getFirst() == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_QUEUE
                || customAttachment.getFirst() == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_KICK_MIC) {
            // Each call starts an independent timer, so several calls within 150 ms are not spaced
            // apart the way the queue path spaces them.
            Single.timer(150, TimeUnit.MILLISECONDS)
                    .compose(RxHelper.handleSchedulers())
                    .subscribe(aLong -> notifyMessageView(imMessage));
        }
    }



}
