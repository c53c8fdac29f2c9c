/*
 * Fetches the signed-in user's recommend cards as a paged list, using one shared model instance.
 * getBagList adds the current uid, calls the HTTP endpoint, and unwraps the response into a plain
 * list.
 */
package com.dratavan.xchat_android_core.room.recommendpos;

import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.recommendpos.bean.RecommendCard;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

public class RecommendCardModel extends BaseModel implements IRecommendCardModel {

    /**
     * Created when the model is constructed and reused for every request.
     */
    private final Api api = RxNet.create(Api.class);

    public static RecommendCardModel get() {
        return Helper.INSTANCE;
    }


    @Override
    public Single<List<RecommendCard>> getBagList(int keptStatus, int page, int pageSize) {
        // Read on each call, so the request is for whoever is signed in at that moment.
        long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        // handleCommon turns Single<ServiceResult<List>> into Single<List>; ArrayList::new can
        // only supply a fresh empty list.
        return api.getBagList(uid, keptStatus, page, pageSize).compose(RxHelper.handleCommon(ArrayList::new));
    }

    private interface Api {
        @POST ("recommend/backpack")
        Single<ServiceResult<List<RecommendCard>>> getBagList(@Query("uid") long uid, @Query("status") int status, @Query("page") int page, @Query("pageSize") int pageSize);
    }

    /**
     * Holder idiom: INSTANCE is built on the first get() call, when the JVM initializes this class
     * once.
     */
    private static final class Helper {
        public static final RecommendCardModel INSTANCE = new RecommendCardModel();
    }

}
