/*
 * Maps an SDK's received-status type A to IMMessage.ReceivedStatus and back.
 */
package com.dratavan.xchat_android_core.module_im.convert;

import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;

public interface IImReceivedStatusConverter <A> {
    IMMessage.ReceivedStatus convertReceivedStatus(A A);
    A deconvertReceivedStatus(IMMessage.ReceivedStatus status);
}
