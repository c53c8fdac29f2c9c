/*
 * Gives the UI team operations as thin calls through to the ITeamModel found through ModelHelper,
 * fetched again on every call. Each method returns the model's result unchanged, mostly as RxJava
 * Singles that the caller subscribes to and handles. No state is kept between calls, so the
 * methods have no required order.
 */
package com.dratavan.selnerex.viewmodel;

import com.dratavan.selnerex.base.BaseViewModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.team.bean.RespTeamMemberInfo;
import com.dratavan.xchat_android_core.team.bean.TeamInfo;
import com.dratavan.xchat_android_core.team.bean.TeamMemberInfo;
import com.dratavan.xchat_android_core.team.bean.TeamTransactionInfo;
import com.dratavan.xchat_android_core.team.model.ITeamModel;

import io.reactivex.Single;

import java.util.List;

public class TeamViewModel extends BaseViewModel {

    @SuppressWarnings("unchecked")
    public Single<String> createTeam(String familyId, String uid, String icon, String name, boolean isVerify, String[] ids) {
        // The ids array is forwarded as given; an empty or null array is not checked here.
        return ModelHelper.getModel(ITeamModel.class).createTeam(familyId, uid, icon, name, isVerify, ids);
    }

    @SuppressWarnings("unchecked")
    public Single<RespTeamMemberInfo> getTeamMembers(String teamId, String account) {
        // Both teamId and account are passed to getTeamMemberList in that order.
        return ModelHelper.getModel(ITeamModel.class).getTeamMemberList(teamId, account);
    }

    @SuppressWarnings("unchecked")
    public Single<TeamInfo> getTeamInfo(String teamId) {
        return ModelHelper.getModel(ITeamModel.class).getTeamInfo(teamId);
    }

    @SuppressWarnings("unchecked")
    public Single<String> quitTeam(String uid) {
        // Calls the model method spelled quiteTeam, passing uid as the only identifier.
        return ModelHelper.getModel(ITeamModel.class).quiteTeam(uid);
    }

    @SuppressWarnings("unchecked")
    public Single<String> deleteTeam(String uid, String userId) {
        // uid and userId are passed in the same order they arrive.
        return ModelHelper.getModel(ITeamModel.class).deleteTeam(uid, userId);
    }

    // 消息提醒
    @SuppressWarnings("unchecked")
    public Single<Boolean> getMuteNotification(String uid) {
        // Returns the current mute setting for uid as a Boolean Single.
        return ModelHelper.getModel(ITeamModel.class).getMuteNotification(uid);
    }

    @SuppressWarnings("unchecked")
    public Single<String> kickOutTeamMember(String uid, String targetUid) {
        // uid comes first and targetUid, the member being removed, comes second.
        return ModelHelper.getModel(ITeamModel.class).kickOutTeamMember(uid, targetUid);
    }

    // 修改群名称
    @SuppressWarnings("unchecked")
    public Single<TeamInfo> updateTeamName(String uid, String teamName) {
        return ModelHelper.getModel(ITeamModel.class).updateTeamName(uid, teamName);
    }

    // 清除聊天内容
    @SuppressWarnings("unchecked")
    public void clearChattingHistory(String uid) {
        // Unlike the other methods this returns nothing. The model call runs right away and gives
        // the caller no completion or error signal.
        ModelHelper.getModel(ITeamModel.class).clearChattingHistory(uid);
    }

    @SuppressWarnings("unchecked")
    public Single<String> muteTeamMember(String uid, String targetUid, Boolean mute) {
        // mute is a boxed Boolean and is forwarded without a null check; the same holds for verify
        // in updateTeamJoinAuthMethod.
        return ModelHelper.getModel(ITeamModel.class).muteTeamMember(uid, targetUid, mute);
    }

    @SuppressWarnings("unchecked")
    public Single<List<TeamMemberInfo>> querySelnerexNo(String uid, String selnerexNo, int page) {
        // No page size is set here, unlike FamilyViewModel, which fixes it at 10.
        return ModelHelper.getModel(ITeamModel.class).querySelnerexNo(uid, selnerexNo, page);
    }

    @SuppressWarnings("unchecked")
    public Single<TeamTransactionInfo> searchTeamTransactionRecords(String uid, String selnerexNo, int page) {
        // The same paging applies as in querySelnerexNo, but it returns transaction records
        // filtered by selnerexNo.
        return ModelHelper.getModel(ITeamModel.class).searchTeamTransactionRecords(uid, selnerexNo, page);
    }

    @SuppressWarnings("unchecked")
    public Single<String> addMemberToTeam(String teamId, String[] accounts) {
        // The accounts array goes through unchecked, the same way ids does in createTeam.
        return ModelHelper.getModel(ITeamModel.class).addMemberToTeam(teamId, accounts);
    }

    @SuppressWarnings("unchecked")
    public Single<Boolean> muteNotification(String uid, String targetUid, Boolean mute) {
        return ModelHelper.getModel(ITeamModel.class).muteNotification(uid, mute);
    }

    @SuppressWarnings("unchecked")
    public Single<List<TeamInfo>> queryJoin() {
        // Takes no arguments and returns whatever list of teams the model supplies.
        return ModelHelper.getModel(ITeamModel.class).queryJoin();
    }

    @SuppressWarnings("unchecked")
    public Single<TeamInfo> updateTeamIcon(String uid, String icon, String name) {
        // The name is sent together with the new icon.
        return ModelHelper.getModel(ITeamModel.class).updateTeamIcon(uid, icon, name);
    }

    @SuppressWarnings("unchecked")
    public Single<TeamInfo> updateTeamJoinAuthMethod(String uid, Boolean verify, String name) {
        return ModelHelper.getModel(ITeamModel.class).updateTeamJoinAuthMethod(uid, verify, name);
    }

    @SuppressWarnings("unchecked")
    public Single<String> setTeamManager(String uid, String targetUid, boolean manager) {
        // manager is a primitive boolean, so unlike mute and verify it cannot be null.
        return ModelHelper.getModel(ITeamModel.class).setTeamManager(uid, targetUid, manager);
    }

    @SuppressWarnings("unchecked")
    public Single<TeamTransactionInfo> queryTeamTransactionRecords(String uid, int page) {
        // The page number is sent as given, with no filter other than uid.
        return ModelHelper.getModel(ITeamModel.class).queryTeamTransactionRecords(uid, page);
    }
}
