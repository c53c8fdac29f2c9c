/*
 * Holds one room member's profile and membership data, built from a protobuf room-member message.
 * The static builder copies each scalar field one to one. It converts the nested level object
 * through UserLevelVo's own builder and turns the badge list into BadgeWear objects through a
 * private helper. The builder sets neither managerTag nor msgContent, so both stay null unless a
 * caller sets them. Lombok @Data generates the accessors, equals, hashCode and toString.
 */
package com.dratavan.xchat_android_core.room.member.bean;

import com.selnerex.main.proto.PbRoomMembers;
import com.selnerex.main.proto.PbUser;
import com.dratavan.xchat_android_core.badge.model.BadgeWear;
import com.dratavan.xchat_android_core.level.UserLevelVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class RoomMemberInfo implements Serializable {
    private long roomUid;
    private long memberUid;

    private String avatar;
    private String nick;
    private long gender;
    private long memberStatus;
    private long memberRole;
    private String managerTag;
    private long applyTime;
    private long joinTime; // 加入房间时间
    private long updateTime;
    private long memRecordId; // 成员关系表id
    private long birth; // 出生年月日
    private long selnerexNo;
    private int unReadApply; // 申请列表未读的申请
    private String msgContent; // 消息

    private boolean hasPrettySelnerexNo;
    private UserLevelVo userLevelVo;
    private List<BadgeWear> badgeUserVo;

    // 房间成员信息
    public static RoomMemberInfo BuildRoomMemberInfoFormPb(PbRoomMembers.PbRoomMember pbRoomMember) {
        // A null message yields null rather than an empty object, so list conversions that call
        // this must skip null results.
        if (pbRoomMember == null) {
            return null;
        }
        RoomMemberInfo memberInfo = new RoomMemberInfo();
        memberInfo.setMemRecordId(pbRoomMember.getMemRecordId());
        memberInfo.setRoomUid(pbRoomMember.getRoomUid());
        memberInfo.setMemberUid(pbRoomMember.getMemberUid());
        memberInfo.setMemberStatus(pbRoomMember.getMemberStatus());
        memberInfo.setMemberRole(pbRoomMember.getMemberRole());
        memberInfo.setApplyTime(pbRoomMember.getApplyTime());
        memberInfo.setJoinTime(pbRoomMember.getJoinTime());
        memberInfo.setUpdateTime(pbRoomMember.getUpdateTime());
        memberInfo.setAvatar(pbRoomMember.getAvatar());
        memberInfo.setNick(pbRoomMember.getNick());
        memberInfo.setGender(pbRoomMember.getGender());
        memberInfo.setBirth(pbRoomMember.getBirth());
        memberInfo.setSelnerexNo(pbRoomMember.getSelnerexNo());
        memberInfo.setHasPrettySelnerexNo(pbRoomMember.getHasPrettySelnerexNo());
        memberInfo.setUnReadApply(pbRoomMember.getUnReadApply());
        memberInfo.setUserLevelVo(UserLevelVo.BuildUserLevelVoFormPb(pbRoomMember.getUserLevelVo()));
        memberInfo.setBadgeUserVo(getBadgeUserVos(pbRoomMember.getBadgeUserVoList()));
        return memberInfo;
    }

    /**
     * Always returns a non-null list: empty for a null input, otherwise one BadgeWear per element
     * whose conversion is non-null, in input order.
     */
    private static List<BadgeWear> getBadgeUserVos(List<PbUser.PbBadgeUserVo> list) {
        List<BadgeWear> badgeWears = new ArrayList<>();
        if (list == null) {
            return badgeWears;
        }
        for (PbUser.PbBadgeUserVo pbBadgeUserVo : list) {
            BadgeWear badgeWear = BadgeWear.BuildBadgeWearFormPb(pbBadgeUserVo);
            // Elements the converter returns as null are dropped, so the result can be shorter
            // than the input list.
            if (badgeWear != null) {
                badgeWears.add(badgeWear);
            }
        }
        return badgeWears;
    }
}
