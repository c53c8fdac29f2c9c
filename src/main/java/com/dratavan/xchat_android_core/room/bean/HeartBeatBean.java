/*
 * Converts a room heartbeat protobuf response into a Lombok data bean holding the online count,
 * room charm data and the day contribution ranking. The static builder fills each field through
 * the generated setters and hands the ranking list to a private helper that converts it entry by
 * entry.
 */
package com.dratavan.xchat_android_core.room.bean;

import com.selnerex.main.proto.PbHttpResp;
import com.selnerex.main.proto.PbRoom;
import com.dratavan.xchat_android_core.calculator.bean.RoomCharmBean;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class HeartBeatBean {
    /**
     * Kept as text because the builder stores the protobuf count through String.valueOf.
     */
    private String onlineNum;
    public int onlineUserNum;
    private ArrayList<RoomContributeUserInfo> dayRank;
    private RoomCharmBean roomCharmVo;
    public static HeartBeatBean BuildHeartBeatBeanFormPb(PbHttpResp.PbRoomHeartBeatReturnValVoResp pb){
        if(pb == null){
            return null;
        }

        HeartBeatBean data = new HeartBeatBean();
        data.setOnlineNum(String.valueOf(pb.getOnlineNum()));
        data.setOnlineUserNum(pb.getOnlineUserNum());
        data.setRoomCharmVo(RoomCharmBean.BuildRoomCharmBeanFromPb(pb.getRoomCharmVo()));
        data.setDayRank(getArrayListForRoomContributeUserInfoFormPb(pb.getDayRankList()));
        return data;
    }
    private static ArrayList<RoomContributeUserInfo> getArrayListForRoomContributeUserInfoFormPb(List<PbRoom.PbRoomRankingVo> list) {
        ArrayList<RoomContributeUserInfo> data = new ArrayList<>();
        if(list == null){
            return data;
        }
        for (PbRoom.PbRoomRankingVo pbRoomRankingVo : list) {
            RoomContributeUserInfo pb = RoomContributeUserInfo.BuildRoomContributeUserInfoFormPb(pbRoomRankingVo);
            // Entries the per-item builder returns as null are dropped, so the result can be
            // shorter than the input list.
            if (pb == null) continue;
            data.add(pb);
        }
        return data;
    }
}
