/*
 * Process-wide singleton that runs a five-minute countdown. When the countdown ends, it may post
 * local room messages built from the current room info.
 */
package com.dratavan.selnerex.utils;

import android.os.CountDownTimer;

import com.dratavan.xchat_android_core.im.custom.bean.RoomInfoAttachment;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;

/**
 * 房间超时提醒
 */

public class RoomTimeoutReminder {

    /**
     * Created by the first startTimer call and reused until cancelTimer drops it.
     */
    private CountDownTimer timer = null;
    // 5分钟超时提醒
    private long timeoutMillis = 1000 * 60 * 5;
    // 是否抑制超时提示
    public boolean suppressTip = false;

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void startTimer() {
        // An existing timer is cancelled and restarted from the full 300000 ms, so each call
        // pushes the finish back.
        if (timer != null) {
            timer.cancel();
        } else {
            // Ticks every second, but onTick does nothing; only onFinish acts.
            timer = new CountDownTimer(timeoutMillis, 1000) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    // The first message is posted only when roomRole equals 5.
                    if (AvRoomDataManager.get().roomRole == 5) {
                        RoomInfoAttachment roomInfoAttachment = new RoomInfoAttachment(55, 461);
                        roomInfoAttachment.roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
                        IMNetEaseManager.get().addMessages(IMNetEaseManager.get().getCustomMessage(roomInfoAttachment));
                    }

                    // suppressTip is read when the timer finishes, not when it starts. The second
                    // message also needs the owner off the mic and findFreePosition to return
                    // something other than Integer.MIN_VALUE.
                    if (!suppressTip && !AvRoomDataManager.get().isOwnerOnMic() && AvRoomDataManager.get().findFreePosition() != Integer.MIN_VALUE) {
                        RoomInfoAttachment timeOutInfoAttacthment = new RoomInfoAttachment(56, 561);
                        timeOutInfoAttacthment.roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
                        IMNetEaseManager.get().addMessages(IMNetEaseManager.get().getCustomMessage(timeOutInfoAttacthment));
                    }
                }
            };
        }
        timer.start();
    }

    private static volatile RoomTimeoutReminder instance;

    /**
     * Double-checked locking; the volatile field makes the instance created inside the lock
     * visible to threads that skip the lock.
     */
    public static RoomTimeoutReminder getInstance() {
        if (instance == null) {
            synchronized (RoomTimeoutReminder.class) {
                if (instance == null) {
                    instance = new RoomTimeoutReminder();
                }
            }
        }
        return instance;
    }

}
