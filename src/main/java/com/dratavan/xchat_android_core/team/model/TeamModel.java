/*
 * Implements the team model by turning each call into a request on the private Api interface and
 * returning an RxJava Single that runs the request on the io scheduler and delivers on the Android
 * main thread. Reads pass the ServiceResult through RxHelper.handleBeanData to reach the payload
 * type. Calls returning a String map the result themselves, emitting a localized success text or
 * an error carrying the server's message. The current uid and ticket are read from IAuthModel at
 * call time and the family id from IFamilyModel, while the notification-status calls go through
 * IIMManager instead of HTTP. A current team and a per-id cache are held as plain state with no
 * network use.
 */
package com.dratavan.xchat_android_core.team.model;

import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.family.model.IFamilyModel;
import com.dratavan.xchat_android_core.module_im.IIMManager;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_core.team.bean.RespTeamMemberInfo;
import com.dratavan.xchat_android_core.team.bean.TeamInfo;
import com.dratavan.xchat_android_core.team.bean.TeamMemberInfo;
import com.dratavan.xchat_android_core.team.bean.TeamTransactionInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class TeamModel extends BaseModel implements ITeamModel {

	/**
	 * Client obtained from RxNet.create for the private Api interface; every network method below
	 * issues its request through it.
	 */
	private final Api api = RxNet.create(Api.class);
	/**
	 * Set only by setCurrentTeamInfo; volatile so a reference written on one thread is visible to
	 * reads on another. The cache map declared below is a Hashtable, so each individual get and
	 * put is synchronized.
	 */
	private volatile TeamInfo currentTeamInfo;
	//缓存
	private volatile Map<String, TeamInfo> teamInfoMapCache = new Hashtable<>();

	/**
	 * 家族用户加入群
	 */
	public Single<List<TeamInfo>> queryJoin() {
		// With no family there is no familyId to send, so no request is made and subscribers
		// receive an error whose message is the localized family_no_data text.
		if (ModelHelper.getModel(IFamilyModel.class).getMyFamily() == null) {
			return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.family_no_data)));
		}
		String familyId = ModelHelper.getModel(IFamilyModel.class).getMyFamily().getFamilyId();
		// The numeric current uid is turned into text with String.valueOf because the Api declares
		// every uid parameter as a String.
		String uid = String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid());
		return api.queryJoin(familyId, uid)
				.compose(RxHelper.handleBeanData())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	@Override
	public Single<List<TeamMemberInfo>> querySelnerexNo(String chatId, String selnerexNo, int page) {
		// selnerexNo travels under the query name key; page is converted to text, so 3 becomes 3,
		// and the page size is the literal 10.
		return api.queryGroupMemberBySelnerexNO(chatId, selnerexNo, String.valueOf(page), "10")
				.compose(RxHelper.handleBeanData())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * 获取群成员人数
	 */
	public Single<Integer> getTeamMemberCount(String chatId) {
		// The payload is the member count as an Integer; the request is a POST whose only data is
		// chatId in the query string.
		return api.groupMemberCount(chatId)
				.compose(RxHelper.handleBeanData())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	@Override
	/**
	 * 获取群成员列表
	 */
	public Single<RespTeamMemberInfo> getTeamMemberList(String chatId, String page) {
		// Unlike querySelnerexNo, page arrives already as a String and is forwarded unchanged; the
		// page size is the literal 10.
		return api.queryGroupMember(chatId, page, "10")
				.compose(RxHelper.handleBeanData())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	public void clearChattingHistory(String teamId) {
	}

	/**
	 * Retrofit leaves out a query parameter whose value is null, so this request carries no
	 * selnerexNo parameter at all.
	 */
	public Single<TeamTransactionInfo> queryTeamTransactionRecords(final String chatId, final int page) {
		// A null selnerexNo means no member filter. Page size is fixed at 10.
		return api.queryTeamTransactionRecords(chatId, null, page, 10)
				.compose(RxHelper.handleBeanData())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * An empty selnerexNo, unlike null, is still sent as a parameter, so only null reproduces the
	 * unfiltered list.
	 */
	@Override
	public Single<TeamTransactionInfo> searchTeamTransactionRecords(String chatId, String selnerexNo, int page) {
		// Same endpoint as queryTeamTransactionRecords; selnerexNo is the only difference.
		return api.queryTeamTransactionRecords(chatId, selnerexNo, page, 10)
				.compose(RxHelper.handleBeanData())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	@Override
	public Single<TeamInfo> getTeamInfo(String chatId) {
		String uid = String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid());
		// The team id is sent under the query name tid, together with the current uid, and the
		// payload is the full TeamInfo.
		return api.getGroupInfo(chatId, uid)
				.compose(RxHelper.handleBeanData())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	public Single<Boolean> getMuteNotification(final String chatId) {
		// Reads the group conversation's notification status from the IM layer rather than the
		// Api, composed with RxHelper.handleSchedulers instead of the explicit scheduler calls
		// used for Api requests.
		return IIMManager.getInstance().getConversationNotificationStatus(IMMessage.SessionType.GROUP, chatId)
				.compose(RxHelper.handleSchedulers());
	}

	/**
	 * 删除群
	 */
	public Single<String> deleteTeam(final String chatId, final String createUid) {
		// The response's String payload is discarded: on success subscribers get the localized
		// delete_success text, otherwise an error whose message is the server's message.
		return api.removeGroup(chatId, createUid)
				.flatMap(stringServiceResult -> {
					if (stringServiceResult.isSuccess()) {
						return Single.just(getContext().getString(R.string.delete_success));
					} else {
						return Single.error(new Throwable(stringServiceResult.getMessage()));
					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * 创建群
	 */
	public Single<String> createTeam(String familyId, String uid, String icon, String name, boolean isVerify, String[] ids) {
		// Joins ids with commas and no trailing separator, e.g. {7, 9, 12} becomes 7,9,12; one id
		// gives that id alone, an empty array gives an empty string, and a null array throws
		// NullPointerException here, before any Single exists.
		StringBuilder stringBuilder = new StringBuilder();
		for (int i = 0; i < ids.length; i++) {
			stringBuilder.append(ids[i]);
			if (i < ids.length - 1) {
				stringBuilder.append(",");
			}
		}
		// The uid given by the caller is sent rather than the logged-in uid, and the joined list
		// travels as the single members parameter; success yields create_success.
		return api.createGroup(familyId, uid, icon, name, isVerify, stringBuilder.toString())
				.flatMap(stringServiceResult -> {
					if (stringServiceResult.isSuccess()) {
						return Single.just(getContext().getString(R.string.create_success));
					} else {
						return Single.error(new Throwable(stringServiceResult.getMessage()));
					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * 用户退出群聊
	 */
	public Single<String> quiteTeam(final String chatId) {
		// The ticket and current uid are read when the method is called, not when the Single is
		// subscribed; success yields quite_team_success.
		String ticket = ModelHelper.getModel(IAuthModel.class).getTicket();
		return api.leaveGroup(chatId, String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()), ticket)
				.flatMap(stringServiceResult -> {
					if (stringServiceResult.isSuccess()) {
						return Single.just(getContext().getString(R.string.quite_team_success));
					} else {
						return Single.error(new Throwable(stringServiceResult.getMessage()));
					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * 用户禁言
	 */
	public Single<String> muteTeamMember(final String chatId, final String targetUid, final Boolean isMute) {
		String uid = String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid());
		String ticket = ModelHelper.getModel(IAuthModel.class).getTicket();
		// The current uid and ticket identify the acting user, targetUid the member affected, and
		// isMute is sent as the mute parameter; success yields set_success.
		return api.groupMemberMute(chatId, uid, ticket, targetUid, isMute)
				.flatMap(stringServiceResult -> {
					if (stringServiceResult.isSuccess()) {
						return Single.just(getContext().getString(R.string.set_success));
					} else {
						return Single.error(new Throwable(stringServiceResult.getMessage()));
					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	public Single<String> muteNotification(final String chatId, final String targetUid, final Boolean isMute) {
		String ticket = ModelHelper.getModel(IAuthModel.class).getTicket();
		// Goes to the server endpoint /family/group/member/mute with targetUid in the uid
		// parameter and isMute as ope; the current uid is not sent.
		return api.optMessageNotify(chatId, targetUid, ticket, isMute)
				.flatMap(stringServiceResult -> {
					if (stringServiceResult.isSuccess()) {
						return Single.just(getContext().getString(R.string.set_success));
					} else {
						return Single.error(new Throwable(stringServiceResult.getMessage()));
					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * 踢出群
	 * chatId 群id
	 * targetUid 被踢人
	 */
	public Single<String> kickOutTeamMember(final String chatId, final String targetUid) {
		String uid = String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid());
		String ticket = ModelHelper.getModel(IAuthModel.class).getTicket();
		// Same uid, ticket and targetUid parameters as muteTeamMember; success yields the generic
		// set_success text.
		return api.groupMemberKickOut(chatId, uid, ticket, targetUid)
				.flatMap(stringServiceResult -> {
					if (stringServiceResult.isSuccess()) {
						return Single.just(getContext().getString(R.string.set_success));
					} else {
						return Single.error(new Throwable(stringServiceResult.getMessage()));
					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * 群内添加成员
	 */
	public Single<String> addMemberToTeam(String chatId, String[] uids) {
		String uid = String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid());
		StringBuilder stringBuilder = new StringBuilder();
		String ticket = ModelHelper.getModel(IAuthModel.class).getTicket();
		// Builds the same comma-joined list as createTeam, e.g. {5} becomes 5, sent as targetUids;
		// success yields add_success.
		for (int i = 0; i < uids.length; i++) {
			stringBuilder.append(uids[i]);
			if (i < uids.length - 1) {
				stringBuilder.append(",");
			}
		}
		return api.addSingleMemberToGroup(chatId, uid, ticket, stringBuilder.toString())
				.flatMap(stringServiceResult -> {
					if (stringServiceResult.isSuccess()) {
						return Single.just(getContext().getString(R.string.add_success));
					} else {
						return Single.error(new Throwable(stringServiceResult.getMessage()));
					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * 设置/取消群管理员
	 */
	public Single<String> setTeamManager(String chatId, String targetUid, boolean setManager) {
		String uid = String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid());
		String ticket = ModelHelper.getModel(IAuthModel.class).getTicket();
		// The flag picks between the setManager and unManager endpoints, which take identical
		// parameters and give the same set_success text.
		if (setManager) {
			return api.setManager(chatId, uid, ticket, targetUid)
					.flatMap(stringServiceResult -> {
						if (stringServiceResult.isSuccess()) {
							return Single.just(getContext().getString(R.string.set_success));
						} else {
							return Single.error(new Throwable( stringServiceResult.getMessage()));
						}
					})
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread());
		} else {
			return api.cancelManager(chatId, uid, ticket, targetUid)
					.flatMap(stringServiceResult -> {
						if (stringServiceResult.isSuccess()) {
							return Single.just(getContext().getString(R.string.set_success));
						} else {
							return Single.error(new Throwable(stringServiceResult.getMessage()));
						}
					})
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread());
		}
	}

	/**
	 * 更新群头像
	 */
	public Single<TeamInfo> updateTeamIcon(String chatId, String uid, String iconUrl) {
		String currentUid = String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid());
		// The payload is the updated TeamInfo; isVerify is null here, so Retrofit leaves it out of
		// the query string.
		return api.updateGroupInfo(chatId, currentUid, uid, iconUrl, null)
				.compose(RxHelper.handleBeanData())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * 更新群名字
	 */
	public Single<TeamInfo> updateTeamName(String chatId, String teamName) {
		String currentUid = String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid());
		// Only chatId, the current uid and name are sent; icon and isVerify are null and so
		// omitted.
		return api.updateGroupInfo(chatId, currentUid, null, teamName, null)
				.compose(RxHelper.handleBeanData())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * 更新验证方式
	 */
	public Single<TeamInfo> updateTeamJoinAuthMethod(String chatId, Boolean isVerify, String created) {
		String currentUid = String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid());
		// isVerify is a boxed Boolean, so a null from the caller also drops that parameter from
		// the request.
		return api.updateGroupInfo(chatId, currentUid, null, created, isVerify)
				.compose(RxHelper.handleBeanData())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * 设置群的消息提醒方式
	 */
	public Single<Boolean> muteNotification(String chatId, Boolean muteType) {
		// Writes the group conversation's notification status through IIMManager; the Boolean
		// result comes from that call, not from an Api response.
		return IIMManager.getInstance().setConversationNotificationStatus(IMMessage.SessionType.GROUP, chatId, muteType)
				.compose(RxHelper.handleSchedulers());
	}

	public void setCurrentTeamInfo(TeamInfo currentTeamInfo) {
		// Stores the caller's reference as is; nothing is copied and no request is made.
		this.currentTeamInfo = currentTeamInfo;
	}

	public TeamInfo getCurrentTeamInfo() {
		return currentTeamInfo;
	}

	public TeamInfo getTeamInfoCache(String teamId) {
		// Returns null when teamId has no entry; a null teamId makes Hashtable throw
		// NullPointerException.
		return teamInfoMapCache.get(teamId);
	}

	public void setTeamInfoCache(String teamId, TeamInfo teamInfo) {
		// Replaces any earlier entry for teamId; Hashtable rejects a null key or value with
		// NullPointerException, so null cannot be stored to clear an entry.
		teamInfoMapCache.put(teamId, teamInfo);
	}

	private interface Api {
		/**
		 * 群转账历史接口
		 */
		@GET("/family/group/money/record/week")
		Single<ServiceResult<TeamTransactionInfo>> queryTeamTransactionRecords(@Query("groupId") final String groupId,
		                                                                  @Query("selnerexNo") final String selnerexNo,
		                                                                  @Query("page") final int page,
		                                                                  @Query("pageSize") final int pageSize);

		/**
		 * isVerify is a boxed Boolean, but createTeam passes a primitive, so this parameter is
		 * sent on every create.
		 */
		@POST("/family/group/create")
		Single<ServiceResult<String>> createGroup(@Query("familyId") final String familyId,
		                                     @Query("uid") final String uid,
		                                     @Query("icon") final String icon,
		                                     @Query("name") final String name,
		                                     @Query("isVerify") final Boolean isVerify,
		                                     @Query("members") final String members);


		@GET("/family/group/query")
		Single<ServiceResult<List<TeamInfo>>> queryFamilyGroups(@Query("familyId") final String familyId,
		                                                   @Query("uid") final String uid);

		@GET("/family/group/get")
		Single<ServiceResult<TeamInfo>> getGroupInfo(@Query("tid") final String tid,
		                                        @Query("uid") final String uid);

		@POST("/family/group/member/count")
		Single<ServiceResult<Integer>> groupMemberCount(@Query("chatId") final String chatId);

		@GET("/family/group/member/queryBySelnerexNo")
		Single<ServiceResult<List<TeamMemberInfo>>> queryGroupMemberBySelnerexNO(@Query("chatId") final String chatId, @Query("key") final String key, @Query("page") final String page, @Query("pageSize") final String pageSize);

		@GET("/family/group/member/queryMember")
		Single<ServiceResult<RespTeamMemberInfo>> queryGroupMember(@Query("chatId") final String chatId,
		                                                      @Query("page") final String page,
		                                                      @Query("pageSize") final String pageSize);

		@POST("/family/group/remove")
		Single<ServiceResult<String>> removeGroup(@Query("chatId") final String groupUid,
		                                     @Query("uid") final String uid);

		/**
		 * 用户退出群
		 */
		@POST("/family/group/member/leave")
		Single<ServiceResult<String>> leaveGroup(@Query("chatId") final String chatId,
		                                    @Query("uid") final String uid,
		                                    @Query("ticket") final String ticket);

		/**
		 * This endpoint carries the member mute flag used by muteTeamMember, while the mute path
		 * below carries a notification flag named ope.
		 */
		@POST("/family/group/member/disable")
		Single<ServiceResult<String>> groupMemberMute(@Query("chatId") final String chatId,
		                                         @Query("uid") final String uid,
		                                         @Query("ticket") final String ticket,
		                                         @Query("targetUid") final String targetUid,
		                                         @Query("mute") final Boolean mute);

		@POST("/family/group/member/mute")
		Single<ServiceResult<String>> optMessageNotify(@Query("chatId") final String chatId,
		                                          @Query("uid") final String uid,
		                                          @Query("ticket") final String ticket,
		                                          @Query("ope") final Boolean ope);

		@POST("/family/group/member/kick")
		Single<ServiceResult<String>> groupMemberKickOut(@Query("chatId") final String chatId,
		                                            @Query("uid") final String uid,
		                                            @Query("ticket") final String ticket,
		                                            @Query("targetUid") final String targetUid);

		@POST("/family/group/member/add")
		Single<ServiceResult<String>> addSingleMemberToGroup(@Query("chatId") final String chatId,
		                                                @Query("uid") final String uid,
		                                                @Query("ticket") final String ticket,
		                                                @Query("targetUids") final String targetUids);

		@POST("/family/group/member/setManager")
		Single<ServiceResult<String>> setManager(@Query("chatId") final String chatId,
		                                    @Query("uid") final String uid,
		                                    @Query("ticket") final String ticket,
		                                    @Query("targetUid") final String targetUid);

		@POST("/family/group/member/unManager")
		Single<ServiceResult<String>> cancelManager(@Query("chatId") final String chatId,
		                                       @Query("uid") final String uid,
		                                       @Query("ticket") final String ticket,
		                                       @Query("targetUid") final String targetUid);

		/**
		 * One endpoint serves icon, name and verification changes; callers pass null for the
		 * fields left out of a given update.
		 */
		@POST("/family/group/update")
		Single<ServiceResult<TeamInfo>> updateGroupInfo(@Query("chatId") final String chatId,
		                                           @Query("uid") final String uid,
		                                           @Query("icon") final String iconUrl,
		                                           @Query("name") final String name,
		                                           @Query("isVerify") final Boolean isVerify);

		/**
		 * Backs queryJoin: given the family id and the current uid, it returns a list of TeamInfo.
		 */
		@GET("/family/group/queryJoin")
		Single<ServiceResult<List<TeamInfo>>> queryJoin(@Query("familyId") final String familyId,
		                                              @Query("uid") final String uid);

	}

}
