/*
 * Keeps one process-wide instance that loads the signed-in user's friend list and relation counts
 * from protobuf HTTP endpoints, and checks whether an account is a friend, each returned as an
 * RxJava Single. It also keeps an in-memory list of accounts whose tip has been closed, which
 * starts empty on every new instance. getFriendList unwraps a generic business envelope and turns
 * bad replies into errors. The count request decodes straight into its typed response, and
 * isMyFriend adds the current uid taken from the auth model.
 */
package com.dratavan.xchat_android_core.im.friend;

import android.text.TextUtils;

import com.selnerex.main.proto.PbCommon;
import com.selnerex.main.proto.PbHttpReq;
import com.selnerex.main.proto.PbHttpResp;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.manager.BaseMvpModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.dratavan.xchat_android_library.pb.PbRequestBody;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class IMFriendModel extends BaseMvpModel {

    /**
     * volatile is needed by the double-checked locking in get(), so that no thread sees a
     * half-built instance through this field.
     */
    private static volatile IMFriendModel model;

    //提示关闭的账号列表
    private List<String> tipsList = new ArrayList<>();

    /**
     * The constructor is private, so get() is the only way to obtain the model.
     */
    private IMFriendModel() {}

    /**
     * The outer null check skips locking once the instance exists; the inner check stops two
     * threads that both saw null from each creating one.
     */
    public static IMFriendModel get() {
        if (model == null) {
            synchronized (IMFriendModel.class) {
                if (model == null) {
                    model = new IMFriendModel();
                }
            }
        }
        return model;
    }

    /**
     * Built once per instance when the field initializer runs during construction.
     */
    private Api api = RxNet.create(Api.class);

    /**
     * Linear search by equals over the closed-tips list.
     */
    public boolean hasCloseTips(String user) {
       return tipsList.contains(user);
    }

    /**
     * Duplicates are not filtered; ArrayList.add always returns true, so adding the same account
     * twice stores it twice, and hasCloseTips answers the same either way.
     */
    public boolean addCloseTipsAccount(String user) {
       return tipsList.add(user);
    }

    /**
     * Sends an empty fans search request as the body; the reply is an envelope whose data bytes
     * hold the search result.
     */
    public Single<List<UserInfo>> getFriendList() {
        PbHttpReq.PbFansSearchReq req = PbHttpReq.PbFansSearchReq.newBuilder().build();
        return api.getFriendListFormPb(PbRequestBody.create(req))
                .compose(RxHelper.handleSchedulers())
                .flatMap(new Function<PbCommon.PbHttpBizResp, SingleSource<? extends List<UserInfo>>>() {
                    @Override
                    public SingleSource<? extends List<UserInfo>> apply(PbCommon.PbHttpBizResp pbHttpBizResp) throws Exception {
                        // Any code other than 200 fails; the server's message is used when it is
                        // non-empty, otherwise the localized network error text.
                        if (pbHttpBizResp.getCode() != 200 || pbHttpBizResp.getData() == null) {
                            if (!TextUtils.isEmpty(pbHttpBizResp.getMessage())) {
                                return Single.error(new Throwable(pbHttpBizResp.getMessage()));
                            }
                            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.netword_error)));
                        }
                        // parseFrom can throw on malformed bytes; the throws clause lets that
                        // surface as an error of the returned Single.
                        return Single.just(UserInfo.getManagerUserInfoListFormPbSearchFansResp(
                                PbHttpResp.PbSearchFansResp.parseFrom(pbHttpBizResp.getData())));
                    }
                });
    }

    /**
     * Returns the live list rather than a copy, so changes made by callers affect hasCloseTips.
     */
    public List<String> getTipsList() {
        return tipsList;
    }

    /**
     * The current uid is turned into a string and sent as uid, with the given account as
     * friendUid; RxHelper.handleCommon turns the ServiceResult reply into a plain Boolean.
     */
    public Single<Boolean> isMyFriend(String account) {
        return api.isFriend(String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()),
                account)
                .compose(RxHelper.handleCommon());
    }

    /**
     * 获取好友关注的 相关数量
     *
     * @return PbFansInterrelatedNumResp
     */
    public Single<PbHttpResp.PbFansInterrelatedNumResp> getUserRelationCount() {
        // Reuses an empty fans search request as the protobuf body.
        PbHttpReq.PbFansSearchReq req = PbHttpReq.PbFansSearchReq.newBuilder().build();
        return api.getUserRelationCount(PbRequestBody.create(req))
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * Same request and result as getUserRelationCount.
     */
    public Single<PbHttpResp.PbFansInterrelatedNumResp> getFriendListNumber() {
        return getUserRelationCount();
    }

    /**
     * The two POST endpoints take a protobuf body; only the fans search returns the generic
     * envelope that callers must unwrap.
     */
    private interface Api {

        @POST("/fans/pb/search/fans")
        Single<PbCommon.PbHttpBizResp> getFriendListFormPb(@retrofit2.http.Body PbRequestBody req);

        @POST("/user/pb/getFansInterrelatedNum")
        Single<PbHttpResp.PbFansInterrelatedNumResp> getUserRelationCount(@retrofit2.http.Body PbRequestBody req);

        @GET("/fans/isFriend")
        Single<ServiceResult<Boolean>> isFriend(@Query("uid") String uid,
                                          @Query("friendUid") String myUid);
    }
}
