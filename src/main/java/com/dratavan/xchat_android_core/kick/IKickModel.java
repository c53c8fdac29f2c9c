/*
 * Declares two entry points for custom room messages: one when sending, one after a send succeeds.
 */
package com.dratavan.xchat_android_core.kick;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;

public interface IKickModel extends IModel {

    void sendMessage(IMMessage imMessage);

    void onSendRoomMessageSuccess(IMMessage imMessage);
}
