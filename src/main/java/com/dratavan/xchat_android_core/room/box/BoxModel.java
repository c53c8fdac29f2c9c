/*
 * Wraps the box endpoints (buying keys, the key balance, prize lists and rates, the rule image
 * config and drawing) as RxJava observables. Each public method calls the private Retrofit Api,
 * adding the current user's uid from IAuthModel where the endpoint needs one, and applies
 * RxHelper.handleSchedulers. It then either returns the raw ServiceResult or unwraps it into its
 * data, through RxHelper.handleBeanData or a hand-written flatMap. openBox also reads the current
 * room from AvRoomDataManager, so a room must be set before it is called.
 */
package com.dratavan.xchat_android_core.room.box;

import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.BoxRate;
import com.dratavan.xchat_android_core.room.bean.ConfigImgUrl;
import com.dratavan.xchat_android_core.room.bean.KeyInfo;
import com.dratavan.xchat_android_core.room.bean.OpenBoxResult;
import com.dratavan.xchat_android_core.room.bean.PrizeInfo;
import com.dratavan.xchat_android_core.utils.net.BalanceNotEnoughExeption;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class BoxModel extends BaseModel implements IBoxModel {

    /**
     * Created once per model instance through RxNet.create and shared by every request method
     * below.
     */
    private Api api = RxNet.create(Api.class);

    /**
     * The id argument is sent as the keyNum form field together with the current uid. The reply is
     * mapped by hand rather than through handleBeanData so that one server code can get its own
     * exception type.
     */
    @Override
    public Observable<KeyInfo> buyKey(int id) {
        return api.buyKey(id, ModelHelper.getModel(IAuthModel.class).getCurrentUid())
                .compose(RxHelper.handleSchedulers())
                .flatMap(new Function<ServiceResult<KeyInfo>, ObservableSource<KeyInfo>>() {
                    @Override
                    public ObservableSource<KeyInfo> apply(ServiceResult<KeyInfo> accountBanlanceInfServiceResult) throws Exception {
                        // Success alone is not enough here: a successful reply with null data
                        // falls through to the branches below, so subscribers never receive a null
                        // KeyInfo.
                        if (accountBanlanceInfServiceResult.isSuccess() && accountBanlanceInfServiceResult.getData() != null) {
                            return Observable.just(accountBanlanceInfServiceResult.getData());
                        } else if (accountBanlanceInfServiceResult.getCode() == 2103) {
                            // Server code 2103 becomes a BalanceNotEnoughExeption carrying the
                            // localized insufficient_balance2 text, which lets subscribers tell
                            // this case apart by its exception type.
                            return Observable.error(new BalanceNotEnoughExeption(BasicConfig.INSTANCE.getAppContext().getString(R.string.insufficient_balance2)));
                        } else {
                            // Every other failure, including a success with null data, becomes a
                            // plain Throwable with the text from RxHelper.getValidMessage.
                            return Observable.error(new Throwable(RxHelper.getValidMessage(accountBanlanceInfServiceResult)));
                        }
                    }
                });
    }

    /**
     * Returns the ServiceResult unopened, so the caller must check isSuccess and the data itself.
     */
    @Override
    public Observable<ServiceResult<List<BoxRate>>> getBoxRate() {
        return api.boxRate().compose(RxHelper.handleSchedulers());
    }

    /**
     * handleBeanData turns the ServiceResult<KeyInfo> stream into a KeyInfo stream, so unlike
     * buyKey there is no dedicated balance error here.
     */
    @Override
    public Observable<KeyInfo> getKeyInfo() {
        return api.getKeyInfo(ModelHelper.getModel(IAuthModel.class).getCurrentUid())
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleBeanData());
    }

    /**
     * Through the Api mapping, typeid is sent as the page query parameter, pageindex as pageSize
     * and giveuid as uid.
     */
    @Override
    public Observable<ServiceResult<List<PrizeInfo>>> getPrizeRecord(int typeid, int pageindex, String sortType, long giveuid) {
        return api.getPrizeRecord(typeid, pageindex, sortType, giveuid).compose(RxHelper.handleSchedulers());
    }

    @Override
    public Observable<ServiceResult<List<PrizeInfo>>> getPrizes() {
        return api.getPrizes().compose(RxHelper.handleSchedulers());
    }

    @Override
    public Observable<ConfigImgUrl> getRule() {
        // handleBeanData is applied before handleSchedulers here, the reverse of getKeyInfo; the
        // emitted type is ConfigImgUrl either way.
        return api.getRule().compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Observable<OpenBoxResult> openBox(int keyNum, boolean sendMessage) {
        // Checked first so that no request is made without a room; the error carries the localized
        // room_info_null text. When a room is set, its uid is sent as roomUid next to the current
        // user's uid.
        if (AvRoomDataManager.get().getCurrentRoomInfo() == null) {
            return Observable.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.room_info_null)));
        } else {
            return api.openBox(keyNum,sendMessage,
                    ModelHelper.getModel(IAuthModel.class).getCurrentUid(),
                    AvRoomDataManager.get().getCurrentRoomInfo().getUid())
                    .compose(RxHelper.handleBeanData())
                    .compose(RxHelper.handleSchedulers());
        }
    }


    private interface Api {

        @GET("box/prizes/withRate")
        Observable<ServiceResult<List<BoxRate>>> boxRate();

        @FormUrlEncoded
        @POST("box/buykey")
        Observable<ServiceResult<KeyInfo>> buyKey(@Field("keyNum") int keyNum, @Field("uid") long uid);

        @GET("box/userkey")
        Observable<ServiceResult<KeyInfo>> getKeyInfo(@Query("uid") long uid);

        @GET("box/drawrecord")
        Observable<ServiceResult<List<PrizeInfo>>> getPrizeRecord(@Query("page") int typeid, @Query("pageSize") int pageindex
                , @Query("sortType") String sortType, @Query("uid") long giveuid);

        @GET("box/prizes")
        Observable<ServiceResult<List<PrizeInfo>>> getPrizes();

        @GET("box/configimgurl")
        Observable<ServiceResult<ConfigImgUrl>> getRule();

        @FormUrlEncoded
        @POST("box/draw")
        Observable<ServiceResult<OpenBoxResult>> openBox(@Field("keyNum") int keyNum, @Field("sendMessage") boolean sendMessage
                , @Field("uid") long uid,@Field("roomUid") long roomUid);

    }

}
