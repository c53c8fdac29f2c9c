/*
 * Fetches the common banners for a set of banner keys through a protobuf POST request and returns
 * the banner list as a Single. The constructor builds the Api implementation once through RxNet.
 * Each getCommonBanner call wraps the keys in a PbCommonBannerReq, sends it, applies RxHelper's
 * scheduler transformer and maps the response to its banners list.
 */
package com.dratavan.xchat_android_core.banner.model;

import com.selnerex.main.proto.PbCommonBannerOuterClass;
import com.selnerex.main.proto.PbHttpReq;
import com.selnerex.main.proto.PbHttpResp;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.dratavan.xchat_android_library.pb.PbRequestBody;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class BannerModel extends BaseModel implements IBannerModel {
    private static final String TAG = "BannerModel";

    private Api api;

    private interface Api {
        @Headers("host:new")
        @POST("/allo-biz-notice/banner/pb/auth/list")
        Single<PbHttpResp.PbCommonBannerResp> getCommonBanner(@Body PbRequestBody body);
    }

    public BannerModel() {
        api = RxNet.create(Api.class);
    }

    @Override
    public Single<List<PbCommonBannerOuterClass.PbCommonBanner>> getCommonBanner(String keys) {
        // The keys go into the request as one string field and are not split or checked here.
        PbHttpReq.PbCommonBannerReq req = PbHttpReq.PbCommonBannerReq.newBuilder()
                .setBannerKeys(keys).build();

        return api.getCommonBanner(PbRequestBody.create(req))
                .compose(RxHelper.handleSchedulers())
                .map(resp -> {
                    if (resp == null) return null;
                    return resp.getBannersList();
                });
    }
}
