package com.dratavan.xchat_android_core.team.model;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.team.bean.RespTeamMemberInfo;
import com.dratavan.xchat_android_core.team.bean.TeamInfo;
import com.dratavan.xchat_android_core.team.bean.TeamMemberInfo;
import com.dratavan.xchat_android_core.team.bean.TeamTransactionInfo;

import io.reactivex.z;

import java.util.List;

public interface ITeamModel extends IModel {
	z<List<TeamInfo>> queryJoin();

	/**
	 * Results come in pages; TeamModel asks for 10 members per page and sends the page number as
	 * text.
	 */
	z<List<TeamMemberInfo>> querySelnerexNo(String chatId, String selnerexNo, int page);

	z<Integer> getTeamMemberCount(String chatId);

	z<RespTeamMemberInfo> getTeamMemberList(String chatId, String page);

	void clearChattingHistory(String teamId);

	z<TeamTransactionInfo> queryTeamTransactionRecords(final String chatId, final int page);

	/**
	 * With a null selnerexNo this is the same request as queryTeamTransactionRecords, so a search
	 * narrows the unfiltered weekly record list.
	 */
	z<TeamTransactionInfo> searchTeamTransactionRecords(final String chatId, final String selnerexNo, final int page);

	z<TeamInfo> getTeamInfo(final String chatId);

	z<Boolean> getMuteNotification(final String tid);

	z<String> deleteTeam(final String chatId, final String createUid);

	z<String> createTeam(String familyId, String uid, String icon, String name, boolean isVerify, String[] ids);

	z<String> quiteTeam(final String chatId);

	z<String> muteTeamMember(final String chatId, final String targetUid, final Boolean mute);

	/**
	 * This goes to the server, while the two-argument overload below only changes the IM
	 * conversation's notification status.
	 */
	z<String> muteNotification(final String chatId, final String targetUid, final Boolean mute);

	z<String> kickOutTeamMember(final String chatId, final String targetUid);

	z<String> addMemberToTeam(String chatId, String[] uids);

	z<String> setTeamManager(String chatId, String targetUid, boolean setManager);

	z<TeamInfo> updateTeamIcon(String chatId, String uid, String icon);

	z<TeamInfo> updateTeamName(String chatId, String name);

	z<TeamInfo> updateTeamJoinAuthMethod(String chatId, Boolean isVerify, String created);

	z<Boolean> muteNotification(String chatId, Boolean muteType);

	void setCurrentTeamInfo(TeamInfo teamInfo);

	TeamInfo getCurrentTeamInfo();

	TeamInfo getTeamInfoCache(String teamId);

	/**
	 * TeamModel keeps this cache in a Hashtable, so neither teamId nor teamInfo may be null.
	 */
	void setTeamInfoCache(String teamId, TeamInfo teamInfo);
}
