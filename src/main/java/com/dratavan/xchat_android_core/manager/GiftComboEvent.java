/*
 * Event that carries a SendGiftBean in the public receiveInfo field, set through the constructor
 * or the setter; the no-argument constructor leaves it null.
 */
package com.dratavan.xchat_android_core.manager;

import com.dratavan.xchat_android_core.user.bean.SendGiftBean;

public class GiftComboEvent {

    //新增礼物
    public SendGiftBean receiveInfo;

    public GiftComboEvent() {
    }

    public SendGiftBean getReceiveInfo() {
        return receiveInfo;
    }

    public void setReceiveInfo(SendGiftBean receiveInfo) {
        this.receiveInfo = receiveInfo;
    }

    public GiftComboEvent(SendGiftBean receiveInfo) {
        this.receiveInfo = receiveInfo;
    }
}
