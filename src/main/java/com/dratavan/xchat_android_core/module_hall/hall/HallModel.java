/*
 * Wraps the server's hall endpoints as RxJava Singles on one shared instance. Most calls add the
 * signed-in user's uid as the acting user, read from the registered IAuthModel at each call.
 * getHallAuths, getHallMenusByUid and quit take the uid from the caller instead. Replies pass
 * through RxHelper: member and list queries through handleCommon, and the set, remove, quit and
 * invite calls through handleStringData.
 */
package com.dratavan.xchat_android_core.module_hall.hall;

import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.module_hall.hall.bean.AuthInfo;
import com.dratavan.xchat_android_core.module_hall.hall.bean.ListMemberInfo;
import com.dratavan.xchat_android_core.module_hall.hall.bean.OptionInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * A hall (a group of users under an owner, with managers): its members, managers and their
 * permissions, invitations, leaving and removal. Requests are made for the signed-in user.
 */
public class HallModel extends BaseModel {

    /**
     * RxNet builds this once per instance from the private Api below.
     */
    private final Api api = RxNet.create(Api.class);

    /**
     * The instance lives in the nested Helper class, which the JVM initializes on the first call
     * here, so it is built once and lazily.
     */
    public static HallModel get() {
        return Helper.INSTANCE;
    }

    /**
     * Looked up on every call, so requests made after a change of signed-in user carry the new
     * uid.
     */
    private long uid() {
        return ModelHelper.getModel(IAuthModel.class).getCurrentUid();
    }

    public Single<ListMemberInfo> getAllMembers(long hallId, int page, int pageSize) {
        // page and pageSize go to the server unchanged; no bound is checked here.
        return api.getAllMembers(uid(), hallId, page, pageSize).compose(RxHelper.handleCommon());
    }

    public Single<ListMemberInfo> queryMembers(long hallId, String key) {
        return api.queryMembers(uid(), hallId, key).compose(RxHelper.handleCommon());
    }

    public Single<ListMemberInfo> getHallManager(long hallId) {
        return api.getManagers(uid(), hallId).compose(RxHelper.handleCommon());
    }

    /**
     * The acting user is the signed-in one; managerUid names the member to be made a manager
     * within hallId.
     */
    public Single<String> setManager(long managerUid, long hallId) {
        return api.setManager(uid(), managerUid, hallId).compose(RxHelper.handleStringData());
    }

    public Single<String> removeManager(long managerUid, long hallId) {
        return api.removeManager(uid(), managerUid, hallId).compose(RxHelper.handleStringData());
    }

    /**
     * Every permission a manager may be given, with status 1 for those the manager holds.
     */
    public Single<List<AuthInfo>> getHallManagerAuths(long managerUid) {
        // Unlike setHallManagerAuths, no hall id is sent, only the acting uid and the manager's
        // uid.
        return api.getManagerAuths(uid(), managerUid).compose(RxHelper.handleCommon(ArrayList::new));
    }

    /**
     * authCodes: the codes the manager is to hold, joined with commas.
     */
    public Single<String> setHallManagerAuths(long managerUid, long hallId, String authCodes) {
        // Example: giving codes 1, 3 and 7 means passing "1,3,7". The string goes out as one query
        // value, with no check here.
        return api.setManagerAuths(uid(), managerUid, hallId, authCodes).compose(RxHelper.handleStringData());
    }

    /**
     * The hall's permissions, with ownAuth set on those that the user holds.
     */
    public Single<List<AuthInfo>> getHallAuths(long uid, long hallId) {
        // The uid here is the caller's argument, not uid(), so another user's permissions in the
        // hall can be asked for.
        return api.getAuths(uid, hallId).compose(RxHelper.handleCommon(ArrayList::new));
    }

    public Single<List<OptionInfo>> getHallMenusByUid(long uid) {
        return api.getMenus(uid).compose(RxHelper.handleCommon(ArrayList::new));
    }

    /**
     * Leaves with the uid the caller gives; nothing here ties it to the signed-in user.
     */
    public Single<String> quit(long uid) {
        return api.quit(uid).compose(RxHelper.handleStringData());
    }

    public Single<String> removeFromHall(long memberUid) {
        // The signed-in user acts on memberUid; no hall id is sent with the request.
        return api.removeMember(uid(), memberUid).compose(RxHelper.handleStringData());
    }

    public Single<String> inviteMember(long targetUid) {
        return api.invite(uid(), targetUid).compose(RxHelper.handleStringData());
    }

    /**
     * Paths have no leading slash, so Retrofit resolves them relative to the base URL's path.
     * Every value, POST included, goes in the URL's query string rather than in a form body.
     */
    private interface Api {
        @GET("hall/member/list")
        Single<ServiceResult<ListMemberInfo>> getAllMembers(@Query("uid") long uid, @Query("hallId") long hallId,
                                                            @Query("page") int page, @Query("pageSize") int pageSize);

        @GET("hall/member/search")
        Single<ServiceResult<ListMemberInfo>> queryMembers(@Query("uid") long uid, @Query("hallId") long hallId,
                                                           @Query("key") String key);

        @GET("hall/manager/list")
        Single<ServiceResult<ListMemberInfo>> getManagers(@Query("uid") long uid, @Query("hallId") long hallId);

        @POST("hall/manager/set")
        Single<ServiceResult<String>> setManager(@Query("uid") long uid, @Query("managerUid") long managerUid,
                                                 @Query("hallId") long hallId);

        @POST("hall/manager/remove")
        Single<ServiceResult<String>> removeManager(@Query("uid") long uid, @Query("managerUid") long managerUid,
                                                    @Query("hallId") long hallId);

        @GET("hall/manager/auths")
        Single<ServiceResult<List<AuthInfo>>> getManagerAuths(@Query("uid") long uid, @Query("managerUid") long managerUid);

        @POST("hall/manager/auths/set")
        Single<ServiceResult<String>> setManagerAuths(@Query("uid") long uid, @Query("managerUid") long managerUid,
                                                      @Query("hallId") long hallId, @Query("authCodes") String authCodes);

        @GET("hall/auths")
        Single<ServiceResult<List<AuthInfo>>> getAuths(@Query("uid") long uid, @Query("hallId") long hallId);

        @GET("hall/menus")
        Single<ServiceResult<List<OptionInfo>>> getMenus(@Query("uid") long uid);

        @POST("hall/quit")
        Single<ServiceResult<String>> quit(@Query("uid") long uid);

        @POST("hall/member/remove")
        Single<ServiceResult<String>> removeMember(@Query("uid") long uid, @Query("memberUid") long memberUid);

        @POST("hall/member/invite")
        Single<ServiceResult<String>> invite(@Query("uid") long uid, @Query("targetUid") long targetUid);
    }

    /**
     * Holder for the single instance. Its static field is set during class initialization, which
     * the JVM runs once, on first use from get.
     */
    private static final class Helper {
        public static final HallModel INSTANCE = new HallModel();
    }
}
