package com.dratavan.xchat_android_core.room.model.inteface;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.room.bean.OnlineChatMember;

import io.reactivex.Single;

import java.util.List;

/**
 * 派对房用户列表model
 */
public interface IHomePartyUserListModel extends IModel {

    // 按分页获取成员列表
    Single<List<OnlineChatMember>> getOnLinePageMembers(int pageNum, boolean model);

    // 更新用户是否上麦
    Single<List<OnlineChatMember>> onMemberDownUpMic(String uid, boolean onMic, List<OnlineChatMember> members);

    // 修改成员是否为管理员
    Single<List<OnlineChatMember>> onUpdateMemberManager(String uid, boolean remove, List<OnlineChatMember> members);
}
