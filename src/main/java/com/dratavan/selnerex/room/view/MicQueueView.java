/*
 * Contract through which a mic-queue presenter drives its screen: mic state per position, the
 * queue contents, mic info, messages, and showing, hiding, clearing or refreshing the queue.
 * getActivityContext gives the presenter a Context without holding the activity.
 */
package com.dratavan.selnerex.room.view;

import android.content.Context;

import com.dratavan.xchat_android_core.bean.response.MicroQueueInfo;
import com.dratavan.xchat_android_core.bean.response.RoomMicroInfo;
import com.dratavan.xchat_android_library.base.IMvpBaseView;

public interface MicQueueView extends IMvpBaseView {

    void showMicState(int micPosition, String msgType, boolean refuse);

    void showMicQueue(MicroQueueInfo microQueueViews);

    void showMicInfo(RoomMicroInfo roomMicroInfo, int list, long chatId);

    void showMicMessage(String error);

    void hideMicQueue();

    void clearMicQueue();

    void removeMic(String chatId);

    void showMicUser(String sellContent);

    Context getActivityContext();

    void refreshMicQueue();

    void showLoading();
}
