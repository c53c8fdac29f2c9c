package com.dratavan.xchat_android_core.msg.sys;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;

import io.reactivex.z;

import java.util.Map;

import retrofit2.y.m;
import retrofit2.y.r;
import retrofit2.y.s;
import retrofit2.y.v;

public class SelnerexSysMsgModel {

    public interface Api {
        /**
         * The request url and parameters are supplied on each call; the reply wraps
         * ApproveMsgInfo.
         */
        @m
        z<ServiceResult<ApproveMsgInfo>> requestUrl(@v String url, @r("type") int type, @r("uid") String uid, @s Map<String, String> params);
    }

}
