/*
 * Holds a room's charm snapshot (room id, server time, calculator visibility and a per-user list
 * of gift values), built from the protobuf room charm message. The static builder copies the
 * top-level fields and converts each detail through RoomCharmDetailBean's own builder. The
 * snapshot time stays only on this object until setMsgTime pushes it onto every detail entry.
 */
package com.dratavan.xchat_android_core.calculator.bean;

import com.selnerex.main.proto.PbRoom;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RoomCharmBean implements Serializable {

    private long roomUid;
    private long currentTime;
    private boolean showCalculator;
    private List<RoomCharmDetailBean> giftValueVos;

    /**
     * Returns null for a null message; otherwise the detail list is never null, and it is empty
     * when the message has no details.
     */
    public static RoomCharmBean BuildRoomCharmBeanFromPb(PbRoom.PbRoomCharmVo roomCharmVo) {
        if (roomCharmVo == null) return null;
        RoomCharmBean roomCharmBean = new RoomCharmBean();
        roomCharmBean.setMsgtime(roomCharmVo.getCurrentTime());
        roomCharmBean.setRoomUid(roomCharmVo.getRoomUid());
        roomCharmBean.setShowGiftValue(roomCharmVo.getShowCalculator());
        roomCharmBean.setGiftValueVos(getRoomCharmDetailBeans(roomCharmVo.getGiftValueVosList()));
        return roomCharmBean;
    }

    private static List<RoomCharmDetailBean> getRoomCharmDetailBeans(List<PbRoom.PbRoomCharmDetailVo> giftValueVos) {
        List<RoomCharmDetailBean> roomCharmDetailBeans = new ArrayList<>();
        if (CollectionUtils2.isEmpty(giftValueVos)) return roomCharmDetailBeans;
        for (PbRoom.PbRoomCharmDetailVo detail : giftValueVos) {
            RoomCharmDetailBean roomCharmDetailBean = RoomCharmDetailBean.BuildRoomCharmDetailBeanFormPb(detail);
            // The detail converter yields null only for a null entry, so such entries are dropped
            // rather than stored.
            if (roomCharmDetailBean != null) roomCharmDetailBeans.add(roomCharmDetailBean);
        }
        return roomCharmDetailBeans;
    }

    public List<RoomCharmDetailBean> getGiftValueVos() {
        return giftValueVos;
    }

    public long getMsgtime() {
        return currentTime;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public boolean isShowGiftValue() {
        return showCalculator;
    }

    public void setGiftValueVos(List<RoomCharmDetailBean> giftValueVos) {
        this.giftValueVos = giftValueVos;
    }

    /**
     * Must run after the time and the list are set, because the builder does not call it; until
     * then each detail's msgtime keeps its default of 0.
     */
    public void setMsgTime(){
        if(!CollectionUtils2.isEmpty(giftValueVos)){
            for (RoomCharmDetailBean giftValueVo : giftValueVos) {
                giftValueVo.setMsgtime(currentTime);
            }
        }
    }

    public void setMsgtime(long msgtime) {
        this.currentTime = msgtime;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public void setShowGiftValue(boolean showGiftValue) {
        this.showCalculator = showGiftValue;
    }

}
