/*
 * Fetches pages of the logged-in user's billing history from the server as RxJava Observables.
 * Each IBillModel method reads the user id from IAuthModel, turns its paging and date arguments
 * into query strings, and calls one endpoint of Api. Five methods share /billrecord/get and differ
 * only in the type value they send (1 to 5). They then retype the untyped JsonElement payload into
 * their category's result class through a Gson round trip. Requests subscribe on the io scheduler
 * and deliver on the Android main thread.
 */
package com.dratavan.xchat_android_core.bills;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.bills.bean.NobleBillListInfo;
import com.dratavan.xchat_android_core.bills.result.ChargeResult;
import com.dratavan.xchat_android_core.bills.result.ExpendResult;
import com.dratavan.xchat_android_core.bills.result.IncomedResult;
import com.dratavan.xchat_android_core.bills.result.RedBagResult;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class BillModel extends BaseModel implements IBillModel {
    /**
     * Under Retrofit's rules the three paths starting with a slash resolve from the server root,
     * while noble/record/get resolves against the base URL's path, so the two forms only agree
     * when the base URL has no path.
     */
    interface Api {
        @GET("/packetrecord/get")
        Observable<RedBagResult> getPacketRecord(@Query("uid") String uid,
                                                 @Query("pageNo") String pageNo,
                                                 @Query("pageSize") String pageSize,
                                                 @Query("date") String date);

        @GET("/packetrecord/deposit")
        Observable<RedBagResult> getWithdrawRedBills(@Query("uid") String uid,
                                                     @Query("pageNo") String pageNo,
                                                     @Query("pageSize") String pageSize,
                                                     @Query("date") String date);

        /**
         * The type query picks the bill category, and the reply stays an untyped JsonElement so
         * one declaration can serve payloads of different shapes.
         */
        @GET("/billrecord/get")
        Observable<ServiceResult<JsonElement>> getBillRecord(
                @Query("uid") String uid,
                @Query("pageNo") String pageNo,
                @Query("pageSize") String pageSize,
                @Query("date") String date,
                @Query("type") String type);

        /**
         * 贵族记录
         */
        @GET("noble/record/get")
        Observable<ServiceResult<NobleBillListInfo>> loadNobleBillRecords(
                @Query("uid") long uid, @Query("date") long date,
                @Query("pageNo") int pageNo);

    }

    private final Api api;

    public BillModel() {
        this.api = RxNet.create(Api.class);
    }



    /**
     * Same request as the interface method below, but the uid comes from the caller instead of the
     * logged-in user; it is not declared in IBillModel, so it is reachable only through a
     * BillModel reference.
     */
    public Observable<NobleBillListInfo> loadNobleBillRecords(long uid, long date, int pageNo) {
        // handleBeanData is composed before observeOn, so its handling of the ServiceResult
        // wrapper happens ahead of the hand-off to the main thread; unsubscribeOn(io) keeps
        // disposal of the request off the caller's thread.
        return api.loadNobleBillRecords(uid, date, pageNo).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).compose(RxHelper.<NobleBillListInfo>handleBeanData()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<NobleBillListInfo> loadNobleBillRecords(long date, int pageNo) {
        // The uid is read when this method is called, not when the Observable is subscribed, so an
        // Observable built before a login change still queries the old user.
        return api.loadNobleBillRecords(ModelHelper.getModel(IAuthModel.class).getCurrentUid(), date, pageNo).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).compose(RxHelper.<NobleBillListInfo>handleBeanData()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<IncomedResult> getChatBills(int pageNo, int pageSize, long date) {
        // Sends type 3 to the shared bill endpoint; pageNo 2 and pageSize 20, for example, become
        // the strings "2" and "20".
        return api.getBillRecord(String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()), String.valueOf(pageNo), String.valueOf(pageSize), String.valueOf(date), String.valueOf(3)).flatMap(new Function<ServiceResult<JsonElement>, ObservableSource<IncomedResult>>() {
            @Override
            public ObservableSource<IncomedResult> apply(ServiceResult<JsonElement> incomedResultServiceResult) throws Exception {
                // Serializing the whole ServiceResult back to JSON and parsing it as IncomedResult
                // gives the data field IncomedResult's typed shape; Gson drops JSON fields with no
                // match and leaves unmatched class fields at their defaults.
                String json = new Gson().toJson(incomedResultServiceResult);
                IncomedResult msg = new Gson().fromJson(json, IncomedResult.class);
                // Emits exactly one result per reply; the result code is not checked here, so a
                // failed reply still reaches the subscriber as an IncomedResult.
                return Observable.just(msg);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<RedBagResult> getRedBagBills(int pageNo, int pageSize, long date) {
        // Red-bag records arrive already typed as RedBagResult, so no Gson conversion step is
        // needed.
        return api.getPacketRecord(String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()), String.valueOf(pageNo), String.valueOf(pageSize), String.valueOf(date)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<RedBagResult> getWithdrawRedBills(int pageNo, int pageSize, long date) {
        // Same query parameters as getRedBagBills, sent to the deposit path instead.
        return api.getWithdrawRedBills(String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()), String.valueOf(pageNo), String.valueOf(pageSize), String.valueOf(date)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<IncomedResult> getWithdrawBills(int pageNo, int pageSize, long date) {
        // Type 5; it shares IncomedResult with the chat and gift-income lists, so that class must
        // fit all three payloads.
        return api.getBillRecord(String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()), String.valueOf(pageNo), String.valueOf(pageSize), String.valueOf(date), String.valueOf(5)).flatMap(new Function<ServiceResult<JsonElement>, ObservableSource<IncomedResult>>() {
            @Override
            public ObservableSource<IncomedResult> apply(ServiceResult<JsonElement> incomedResultServiceResult) throws Exception {
                String json = new Gson().toJson(incomedResultServiceResult);
                IncomedResult msg = new Gson().fromJson(json, IncomedResult.class);
                return Observable.just(msg);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<IncomedResult> getGiftIncomeBills(int pageNo, int pageSize, long date) {
        // Type 2, with the same IncomedResult conversion as getChatBills.
        return api.getBillRecord(String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()), String.valueOf(pageNo), String.valueOf(pageSize), String.valueOf(date), String.valueOf(2)).flatMap(new Function<ServiceResult<JsonElement>, ObservableSource<IncomedResult>>() {
            @Override
            public ObservableSource<IncomedResult> apply(ServiceResult<JsonElement> incomedResultServiceResult) throws Exception {
                String json = new Gson().toJson(incomedResultServiceResult);
                IncomedResult msg = new Gson().fromJson(json, IncomedResult.class);
                return Observable.just(msg);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ExpendResult> getGiftExpendBills(int pageNo, int pageSize, long date) {
        // Type 1, converted into ExpendResult instead.
        return api.getBillRecord(String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()), String.valueOf(pageNo), String.valueOf(pageSize), String.valueOf(date), String.valueOf(1)).flatMap(new Function<ServiceResult<JsonElement>, ObservableSource<ExpendResult>>() {
            @Override
            public ObservableSource<ExpendResult> apply(ServiceResult<JsonElement> expendResultServiceResult) throws Exception {
                String json = new Gson().toJson(expendResultServiceResult);
                ExpendResult msg = new Gson().fromJson(json, ExpendResult.class);
                return Observable.just(msg);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ChargeResult> getChargeBills(int pageNo, int pageSize, long date) {
        // Type 4, converted into ChargeResult.
        return api.getBillRecord(String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()), String.valueOf(pageNo), String.valueOf(pageSize), String.valueOf(date), String.valueOf(4)).flatMap(new Function<ServiceResult<JsonElement>, ObservableSource<ChargeResult>>() {
            @Override
            public ObservableSource<ChargeResult> apply(ServiceResult<JsonElement> chargeResultServiceResult) throws Exception {
                String json = new Gson().toJson(chargeResultServiceResult);
                ChargeResult msg = new Gson().fromJson(json, ChargeResult.class);
                return Observable.just(msg);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
