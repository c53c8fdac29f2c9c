/*
 * Singleton that, as an EventBus subscriber, receives each CustomMessageEvent and reads the JSON
 * data from its attachment. It posts a ChargeCustomNotificationEvent when first is 5 and second is
 * positive. init only logs, and onMessageEvent receives events only once the instance is
 * registered with EventBus.
 */
package com.dratavan.xchat_android_core.manager;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.module_im.bean.event.CustomMessageEvent;
import com.dratavan.xchat_android_core.module_im.bean.message.impl.CustomMessage;
import com.dratavan.xchat_android_core.pay.event.ChargeCustomNotificationEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * IM系统消息
 */

public class IMSystemMsgManager {
    private static final String TAG = "IMSystemMsgManager";

    private static final class Helper {
        private static final IMSystemMsgManager INSTANCE = new IMSystemMsgManager();
    }

    private IMSystemMsgManager() {
    }

    /**
     * 获取单例对象
     */
    public static IMSystemMsgManager get() {
        return Helper.INSTANCE;
    }

    /**
     * 初始化
     */
    public void init() {
        Log.e(TAG, "init: IMSystemMsgManager");
    }

    @Subscribe
    public void onMessageEvent(CustomMessageEvent event) {
        // Events with no custom message or no attachment are dropped without any further step.
        CustomMessage customMessage = event.getCustomMessage();
        if (customMessage != null) {
            CustomAttachment attachment = customMessage.getAttachment();
            if (attachment == null) return;
            onReceivedCustomNotification(attachment.getData());
        }
    }

    /**
     * 系统消息
     *
     * @param attachment
     */
    private void onReceivedCustomNotification(JSONObject attachment) {
        try {
            // fastjson's getIntValue returns 0 for a missing key, so an absent first or second
            // fails the positive check below.
            int first = attachment.getIntValue("first");
            int second = attachment.getIntValue("second");
            attachment.getJSONObject("data");
            Log.e(TAG, "onReceivedCustomNotification() called with: attachment = [" + attachment + "]");
            // 判断是否是充值推送结果
            if (first > 0 && second > 0) {
                // The whole JSON object is forwarded to subscribers, not just its data part.
                if (first == 5) {
                    EventBus.getDefault().post(new ChargeCustomNotificationEvent().setAttachment(attachment));
                }
            }
        } catch (Exception e) {
            // Any exception raised while reading the JSON is printed and swallowed, so it does not
            // escape this handler.
            e.printStackTrace();
        }
    }
}
