/*
 * Sends the signed-in user's id and a new name to the server's hall/name/update endpoint and hands
 * back the server's string reply as a Single. The request goes through a Retrofit interface that
 * RxNet builds once per instance. The single instance is reached through get().
 */
package com.dratavan.xchat_android_core.module_hall.hall;

import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;

import io.reactivex.Single;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Renames the hall of the signed-in user; the server answers with the name it now holds.
 */
public class HallNameModel extends BaseModel {

    private final Api api = RxNet.create(Api.class);

    /**
     * Holder idiom: the JVM builds INSTANCE only once, when Helper is first loaded on the first
     * get() call.
     */
    public static HallNameModel get() {
        return Helper.INSTANCE;
    }

    public Single<String> updateHallName(String name) {
        long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        return api.updateHallName(uid, name).compose(RxHelper.handleStringData());
    }

    private interface Api {
        @POST("hall/name/update")
        Single<ServiceResult<String>> updateHallName(@Query("uid") long uid, @Query("name") String name);
    }

    private static final class Helper {
        public static final HallNameModel INSTANCE = new HallNameModel();
    }
}
