/*
 * Serializable pair of member lists, applyList and applyRecordList, with Lombok-generated
 * accessors and no building logic of its own.
 */
package com.dratavan.xchat_android_core.room.member.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class RoomMemberPendingResult implements Serializable {
    private List<RoomMemberInfo> applyList;
    private List<RoomMemberInfo> applyRecordList;



}
