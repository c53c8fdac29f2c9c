/*
 * Wraps the server's hall-group endpoints as RxJava Singles. Each public method reads the
 * signed-in user's id, calls one method of the Retrofit interface Api, and passes the response
 * through RxHelper. It uses handleCommon where a bean is expected and handleStringData where the
 * server answers with a string. Group details loaded through getDetailHTeamInfo are also posted on
 * the EventBus so open screens can refresh. Most calls address a group by its numeric chatId; only
 * the details request takes the chat's string tid. Between calls, only the Api proxy and the
 * singleton are kept.
 */
package com.dratavan.xchat_android_core.module_hall.team;

import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.module_hall.hall.bean.HTeamInfo;
import com.dratavan.xchat_android_core.module_hall.hall.bean.ListHTeamMember;
import com.dratavan.xchat_android_core.module_hall.hall.bean.ListMemberInfo;
import com.dratavan.xchat_android_core.module_hall.hall.bean.MemberInfo;
import com.dratavan.xchat_android_core.module_hall.team.bean.HTeamChatLimit;
import com.dratavan.xchat_android_core.module_hall.team.event.HteamInfoUpdateInfoEvent;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;

import io.reactivex.Single;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Hall groups: group chats of a hall's members. Create, details, edit, members (invite, kick,
 * managers, mute), notices, leave and dissolve. Requests are made for the signed-in user.
 */
public class HTeamModel extends BaseModel {

    /**
     * Created once with the instance; RxNet turns the annotated interface below into the request
     * methods.
     */
    private final Api api = RxNet.create(Api.class);

    public static HTeamModel get() {
        return Helper.INSTANCE;
    }

    /**
     * Read on every request rather than cached, so a switch of signed-in user applies to the next
     * call made.
     */
    private long uid() {
        return ModelHelper.getModel(IAuthModel.class).getCurrentUid();
    }

    /**
     * Returns the hall's group limits (public, private and member maximums) from hall/chat/limit.
     */
    public Single<HTeamChatLimit> getHTeamLimitInfo() {
        return api.getLimit(uid()).compose(RxHelper.handleCommon());
    }

    /**
     * type 1 a public group, 2 a private one; the members picked are invited with it.
     */
    public Single<HTeamInfo> createHTeam(String icon, String name, List<MemberInfo> members, int type) {
        // Joins the picked uids with commas, putting a comma before every id but the first: uids
        // 11 and 22 give "11,22", and an empty list sends an empty string.
        StringBuilder uids = new StringBuilder();
        for (MemberInfo member : members) {
            if (uids.length() > 0) uids.append(",");
            uids.append(member.getUid());
        }
        return api.create(uid(), icon, name, type, uids.toString()).compose(RxHelper.handleCommon());
    }

    /**
     * Loads the group's details by its chat id and tells the open screens
     * (HteamInfoUpdateInfoEvent).
     */
    public Single<HTeamInfo> getDetailHTeamInfo(String tid) {
        // doOnSuccess runs only when the request succeeds, so a failed load posts no event; the
        // event carries the same HTeamInfo the Single emits.
        return api.detail(uid(), tid).compose(RxHelper.handleCommon())
                .doOnSuccess(info -> EventBus.getDefault().post(new HteamInfoUpdateInfoEvent(info)));
    }

    /**
     * null leaves that field as it is.
     */
    public Single<String> updateTeamInfo(long chatId, String icon, String name, String notice) {
        return api.update(uid(), chatId, icon, name, notice).compose(RxHelper.handleStringData());
    }

    public Single<String> updatePromptStatus(long chatId, boolean promptStatus) {
        return api.prompt(uid(), chatId, promptStatus).compose(RxHelper.handleStringData());
    }

    public Single<ListHTeamMember> getAllMembers(long chatId, int page, int pageSize) {
        // page and pageSize go to the server as they are; besides the page of members, the result
        // holds the group's member, muted and manager counts.
        return api.members(uid(), chatId, page, pageSize).compose(RxHelper.handleCommon());
    }

    /**
     * The hall's members who are not in the group yet.
     */
    public Single<ListMemberInfo> getHallMemberButChat(long chatId, int page, int pageSize) {
        return api.hallMembersNotIn(uid(), chatId, page, pageSize).compose(RxHelper.handleCommon());
    }

    /**
     * uids: joined with commas.
     */
    public Single<String> invateHteamMember(long chatId, String uids) {
        // The uids string is passed on unchanged, so callers build the comma list themselves, as
        // createHTeam does for its own.
        return api.invite(uid(), chatId, uids).compose(RxHelper.handleStringData());
    }

    public Single<String> kickHteamMember(long chatId, String uids) {
        return api.kick(uid(), chatId, uids).compose(RxHelper.handleStringData());
    }

    public Single<String> setHteamManager(long chatId, long managerUid) {
        // The target is named by its own parameter, separate from the acting uid that is sent
        // first.
        return api.setManager(uid(), chatId, managerUid).compose(RxHelper.handleStringData());
    }

    public Single<String> removeHteamManager(long chatId, long managerUid) {
        return api.removeManager(uid(), chatId, managerUid).compose(RxHelper.handleStringData());
    }

    public Single<String> banHteamMember(long chatId, long memberUid, boolean ban) {
        // One endpoint serves both directions; the ban flag is sent exactly as given.
        return api.ban(uid(), chatId, memberUid, ban).compose(RxHelper.handleStringData());
    }

    public Single<String> quitHteam(long chatId) {
        // Neither leaving nor dissolving checks the user's role locally; the server's answer
        // decides whether it goes through.
        return api.quit(uid(), chatId).compose(RxHelper.handleStringData());
    }

    public Single<String> deleteHteam(long chatId) {
        return api.delete(uid(), chatId).compose(RxHelper.handleStringData());
    }

    /**
     * The group's messages are those of its NIM chat, which keeps none on this device here; the
     * screen's MessageListPanelHelper notice clears the open message lists.
     */
    public void clearChattingHistory(String tid) {
    }

    /**
     * Every request carries the acting user's uid as a query parameter; the POST calls also send
     * their fields as query parameters, not in a body.
     */
    private interface Api {
        @GET("hall/chat/limit")
        Single<ServiceResult<HTeamChatLimit>> getLimit(@Query("uid") long uid);

        @POST("hall/chat/create")
        Single<ServiceResult<HTeamInfo>> create(@Query("uid") long uid, @Query("icon") String icon,
                                                @Query("name") String name, @Query("type") int type,
                                                @Query("members") String members);

        @GET("hall/chat/detail")
        Single<ServiceResult<HTeamInfo>> detail(@Query("uid") long uid, @Query("tid") String tid);

        @POST("hall/chat/update")
        Single<ServiceResult<String>> update(@Query("uid") long uid, @Query("chatId") long chatId,
                                             @Query("icon") String icon, @Query("name") String name,
                                             @Query("notice") String notice);

        @POST("hall/chat/prompt")
        Single<ServiceResult<String>> prompt(@Query("uid") long uid, @Query("chatId") long chatId,
                                             @Query("promptStatus") boolean promptStatus);

        @GET("hall/chat/member/list")
        Single<ServiceResult<ListHTeamMember>> members(@Query("uid") long uid, @Query("chatId") long chatId,
                                                       @Query("page") int page, @Query("pageSize") int pageSize);

        @GET("hall/chat/member/candidates")
        Single<ServiceResult<ListMemberInfo>> hallMembersNotIn(@Query("uid") long uid, @Query("chatId") long chatId,
                                                               @Query("page") int page, @Query("pageSize") int pageSize);

        @POST("hall/chat/member/invite")
        Single<ServiceResult<String>> invite(@Query("uid") long uid, @Query("chatId") long chatId,
                                             @Query("uids") String uids);

        @POST("hall/chat/member/kick")
        Single<ServiceResult<String>> kick(@Query("uid") long uid, @Query("chatId") long chatId,
                                           @Query("uids") String uids);

        @POST("hall/chat/manager/set")
        Single<ServiceResult<String>> setManager(@Query("uid") long uid, @Query("chatId") long chatId,
                                                 @Query("managerUid") long managerUid);

        @POST("hall/chat/manager/remove")
        Single<ServiceResult<String>> removeManager(@Query("uid") long uid, @Query("chatId") long chatId,
                                                    @Query("managerUid") long managerUid);

        @POST("hall/chat/member/ban")
        Single<ServiceResult<String>> ban(@Query("uid") long uid, @Query("chatId") long chatId,
                                          @Query("memberUid") long memberUid, @Query("ban") boolean ban);

        @POST("hall/chat/quit")
        Single<ServiceResult<String>> quit(@Query("uid") long uid, @Query("chatId") long chatId);

        @POST("hall/chat/delete")
        Single<ServiceResult<String>> delete(@Query("uid") long uid, @Query("chatId") long chatId);
    }

    /**
     * Lazy holder: the single HTeamModel is built on the first get() call, with thread safety from
     * class initialisation.
     */
    private static final class Helper {
        public static final HTeamModel INSTANCE = new HTeamModel();
    }
}
