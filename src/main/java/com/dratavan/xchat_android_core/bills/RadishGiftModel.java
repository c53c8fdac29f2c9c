/*
 * Loads radish gift records and the radish gift wall from the server. getRadishRecord queries for
 * the logged-in user and retypes the untyped JsonElement reply into RadishGiftResult through a
 * Gson round trip. getRadishWall queries for a uid the caller gives, fails with the server message
 * when the reply code is not 200, and otherwise emits the list. Both chains end in
 * RxHelper.handleSchAndExce rather than choosing schedulers here.
 */
package com.dratavan.xchat_android_core.bills;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.bills.result.RadishGiftResult;
import com.dratavan.xchat_android_core.user.bean.RadishWallInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class RadishGiftModel  extends BaseModel implements IRadishGiftModel {

    private final Api api;

    interface Api {
        /**
         * The paging parameter is named page here, not pageNo as on the bill endpoints.
         */
        @GET("gift/radish/record/get")
        Observable<ServiceResult<JsonElement>> getRadishRecord(
                @Query("uid") long uid, // 用户ID
                @Query("page") int page, // 表示第几页
                @Query("pageSize") int pageSize,// 表示每页显示数量
                @Query("date") long date, // 日期时间戳
                @Query("type") byte type); // 类型

        @GET("radish/gift/wall/get")
        Observable<ServiceResult<List<RadishWallInfo>>> getRadishWall(@Query("uid") long uid);
    }

    public RadishGiftModel() {
        this.api = RxNet.create(Api.class);
    }

    @Override
    public Observable<RadishGiftResult> getRadishRecord(int page, int pageSize, long date, byte type) {
        // The uid is taken from IAuthModel when this method is called; page, pageSize, date and
        // type reach the server unchanged.
        return api.getRadishRecord(ModelHelper.getModel(IAuthModel.class).getCurrentUid(), page, pageSize, date, type)
                .flatMap(new Function<ServiceResult<JsonElement>, ObservableSource<RadishGiftResult>>() {
                    @Override
                    public ObservableSource<RadishGiftResult> apply(ServiceResult<JsonElement> jsonElementServiceResult) throws Exception {
                        // Re-reading the whole reply as RadishGiftResult gives its data field that
                        // class's typed shape; the reply code is not checked in this function.
                        String json = new Gson().toJson(jsonElementServiceResult);
                        RadishGiftResult giftRecord = new Gson().fromJson(json, RadishGiftResult.class);
                        return Observable.just(giftRecord);
                    }
                })
                .compose(RxHelper.<RadishGiftResult>handleSchAndExce());
    }

    @Override
    public Observable<List<RadishWallInfo>> getRadishWall(long uid) {
        // Unlike getRadishRecord, the uid comes from the caller, so any user's wall can be
        // requested.
        return api.getRadishWall(uid)
                .flatMap(new Function<ServiceResult<List<RadishWallInfo>>, ObservableSource<List<RadishWallInfo>>>() {
                    @Override
                    public ObservableSource<List<RadishWallInfo>> apply(ServiceResult<List<RadishWallInfo>> data) throws Exception {
                        // A failed answer ends in its message; an answer without data is an empty wall.
                        if (data == null || data.getCode() != 200)
                            return Observable.error(new Throwable(data == null ? null : data.getMessage()));

                        return Observable.just(data.getData() == null ? new ArrayList<RadishWallInfo>() : data.getData());
                    }
                }).compose(RxHelper.<List<RadishWallInfo>>handleSchAndExce());
    }
}
