package com.dratavan.xchat_android_core.noble;

import com.dratavan.xchat_android_core.bean.BaseProtocol;

import lombok.Data;

/**
 * Response wrapper whose payload is a DataBean describing a gift sent in some room that every user
 * is told about.
 */
public class AllServiceGiftProtocol extends BaseProtocol<AllServiceGiftProtocol.DataBean> {

    @Data
    public static class DataBean {
        private String sendUserNick;
        private String sendUserAvatar;
        private String recvUserNick;
        private String recvUserAvatar;
        private String giftUrl;
        private int giftNum;
        private long roomUid;
        private String roomTitle;
        private boolean sendMsg;
        private String msg;
        private String levelNum;
        private long roomSelnerexNo;
    }
}
