/*
 * Sends an approval-message request on behalf of the signed-in user and returns the unwrapped bean
 * as a Single. The constructor builds the network API proxy once. Each call adds the current uid
 * to the caller's URL, method code and params. It then runs the request on the io scheduler and
 * delivers the result on the main thread.
 */
package com.dratavan.selnerex.approve;

import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.msg.sys.ApproveMsgInfo;
import com.dratavan.xchat_android_core.msg.sys.SelnerexSysMsgModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ApproveMsgRequest {

    private SelnerexSysMsgModel.Api api;

    public ApproveMsgRequest() {
        api = RxNet.create(SelnerexSysMsgModel.Api.class);
    }

    public Single<ApproveMsgInfo> requestApproveMsg(String url, int requestMethod, Map<String, String> params) {
        // The uid is read on every call, so a request always carries whoever is signed in at that
        // moment.
        String uid = String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid());
        return api.requestUrl(url, requestMethod, uid, params)
                .compose(RxHelper.handleBeanData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
