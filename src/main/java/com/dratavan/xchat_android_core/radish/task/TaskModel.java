/*
 * Implements the task operations as HTTP calls through an Api interface created by RxNet, sending
 * the current user's uid from the auth model with every request. The two list calls pass the
 * response through RxHelper.handleCommon with an ArrayList supplier. The prize claim turns the
 * server result into a localized success message or an error, and on success posts an event so
 * other parts can react.
 */
package com.dratavan.xchat_android_core.radish.task;

import com.google.gson.JsonElement;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.radish.IRadishModel;
import com.dratavan.xchat_android_core.radish.event.ReceivePrizeEvent;
import com.dratavan.xchat_android_core.radish.task.bean.TaskInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.http.POST;
import retrofit2.http.Query;

public class TaskModel extends BaseModel implements ITaskModel {

    /**
     * One request proxy per TaskModel instance, built from the annotated Api interface below.
     */
    private final Api api = RxNet.create(Api.class);


    @Override
    public Observable<List<TaskInfo>> getAchievementTaskList() {
        // ArrayList::new is the list supplier handed to handleCommon, typed explicitly as
        // List<TaskInfo>.
        return api.requestAchievementTaskList(ModelHelper.getModel(IAuthModel.class).getCurrentUid()).compose(RxHelper.<List<TaskInfo>>handleCommon(ArrayList::new));
    }

    @Override
    public Observable<List<TaskInfo>> getTaskList() {
        return api.requestTaskList(ModelHelper.getModel(IAuthModel.class).getCurrentUid()).compose(RxHelper.<List<TaskInfo>>handleCommon(ArrayList::new));
    }

    /**
     * The request sends only uid and configId; type is used afterwards, to decide whether the
     * radish wallet is refreshed after a successful claim.
     */
    @Override
    public Observable<String> receivePrice(long configId, final int type) {
        return api.receivePrice(ModelHelper.getModel(IAuthModel.class).getCurrentUid(), configId)
                .compose(RxHelper.<ServiceResult<JsonElement>>handleSchAndExce())
                .flatMap(new Function<ServiceResult<JsonElement>, Observable<String>>() {
                    @Override
                    public Observable<String> apply(@NonNull ServiceResult<JsonElement> result) throws Exception {
                        // On success a ReceivePrizeEvent is posted before the success string is
                        // emitted, so listeners see it even if the caller ignores the message.
                        if (result.isSuccess()) {
                            //领取成功
                            EventBus.getDefault().post(new ReceivePrizeEvent());
                            // Type 12 also starts a wallet refresh that is subscribed with no
                            // consumers, so its result is not used here.
                            if (type == 12) {
                                ModelHelper.getModel(IRadishModel.class).updateRadishWallet().subscribe();
                            }
                            return Observable.just(BasicConfig.INSTANCE.getString(R.string.getting_success));
                        }
                        // Code 30001 becomes a plain Throwable whose message is "30001", letting
                        // callers match it by message; any other failure gets the error built by
                        // createThrowable.
                        if (result.getCode() == 30001) {
                            //30001错误码单独处理
                            return Observable.error(new Throwable("30001"));
                        }
                        return Observable.error(RxHelper.createThrowable(result));
                    }
                });
    }


    /**
     * Every endpoint is a POST with uid and configId sent as query parameters, and every response
     * is wrapped in ServiceResult.
     */
    private interface Api {

        /**
         * 获取任务列表
         */
        @POST("/mission/list")
        Observable<ServiceResult<List<TaskInfo>>> requestTaskList(@Query("uid") long uid);

        /**
         * 成就任务列表
         */
        @POST("/mission/achievement/list")
        Observable<ServiceResult<List<TaskInfo>>> requestAchievementTaskList(@Query("uid") long uid);

        /**
         * 领取奖品
         */
        @POST("/mission/receive")
        Observable<ServiceResult<JsonElement>> receivePrice(@Query("uid") long uid, @Query("configId") long configId);
    }
}
