/*
 * Contract for room membership: join requests and owner approval, kicking members and leaving, the
 * member and pending lists, and unread apply counts, plus two refresh flags shared through the
 * model. In MemberModel the String-returning actions emit the server's message on success, and
 * failures arrive as errors with a readable message.
 */
package com.dratavan.xchat_android_core.room.member;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.room.member.bean.RoomMemberInfo;
import com.dratavan.xchat_android_core.room.member.bean.RoomMemberUnReadNum;

import io.reactivex.Observable;

import java.util.List;

public interface IMemberModel extends IModel {

    /**
     * 拒绝某人进入房间
     *
     * @param memberUid 被处理人的id
     */
    Observable<String> denySomeoneJoinTheRoom(long memberUid);

    /**
     * 允许某人进入房间
     *
     * @param memberUid 被处理人的id
     */
    Observable<String> allowSomeoneJoinTheRoom(long memberUid);

    /**
     * 踢某人出房间
     *
     * @param memberUid 被处理人的id
     */
    Observable<String> kickOutSomeoneFormRoom(long memberUid);

    /**
     * 离开房间
     *
     * @param roomUid 房间id
     */
    Observable<String> unJoinTheRoom(long roomUid);

    /**
     * 请求进入房间
     *
     * @param roomUid 房间id
     */
    Observable<String> willJoinTheRoom(long roomUid);

    /**
     * 清空申请未读数
     */
    Observable<String> clearApplyUnreadNum();

    /**
     * 获取已加入的房间
     *
     * @param page     第几页
     * @param pageSize 每页几项
     */
    Observable<ServiceResult<List<HomeRoom>>> myJoinedRooms(int page, int pageSize);

    /**
     * 获取房间成员列表（管理员+加入者）
     */
    Observable<List<RoomMemberInfo>> getRoomMemberList(long roomUid, int pageNum, int pageSize);

    /**
     * 获取房间成员列表（申请列表+申请记录列表）
     */
    Observable<ServiceResult<List<RoomMemberInfo>>> getRoomMemberPendingList(long roomUid, int page, int pageSize);

    /**
     * 获取成员管理未读数
     */
    Observable<RoomMemberUnReadNum> getMemberUnReadNum();

    /**
     * The two refresh flags are only stored and returned. Setting one triggers no request or
     * callback, so a screen that needs a reload must read the flag itself, and the flag keeps its
     * value until some caller changes it.
     */
    boolean isRefreshMemberList();

    void setRefreshMemberList(boolean refreshMemberList);

    boolean isRefreshPendingList();

    void setRefreshPendingList(boolean refreshPendingList);

    //分页大小
    int PAGE_SIZE = 20;
}
