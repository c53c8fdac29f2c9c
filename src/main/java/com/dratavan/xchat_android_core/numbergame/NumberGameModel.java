/*
 * Runs the room number game on the client. sendNumberGameMsg posts the chosen number to the play
 * endpoint, caches the digit images it returns, wraps the number and images in an attachment and
 * sends it as a custom room message. Each number-game message that is sent successfully goes into
 * numberQueue. UiHandler takes one entry every 150 ms and publishes it as a RoomEvent on the
 * chat-room observable, so a burst of numbers reaches listeners spaced out. The price is fetched
 * separately and cached in price, and one shared instance is reached through getInstance.
 */
package com.dratavan.xchat_android_core.numbergame;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.NumberGameAttachment;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_core.numbergame.bean.NumberGameBean;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.statistic.LogFactory;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.LogProtocol;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.dratavan.xchat_android_library.net.rxnet.callback.Callback;
import com.dratavan.xchat_android_library.utils.DateUtils;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class NumberGameModel extends BaseModel implements INumberGameModel {

    /**
     * Cached price. It stays 0 until a price request succeeds and becomes -1 if the server's price
     * text is not a whole number.
     */
    private long price = 0;
    private Api api = RxNet.create(Api.class);

    /**
     * Holds the last non-empty digit image list from the play endpoint, reused when a later play
     * response carries no images.
     */
    private List<NumberGameBean> imageList = new ArrayList<>();

    /**
     * Holds sent number-game attachments waiting to be dispatched, oldest first. addMessage
     * appends and UiHandler removes index 0.
     */
    private List<NumberGameAttachment> numberQueue = new ArrayList<>();
    private UiHandler handler;

    private void addMessage(NumberGameAttachment message) {
        // A size of one after adding means the queue was empty and no drain was running. Any
        // larger size means the scheduled drain will reach this entry on its own.
        numberQueue.add(message);
        // 只有开始派发消息的时候 需要将队列里的消息发送出去
        if (numberQueue.size() == 1) {
            handler.sendEmptyMessageDelayed(0, 150);
        }
    }

    private NumberGameModel() {
        // The no-argument Handler constructor binds to the Looper of the constructing thread,
        // which is the thread that first calls getInstance, because the holder creates the
        // instance lazily.
        handler = new UiHandler(this);
    }

    public static NumberGameModel getInstance() {
        return NumberGameModelHolder.instance;
    }

    /**
     * Any parse failure yields -1, including null or a lone minus sign. That value matches no
     * image id and becomes the price when the server text is not numeric.
     */
    private Long getLongForChar(String charAt) {
        try {
            return Long.valueOf(charAt);
        } catch (Exception e) {
            return -1L;
        }
    }

    /**
     * 解析数字消息，派发房间事件
     */
    private void parseChatRoomAttachment(CustomAttachment customAttachment) {
        // Only number-game attachments are forwarded. The event is posted with code 153 and
        // carries the attachment itself.
        if (customAttachment.getFirst() == CustomAttachment.CUSTOM_MSG_NUMBER_GAME) {//数字
            NumberGameAttachment numberGameAttachment = (NumberGameAttachment) customAttachment;
            IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent()
                    .setEvent(153)
                    .setNumberGameAttachment(numberGameAttachment));
        }
    }

    @Override
    public Single<ServiceResult<List<NumberGameBean>>> consumptionGoldAndGetNumberList(long sendNumber) {
        // Sends the current uid and ticket from the auth model, with the number as text. The
        // returned Single does nothing until it is subscribed.
        return api.consumptionGoldAndGetNumberList(String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()),
                ModelHelper.getModel(IAuthModel.class).getTicket(), String.valueOf(sendNumber));
    }

    @Override
    public List<String> getImageListForNumber(long number, List<NumberGameBean> array) {
        // Returns null, not an empty list, when no images are given.
        if (CollectionUtils2.isEmpty(array)) return null;
        // Maps each image id to its URL. If two beans share an id, the later one wins.
        Map<Long, String> map = new HashMap<>();
        for (NumberGameBean bean : array) {
            map.put(bean.getId(), bean.getNumUrl());
        }
        List<String> resultBitmap = new LinkedList<>();
        char[] numberArray = String.valueOf(number).toCharArray();
        if (numberArray.length <= 0) return null;
        // Each decimal digit is looked up as an id, in order. For 205 the keys are 2, 0 and 5,
        // giving up to three URLs in that order. A digit without a non-empty URL is skipped, and a
        // minus sign parses to -1 and is skipped the same way.
        for (char anArray : numberArray) {
            //取出数字对应的图片
            Long keyNumber = getLongForChar(String.valueOf(anArray));
            if (TextUtils.isEmpty(map.get(keyNumber))) continue;
            resultBitmap.add(map.get(keyNumber));
        }
        return resultBitmap;
    }

    @Override
    public NumberGameAttachment getNumberGameAttachment(long number, List<NumberGameBean> array) {
        // An explicitly passed list takes precedence over the cached imageList. The result is null
        // when both are empty, so callers must check it before sending.
        NumberGameAttachment numberGameAttachment =
                new NumberGameAttachment(99, 991);
        if (!CollectionUtils2.isEmpty(array)) {
            numberGameAttachment.setImageList(array);
        } else if (!CollectionUtils2.isEmpty(imageList)) {
            numberGameAttachment.setImageList(imageList);
        } else {
            //两个图片列表都为空
            return null;
        }
        numberGameAttachment.setNumber(number);
        return numberGameAttachment;
    }

    @Override
    public long getPrice() {
        // initPrice completes asynchronously, so this returns the value from an earlier finished
        // request, or 0 on the first call. The new price arrives later on the main thread.
        initPrice();
        return price;
    }

    /**
     * 返回1-99之间的随机数
     */
    @Override
    public long getRandomNumber() {
        // nextInt(99) yields 0 to 98, so adding 1 gives 1 to 99.
        return new Random().nextInt(99) + 1;
    }

    @Override
    public void initPrice() {
        // Errors are ignored and leave price unchanged. A response that is unsuccessful or has no
        // data also keeps the old value.
        api.getPrice()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult<NumberGameBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ServiceResult<NumberGameBean> value) {
                        if (value != null && value.isSuccess()) {
                            if (value.getData() != null) {
                                // The price arrives as text in the bean and is converted with
                                // getLongForChar.
                                price = getLongForChar(value.getData().getPrice());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    public void onSendRoomMessageSuccess(IMMessage msg) {
        // Non-custom messages and other custom kinds are ignored. The cast assumes that a
        // number-game first type always carries a NumberGameAttachment.
        if (msg.getMessageType() == IMMessage.MessageType.CUSTOM) {
            CustomAttachment customAttachment = (CustomAttachment) msg
                    .getAttachment();
            if (customAttachment.getFirst() == CustomAttachment.CUSTOM_MSG_NUMBER_GAME) {
                addMessage((NumberGameAttachment) customAttachment);
            }
        }
    }

    /**
     * 发送数字消息
     */
    @Override
    public void sendMessage(final NumberGameAttachment numberGameAttachment) {
        // The room is read when sending starts, so both log callbacks report the room that was
        // current at that moment.
        final RoomInfo mRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        IMNetEaseManager.get().sendCustomMessage(numberGameAttachment, new Callback<IMMessage>() {
                    @Override
                    public void onSuccess(IMMessage data) {
                        // On success the message is queued for the delayed RoomEvent dispatch and
                        // is also added to the room message list at once. A failure is only
                        // logged.
                        onSendRoomMessageSuccess(data);
                        IMNetEaseManager.get().addMessagesImmediately(data);//房间内添加消息记录
                        StatisticManager.Instance().sendAliyunLog(
                                LogFactory.create(LogProtocol.LogLevel.LEVEL_VERBOSE, LogProtocol.Topic.TOPIC_BUSINESS_LOG, LogProtocol.Event.EVENT_NUMBER_GAME_CHANNEL)
                                        .append("result", "true")
                                        .append("room_id", String.valueOf(mRoomInfo.getRoomId()))
                                        .append("numberSenderUid", String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()))
                                        .append("randomNumber", String.valueOf(numberGameAttachment.getNumber()))
                                        .append("send_time", DateUtils.getCurrentDateTime())
                        );
                    }

                    @Override
                    public void onFail(int code, String error) {
                        StatisticManager.Instance().sendAliyunLog(
                                LogFactory.create(LogProtocol.LogLevel.LEVEL_VERBOSE, LogProtocol.Topic.TOPIC_BUSINESS_LOG, LogProtocol.Event.EVENT_NUMBER_GAME_CHANNEL)
                                        .append("result", "false")
                                        .append("room_id", String.valueOf(mRoomInfo.getRoomId()))
                                        .append("numberSenderUid", String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()))
                                        .append("randomNumber", String.valueOf(numberGameAttachment.getNumber()))
                                        .append("send_time", DateUtils.getCurrentDateTime())
                        );
                    }
                }
        );
    }

    @Override
    public Single<ServiceResult<List<NumberGameBean>>> sendNumberGameMsg(long number) {
        // The side effects run in doOnSuccess, so nothing is charged, cached or sent until the
        // caller subscribes. Each subscription repeats the request.
        return consumptionGoldAndGetNumberList(number)
                .compose(new BaseModel.Transformer<>()).doOnSuccess(r -> {
                    if (r.isSuccess()) {
                        // 缓存图片列表，返回为空时使用缓存
                        if (!CollectionUtils2.isEmpty(r.getData())) {
                            // The cache is replaced only with non-empty data. An empty response
                            // reuses the previous list, and if there is no cache nothing is sent.
                            imageList.clear();
                            imageList.addAll(r.getData());
                            sendMessage(getNumberGameAttachment(number, r.getData()));
                        } else {
                            if (!CollectionUtils2.isEmpty(imageList)) {
                                sendMessage(getNumberGameAttachment(number, imageList));
                            }
                        }
                    } else {
                        // Failure code 2103 posts a RoomEvent with code 16. Other failures reach
                        // the caller without side effects.
                        if (r.getCode() == 2103) {
                            IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(16));
                        }
                    }
                });
    }

    private interface Api {
        /**
         * 获取价格
         */
        @GET("room/game/number/price")
        Single<ServiceResult<NumberGameBean>> getPrice();

        /**
         * 消费金币，获得数字列表
         */
        @POST("room/game/number/play")
        Single<ServiceResult<List<NumberGameBean>>> consumptionGoldAndGetNumberList(@Query("uid") String uid,
                                                                                    @Query("ticket") String ticket,
                                                                                    @Query("randomNumber") String randomNumber);
    }

    private static class NumberGameModelHolder {
        /**
         * Class initialisation creates this instance once, on the first getInstance call.
         */
        private static final NumberGameModel instance = new NumberGameModel();
    }

    /**
     * 每隔150ms派发队列中的第一条数字消息
     */
    private static class UiHandler extends Handler {
        /**
         * Held weakly, so handleMessage returns without work once the model has been collected.
         */
        WeakReference<NumberGameModel> mReference;

        UiHandler(NumberGameModel dialog) {
            mReference = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            NumberGameModel outer = mReference.get();
            if (outer == null) return;
            super.handleMessage(msg);
            // One entry is dispatched per tick. Rescheduling happens only while entries remain, so
            // the drain stops when the queue is empty and addMessage restarts it on the next add.
            if (outer.numberQueue.size() > 0) {
                CustomAttachment customAttachment = outer.numberQueue.remove(0);
                if (customAttachment != null) {
                    outer.parseChatRoomAttachment(customAttachment);
                }
            }
            if (outer.numberQueue.size() > 0) {
                sendEmptyMessageDelayed(0, 150);
            }
        }
    }
}
