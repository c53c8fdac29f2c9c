/*
 * Hands every broadcast it receives to OpenBoxService.stopOpenBox and ignores the intent's action
 * and extras.
 */
package com.dratavan.selnerex.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dratavan.selnerex.service.OpenBoxService;

/**
 * @功能描述 点击开箱通知栏的广播接收者
 */
public class BoxNotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        OpenBoxService.stopOpenBox(context);
    }
}
