/*
 * Declares the team operations offered to callers: network reads and writes that each return an
 * RxJava Single, plus synchronous accessors for a current team and a per-id team cache. In
 * TeamModel, each Single delivers its result on the Android main thread, and calls returning a
 * String emit a localized success message or fail with the server's message.
 */
package com.dratavan.xchat_android_core.team.model;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.team.bean.RespTeamMemberInfo;
import com.dratavan.xchat_android_core.team.bean.TeamInfo;
import com.dratavan.xchat_android_core.team.bean.TeamMemberInfo;
import com.dratavan.xchat_android_core.team.bean.TeamTransactionInfo;

import io.reactivex.Single;

import java.util.List;

public interface ITeamModel extends IModel {
	Single<List<TeamInfo>> queryJoin();

	/**
	 * page is the page number to fetch; the result is one page of members matching selnerexNo.
	 */
	Single<List<TeamMemberInfo>> querySelnerexNo(String chatId, String selnerexNo, int page);

	Single<Integer> getTeamMemberCount(String chatId);

	Single<RespTeamMemberInfo> getTeamMemberList(String chatId, String page);

	void clearChattingHistory(String teamId);

	Single<TeamTransactionInfo> queryTeamTransactionRecords(final String chatId, final int page);

	/**
	 * With a null selnerexNo this is the same request as queryTeamTransactionRecords, so a search
	 * narrows the unfiltered weekly record list.
	 */
	Single<TeamTransactionInfo> searchTeamTransactionRecords(final String chatId, final String selnerexNo, final int page);

	Single<TeamInfo> getTeamInfo(final String chatId);

	Single<Boolean> getMuteNotification(final String tid);

	Single<String> deleteTeam(final String chatId, final String createUid);

	/**
	 * ids are the uids of the starting members; TeamModel joins them with commas into a single
	 * request parameter.
	 */
	Single<String> createTeam(String familyId, String uid, String icon, String name, boolean isVerify, String[] ids);

	Single<String> quiteTeam(final String chatId);

	Single<String> muteTeamMember(final String chatId, final String targetUid, final Boolean mute);

	/**
	 * Not the same as the two-argument muteNotification below: this overload calls the server and
	 * reports a message string, while that one sets the local conversation status and reports a
	 * Boolean.
	 */
	Single<String> muteNotification(final String chatId, final String targetUid, final Boolean mute);

	Single<String> kickOutTeamMember(final String chatId, final String targetUid);

	Single<String> addMemberToTeam(String chatId, String[] uids);

	Single<String> setTeamManager(String chatId, String targetUid, boolean setManager);

	Single<TeamInfo> updateTeamIcon(String chatId, String uid, String icon);

	Single<TeamInfo> updateTeamName(String chatId, String name);

	Single<TeamInfo> updateTeamJoinAuthMethod(String chatId, Boolean isVerify, String created);

	Single<Boolean> muteNotification(String chatId, Boolean muteType);

	/**
	 * The current team and the per-id cache are separate state in TeamModel; setting one never
	 * updates the other.
	 */
	void setCurrentTeamInfo(TeamInfo teamInfo);

	TeamInfo getCurrentTeamInfo();

	TeamInfo getTeamInfoCache(String teamId);

	void setTeamInfoCache(String teamId, TeamInfo teamInfo);
}
