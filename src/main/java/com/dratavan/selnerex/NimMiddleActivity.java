/*
 * Acts as a short-lived hop between a tapped push notification and the app's real screens: it
 * reads the launch intent's extras, starts MainActivity, then finishes. Intents from the
 * notification SDK carry a message list. The newest message in that list can also open the
 * announced voice room or the sign-in screen on top of the main screen. Intents marked as coming
 * from the notification bar or from a call push are passed on whole to MainActivity. Any other
 * launch starts MainActivity with null.
 */
package com.dratavan.selnerex;

import android.content.Intent;
import android.os.Bundle;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dratavan.selnerex.avroom.activity.AVRoomActivity;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.selnerex.radish.signin.SignInActivity;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.OpenRoomNotiAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.OpenSignInAttachment;
import com.dratavan.xchat_android_library.utils.ActivityUtils;

import java.util.ArrayList;

/**
 * <p> 收到push消息后，实际过渡之用
 */

public class NimMiddleActivity extends BaseActivity {

    /**
     * Marker extra key; only its presence is checked, never its value.
     */
    public static String fromNotificationExtra = "from_notification";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // The SDK message extra is checked first, so it wins when an intent also carries one
            // of the other markers.
            if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
                handleNotification(intent);
            } else if (intent.hasExtra(fromNotificationExtra)) { // 从消息通知栏进入
                forwardToMain(intent);
            } else if (intent.hasExtra("INTENT_ACTION_AVCHAT")) { // 点击收到的通话推送也可进入
                forwardToMain(intent);
            } else {
                // Null is passed here instead of the launch intent.
                forwardToMain(null);
            }
        }
    }

    private void handleNotification(Intent intent) {
        if (intent == null) {
            return;
        }
        // 先跳到主界面等待
        MainActivity.start(this, intent);
        //再判断
        ArrayList<IMMessage> messages = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        if (messages != null && messages.size() > 0) {
            // Only the newest message decides where to go; with three messages, index 2 is used.
            IMMessage message = messages.get(messages.size() - 1);
            if (message.getMsgType() == MsgTypeEnum.custom) {
                // The cast requires every custom message to carry a CustomAttachment.
                CustomAttachment attachment = (CustomAttachment) message.getAttachment();
                // 开房通知
                if (attachment.getFirst() == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_OPEN_ROOM_NOTI) {
                    OpenRoomNotiAttachment mAttachment = (OpenRoomNotiAttachment) attachment;
                    // A uid of 0 or less skips opening the room, but the main screen was already
                    // started.
                    if (mAttachment.getUid() > 0) {
                        AVRoomActivity.openRoom(this, mAttachment.getUid());
                    }
                }else if (attachment instanceof OpenSignInAttachment){
                    // Sign-in opens only after IM login and when it is not already the top
                    // activity, so a second sign-in screen is not stacked.
                    if (AuthModel.get().isImLogin()
                            && !ActivityUtils.isTopActivity(this,SignInActivity.class.getSimpleName())) {
                        SignInActivity.start(this);
                    }
                }
            }
        }
        // This line runs whether or not a room or sign-in screen was opened, so this activity
        // finishes on this path too.
        finish();

    }

    private void forwardToMain(Intent intent) {
        MainActivity.start(this, intent);
        finish();
    }
}
