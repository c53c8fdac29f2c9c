/*
 * Fetches a user's following list and fans list over HTTP and turns the server replies into app
 * beans. getAttentionList sends a GET with string query parameters, runs the call on the IO
 * scheduler, delivers on the Android main thread, and unwraps a success result into its data list
 * or fails with the server message. getFansList posts a protobuf request body and converts the
 * protobuf reply into a FansListInfo.
 */
package com.dratavan.xchat_android_core.user;

import com.selnerex.main.proto.PbHttpReq;
import com.selnerex.main.proto.PbHttpResp;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.result.AttentionListResult;
import com.dratavan.xchat_android_core.bean.response.result.FansListResult;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;
import com.dratavan.xchat_android_core.user.bean.FansListInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.dratavan.xchat_android_library.pb.PbRequestBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class AttentionModel extends BaseModel implements IAttentionModel{

    private static final String TAG = "AttentionModel";

    /**
     * Service built once per model by RxNet from the Api interface below; both public methods go
     * through it.
     */
    private final Api api;

    public AttentionModel() {
        api = RxNet.create(Api.class);
    }

    @Override
    public Single<List<AttentionInfo>> getAttentionList(long uid, int page, int pageNum) {
        // pageNum goes into the pageSize slot and page into pageNo, matching getAllFans' parameter
        // order; e.g. page 2 and pageNum 20 send pageSize=20 and pageNo=2.
        return api.getAllFans(uid + "", pageNum + "", page + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> {
                    if (result.isSuccess()) {
                        return Single.just(result.getData());
                    } else {
                        // A failed result becomes a stream error carrying the server message, so
                        // subscribers see it in onError rather than as data.
                        return Single.error(new Throwable(result.getMessage()));
                    }
                });
    }

    @Override
    public Single<FansListInfo> getFansList(long uid, int page, int pageNum) {
        PbHttpReq.PbHomeReq req = PbHttpReq.PbHomeReq.newBuilder()
                .setUid(uid)
                .setPageSize(pageNum)
                .setPage(page)
                .build();
        return api.getFansRecordFormPb(PbRequestBody.create(req)).compose(RxHelper.handleSchedulers())
                .map(resp->{
                    return resp==null?null:FansListInfo.BuildFansListInfoFormPb(resp);
                });
    }

    interface Api {

        @GET("/fans/following")
        Single<AttentionListResult> getAllFans(@Query("uid") String uid, @Query("pageSize") String pageSize, @Query("pageNo") String pageNo);

        /**
         * Parameter order here is uid, pageNo, pageSize, which swaps the last two compared with
         * getAllFans.
         */
        @GET("/fans/fanslist")
        Single<FansListResult> getFansList(@Query("uid") String uid, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

        @POST("/fans/pb/fanslist")
        Single<PbHttpResp.PbFansRecordResp> getFansRecordFormPb(@retrofit2.http.Body PbRequestBody data);

    }
}
