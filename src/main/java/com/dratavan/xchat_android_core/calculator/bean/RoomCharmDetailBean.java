/*
 * Holds one user's gift charm value in a room, plus a mic number and a message time that the
 * protobuf builder leaves unset.
 */
package com.dratavan.xchat_android_core.calculator.bean;

import com.selnerex.main.proto.PbRoom;

import java.io.Serializable;

public class RoomCharmDetailBean implements Serializable {


    /**
     * Stays at Integer.MIN_VALUE until setMicNum is called, since the protobuf builder never sets
     * it, so that value shows the number was never filled in.
     */
    private int micNum = Integer.MIN_VALUE;
    // 礼物魅力值
    private double giftValue = 0;
    // 用户uid
    private long uid;
    /**
     * Filled from the parent RoomCharmBean by its setMsgTime; 0 before that.
     */
    private long msgtime;

    public static RoomCharmDetailBean BuildRoomCharmDetailBeanFormPb(PbRoom.PbRoomCharmDetailVo detailVo) {
        if (detailVo == null) return null;
        RoomCharmDetailBean roomCharmDetailBean = new RoomCharmDetailBean();
        roomCharmDetailBean.setGiftValue(detailVo.getGiftValue());
        roomCharmDetailBean.setUid(detailVo.getUid());
        return roomCharmDetailBean;
    }

    public double getGiftValue() {
        return giftValue;
    }

    public int getMicNum() {
        return micNum;
    }

    public long getMsgtime() {
        return msgtime;
    }

    public long getUid() {
        return uid;
    }

    public void setGiftValue(double giftValue) {
        this.giftValue = giftValue;
    }

    public void setMicNum(int micNum) {
        this.micNum = micNum;
    }

    public void setMsgtime(long msgtime) {
        this.msgtime = msgtime;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

}
