/*
 * Drives seat, chat and screen actions in a party room for a MicQueueView. Each public method
 * except toggleCloseScreen first reads the current room from AvRoomDataManager and returns
 * silently when there is none, then calls HomePartyModel, IAvRoomModel or the IM managers. Seat
 * lock and unlock each keep a boolean gate that drops a second request until the first one's
 * callback has run. Seat clicks branch on the caller's role: owners and admins get the occupant
 * dialog, while ordinary members are checked against seat locks and the mic queue before the view
 * is told to show seat state. The Rx chains here are composed with bindUntilEvent(DESTROY),
 * bindToLifecycle or the error-handling RxHelper transformer before subscribing, except
 * reportRoomEntry's chain, which is subscribed directly.
 */
package com.dratavan.selnerex.avroom.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.room.view.MicQueueView;
import com.dratavan.selnerex.ui.widget.BindPhoneHelper;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.MicroQueueInfo;
import com.dratavan.xchat_android_core.bean.response.RoomMicroInfo;
import com.dratavan.xchat_android_core.im.custom.bean.RoomInfoAttachment;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.module_im.IIMManager;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_core.module_im.bean.message.impl.CustomMessage;
import com.dratavan.xchat_android_core.module_im.bean.message.impl.ImageMessage;
import com.dratavan.xchat_android_core.module_im.bean.message.impl.TextMessage;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.model.HomePartyModel;
import com.dratavan.xchat_android_core.room.model.inteface.IAvRoomModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.base.PresenterEvent;
import com.dratavan.xchat_android_library.net.rxnet.callback.Callback;
import com.dratavan.xchat_android_library.utils.IntUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.log.MLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class HomePartyPresenter extends BaseMvpPresenter<MicQueueView> {
    private final HomePartyModel homePartyModel;
    /**
     * Gate for lockMic. It is true while no lock request is outstanding, set false just before the
     * call and set back to true in both callbacks, so repeated taps during a request are ignored.
     */
    private boolean micLockPending = true;
    /**
     * Gate for unlockMic, with the same in-flight rule as micLockPending, but it is only closed
     * when the caller passes the owner or admin check.
     */
    private boolean unlockPending = true;
    /**
     * Used by reportRoomEntry and upMic; loadMicQueue asks ModelHelper for its own instance.
     */
    private final IAvRoomModel avRoomModel;

    public HomePartyPresenter() {
        homePartyModel = new HomePartyModel();
        avRoomModel = ModelHelper.getModel(IAvRoomModel.class);
    }

    /**
     * 座位上锁
     */
    public void lockMic(int micPosition) {
        // The room check comes before the gate is closed, so a missing room returns without
        // leaving micLockPending false.
        if (!micLockPending) return;
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) return;
        micLockPending = false;
        String roomUid = String.valueOf(roomInfo.getUid());
        // The room uid goes to the model as a string, together with the current auth ticket; both
        // callbacks only log and reopen the gate.
        homePartyModel.lockMicroPhone(micPosition, roomUid, ModelHelper.getModel(IAuthModel.class).getTicket(), new Callback<String>() {
            @Override
            public void onSuccess(String uid) {
                MLog.debugDefaultTag("用户%1$s锁坑成功: %2$s", roomUid, uid);
                micLockPending = true;
            }

            @Override
            public void onFail(int code, String error) {
                MLog.debugDefaultTag("用户%1$s锁坑失败: %2$s", roomUid, error);
                micLockPending = true;
            }
        });
    }

    /**
     * 座位开麦
     */
    public void openMic(final int micPosition) {
        final RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) return;
        // Unlike lockMic there is no gate, so every call sends its own request; the room uid is
        // passed as the raw value, not a string.
        homePartyModel.openMicroPhone(micPosition, roomInfo.getUid(), new Callback<String>() {
            @Override
            public void onSuccess(String uid) {
                MLog.debugDefaultTag("用户%1$s开麦成功: %2$s", String.valueOf(roomInfo.getUid()), uid);
            }

            @Override
            public void onFail(int code, String error) {
                MLog.debugDefaultTag("用户%1$s开麦失败: %2$s", String.valueOf(roomInfo.getUid()), error);
            }
        });
    }

    /**
     * 座位解锁
     */
    public void unlockMic(int micPosition) {
        if (!unlockPending) return;
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) return;
        String roomUid = String.valueOf(roomInfo.getUid());
        //判断当前用户是否是房主或房管
        if (AvRoomDataManager.get().isRoomAdmin() || AvRoomDataManager.get().isRoomOwner(String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()))) {
            // The gate closes only inside the owner or admin branch; for any other user the method
            // does nothing and unlockPending stays true.
            unlockPending = false;
            // This uses the Rx form of the model call, bound to DESTROY; both the success and the
            // error consumer log and reopen the gate.
            homePartyModel.unLockMicroPhone(micPosition, roomUid, ModelHelper.getModel(IAuthModel.class).getTicket())
                    .compose(this.<String>bindUntilEvent(PresenterEvent.DESTROY))
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String uid) throws Exception {
                            MLog.debugDefaultTag("用户%1$s解麦成功: %2$s", roomUid, uid);
                            unlockPending = true;
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            MLog.debugDefaultTag("用户%1$s解麦失败: %2$s", roomUid, throwable.getMessage());
                            unlockPending = true;
                        }
                    });
        }
    }

    /**
     * 麦序的点击事件
     */
    public void onMicPositionClick(int micPosition, RoomMicroInfo micMemberInfo) {
        // 首先判断是否在房间内
        if (AvRoomDataManager.get().getCurrentRoomInfo() == null) return;
        // Without seat info there is neither a position nor a lock state to act on, so the click
        // is dropped.
        if (micMemberInfo == null) return; //不应该为空
        // The seat index used from here on comes from micMemberInfo.
        int position = micMemberInfo.getPosition();
        String uid = String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid());
        // Owners and admins, checked by the current uid, always get the occupant dialog, even for
        // locked seats.
        if (AvRoomDataManager.get().isRoomOwner(uid) || AvRoomDataManager.get().isRoomAdmin(uid)) {
            showMicMemberDialog(position, Long.parseLong(uid));
        } else { //普通成员
            // For an ordinary member a locked seat ends the click. A toast appears only when the
            // room is in queuing mode: one tip if the member is already on a mic, another if not.
            if (micMemberInfo.isMicLock()) { //已经上锁
                if (AvRoomDataManager.get().isQueuingMicro()) {
                    // 您已经在麦上或取消排麦后才能上麦
                    String tip = AvRoomDataManager.get().isOnMic(ModelHelper.getModel(IAuthModel.class).getCurrentUid())
                            ? BasicConfig.INSTANCE.getString(R.string.you_already_on_the_wheat)
                            : BasicConfig.INSTANCE.getString(R.string.want_to_go_wheat_must_arrange_to_wheat);
                    ToastUtils.show(tip);
                }
                return;
            }
            // 排麦情况下, 如果我在排麦列表, 提示取消排麦
            if (AvRoomDataManager.get().isQueuingMicro() && AvRoomDataManager.get().myIsInQueue) {
                // 如果要上麦, 需要先取消排麦
                ToastUtils.show(BasicConfig.INSTANCE.getString(R.string.want_to_go_wheat_must_cancel));
                return;
            }
            // Reached only by an ordinary member on an unlocked seat who is not held back by the
            // queue; the view gets the seat, the member's uid and false.
            getMvpView().showMicState(position, uid, false);
        }
    }

    /**
     * 座位闭麦
     */
    public void closeMic(int micPosition) {
        // 首先判断是否在房间内
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) return;
        // Like openMic this has no in-flight gate and only logs the outcome.
        homePartyModel.closeMicroPhone(micPosition, roomInfo.getUid(), new Callback<String>() {
            @Override
            public void onSuccess(String uid) {
                MLog.debugDefaultTag("用户%1$s闭麦成功: %2$s", String.valueOf(roomInfo.getUid()), uid);
            }

            @Override
            public void onFail(int code, String error) {
                MLog.debugDefaultTag("用户%1$s闭麦失败: %2$s", String.valueOf(roomInfo.getUid()), error);
            }
        });
    }

    /**
     * 发送房间消息
     */
    @SuppressLint("CheckResult")
    public void sendRoomTextMessage(String content) {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        // An empty or null content string, or having no room, sends nothing.
        if (roomInfo == null || TextUtils.isEmpty(content)) return;
        // The text message is marked as a chatroom session whose target id is the room uid as a
        // string.
        IMMessage imMessageComing = TextMessage.create(content);
        imMessageComing.setSessionType(IMMessage.SessionType.CHATROOM);
        imMessageComing.setTargetId(String.valueOf(roomInfo.getUid()));
        IMNetEaseManager.get().sendMessageSingle(imMessageComing)
                .compose(RxHelper.<IMMessage>handleSchAndExce())
                .compose(this.<IMMessage>bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(new BiConsumer<IMMessage, Throwable>() {
                    @Override
                    public void accept(IMMessage message, Throwable throwable) throws Exception {
                        // The BiConsumer gets either the sent message or a throwable; only the
                        // failure is logged without further action.
                        if (throwable != null) {
                            MLog.debugDefaultTag("发送房间信息失败:" + throwable.getMessage());
                        } else {
                            // On success the sent message is handed to addMessagesImmediately as
                            // well as logged.
                            IMNetEaseManager.get().addMessagesImmediately(message);
                            MLog.debugDefaultTag("发送房间信息成功:" + message);
                        }
                    }
                });
    }

    /**
     * 进入房间后, 通知服务端当前用户已进入房间, 返回的信息不用处理
     */
    public void reportRoomEntry() {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) return;
        long myUid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        // The entry report's result is discarded; delay only holds back the emission by one second
        // before it is observed on the main thread.
        avRoomModel.userRoomIn(String.valueOf(myUid), roomInfo.getUid())
                .delay(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Looks up whoever holds the given seat; an empty seat or a detached view shows nothing.
     */
    private void showMicMemberDialog(final int micPosition, final long currentLoginUserUid) {
        // 先判断该麦序是否有人
        RoomMicroInfo micQueueMember = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPosition);
        if (micQueueMember == null) return;
        if (getMvpView() != null)
            getMvpView().showMicInfo(micQueueMember, micPosition, currentLoginUserUid);
    }

    /**
     * 上麦
     */
    @SuppressLint("CheckResult")
    public void upMic(int position, String uid, boolean hasMic) {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) return;
        // The bind-phone check gets a null context when no view is attached; a false result stops
        // the mic request.
        if (!BindPhoneHelper.checkBindPhone(getMvpView() == null ? null : getMvpView().getActivityContext())) {
            return;
        }
        // uid is parsed to an int by IntUtils.parse, and the third argument is the negation of
        // hasMic, so hasMic = true sends false.
        avRoomModel.upMic(IntUtils.parse(uid), position, !hasMic)
                .compose(this.<MicroQueueInfo>bindUntilEvent(PresenterEvent.DESTROY))
                .doOnSubscribe(new Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                        // Before the request starts, the view shows loading and clears its queue
                        // display.
                        if (getMvpView() == null) return;
                        getMvpView().showLoading();
                        getMvpView().clearMicQueue();
                    }
                })
                .subscribe(new BiConsumer<MicroQueueInfo, Throwable>() {
                    @Override
                    public void accept(MicroQueueInfo micQueueInfo, Throwable throwable) throws Exception {
                        if (getMvpView() == null) return;
                        // On error the message is shown and the uid is removed from the mic
                        // display; on success the returned queue and the user are shown. Either
                        // way the queue is then hidden and refreshed.
                        if (throwable != null) {
                            getMvpView().showMicMessage(throwable.getMessage());
                            getMvpView().removeMic(uid);
                        } else {
                            getMvpView().showMicQueue(micQueueInfo);
                            getMvpView().showMicUser(uid);
                        }
                        getMvpView().hideMicQueue();
                        getMvpView().refreshMicQueue();
                    }
                });
    }

    /**
     * 发送房间图片消息
     */
    @SuppressLint("CheckResult")
    public void sendImageMessage(String imagePath) {
        RoomInfo room = AvRoomDataManager.get().getCurrentRoomInfo();
        if (room == null || TextUtils.isEmpty(imagePath)) return;
        // The message is marked as a chatroom image targeting the room uid; the path must be
        // non-empty.
        IMMessage uploadImage = ImageMessage.create(null, imagePath, true);
        uploadImage.setSessionType(IMMessage.SessionType.CHATROOM);
        uploadImage.setTargetId(String.valueOf(room.getUid()));
        uploadImage.setMessageType(IMMessage.MessageType.IMAGE);
        // This goes through IIMManager rather than IMNetEaseManager.sendMessageSingle; as with
        // text, a successful message is handed to addMessagesImmediately.
        IIMManager.getInstance().sendMessage(uploadImage)
                .compose(RxHelper.<IMMessage>handleSchAndExce())
                .compose(this.<IMMessage>bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(new BiConsumer<IMMessage, Throwable>() {
                    @Override
                    public void accept(IMMessage message, Throwable throwable) throws Exception {
                        if (throwable != null) {
                            MLog.debugDefaultTag("发送房间信息失败:" + throwable.getMessage());
                        } else {
                            IMNetEaseManager.get().addMessagesImmediately(message);
                        }
                    }
                });
    }

    /**
     * 拉排麦列表
     */
    @SuppressLint("CheckResult")
    public void loadMicQueue() {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) return;
        ModelHelper.getModel(IAvRoomModel.class)
                .getMicroQueueInfo(roomInfo.getUid())
                .compose(this.<MicroQueueInfo>bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(new BiConsumer<MicroQueueInfo, Throwable>() {
                    @Override
                    public void accept(MicroQueueInfo micQueueInfo, Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * 管理员关屏
     *
     * @param showToast true: 关屏, false: 开屏
     */
    public void toggleCloseScreen(boolean showToast) {
        String toastText;
        // Only when true is the first message from IMNetEaseManager sent again through IIMManager,
        // with its result ignored; both branches just pick the text for the notice.
        if (showToast) {
            IMMessage message = IMNetEaseManager.get().getFirstMessageContent();
            IIMManager.getInstance().sendMessage(message)
                    .compose(HomePartyPresenter.this.<IMMessage>bindUntilEvent(PresenterEvent.DESTROY))
                    .subscribe(new BiConsumer<IMMessage, Throwable>() {
                        @Override
                        public void accept(IMMessage imMessage, Throwable throwable) throws Exception {

                        }
                    });
            toastText = BasicConfig.INSTANCE.getAppContext().getString(R.string.admin_closed_screen);
        } else {
            toastText = BasicConfig.INSTANCE.getAppContext().getString(R.string.admin_opened_screen);
        }
        // Both branches build the same custom attachment, differing only in its text, and pass it
        // to addCloseScreenMessages rather than to a send call.
        RoomInfoAttachment roomInfoAttachment = new RoomInfoAttachment(20, 203);
        roomInfoAttachment.setText(toastText);
        IMMessage message = CustomMessage.create(roomInfoAttachment);
        IMNetEaseManager.get().addCloseScreenMessages(message);
    }

}
