/*
 * Holds the Retrofit API that posts to a caller-given URL with type, uid and extra query
 * parameters, emitting one ServiceResult of ApproveMsgInfo.
 */
package com.dratavan.xchat_android_core.msg.sys;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class SelnerexSysMsgModel {

    public interface Api {
        @POST
        Single<ServiceResult<ApproveMsgInfo>> requestUrl(@Url String url, @Query("type") int type, @Query("uid") String uid, @QueryMap Map<String, String> params);
    }

}
