/*
 * Groups a room's owner, managers, joined members, the caller's room role and member counts, built
 * from a protobuf join-list response. The static builder copies the counts and role into the
 * result. It converts the owner through RoomMemberInfo's builder and converts both member lists
 * through a private helper that skips null conversions.
 */
package com.dratavan.xchat_android_core.room.member.bean;

import com.selnerex.main.proto.PbHttpResp;
import com.selnerex.main.proto.PbRoomMembers;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class RoomMemberResult implements Serializable {

    private RoomMemberInfo roomOwner; //房主
    private List<RoomMemberInfo> managerList; // 管理员
    private List<RoomMemberInfo> joinList; // 加入房间成员列表
    private int roomRole; // 房间角色
    private long totalNum;
    private long maxNum;

    // 房间成员  信息
    public static RoomMemberResult BuildRoomMemberResultFormPb(PbHttpResp.PbRoomMemberJoinVoResp pbRoomMemberJoinVoResp) {
        // A null response yields null, so callers must check the result before reading lists or
        // counts.
        if (pbRoomMemberJoinVoResp == null) {
            return null;
        }
        RoomMemberResult memberResult = new RoomMemberResult();
        memberResult.setMaxNum(pbRoomMemberJoinVoResp.getMaxNum());
        memberResult.setRoomRole(pbRoomMemberJoinVoResp.getRoomRole());
        memberResult.setTotalNum(pbRoomMemberJoinVoResp.getTotalNum());
        memberResult.setMaxNum(pbRoomMemberJoinVoResp.getMaxNum());
        memberResult.setMaxNum(pbRoomMemberJoinVoResp.getMaxNum());
        memberResult.setMaxNum(pbRoomMemberJoinVoResp.getMaxNum());
        // The owner field becomes null only if the protobuf getter returns null; otherwise it is a
        // fully converted member.
        memberResult.setRoomOwner(RoomMemberInfo.BuildRoomMemberInfoFormPb(pbRoomMemberJoinVoResp.getRoomOwner()));
        memberResult.setJoinList(getRoomMemberInfoList(pbRoomMemberJoinVoResp.getJoinListList()));
        memberResult.setManagerList(getRoomMemberInfoList(pbRoomMemberJoinVoResp.getManagerListList()));
        return memberResult;
    }

    private static List<RoomMemberInfo> getRoomMemberInfoList(List<PbRoomMembers.PbRoomMember> list) {
        List<RoomMemberInfo> roomMemberInfoList = new ArrayList<>();
        // When CollectionUtils2 reports the input empty, a new empty list is returned, so both
        // list fields end up non-null.
        if (CollectionUtils2.isEmpty(list)) {
            return roomMemberInfoList;
        }
        for (PbRoomMembers.PbRoomMember pbRoomMember : list) {
            RoomMemberInfo info = RoomMemberInfo.BuildRoomMemberInfoFormPb(pbRoomMember);
            // RoomMemberInfo's builder returns null only for a null element, and such entries are
            // left out of the result.
            if (info != null) {
                roomMemberInfoList.add(info);
            }
        }
        return roomMemberInfoList;
    }
}
