/*
 * Adapts the Rong IM SDK to the app's generic IM manager contract by turning SDK callbacks into
 * RxJava Singles, listener calls and notify events carrying IMMessage objects. initSdk must run
 * first: it configures logging, server info, push, message templates, custom message types and the
 * receive listener. Incoming SDK messages are diverted to the PbPush core when they qualify; all
 * others are converted through imMessageConverter and handed to notifyMessage on the main thread.
 * connect, sendMessage, chat-room, delete and do-not-disturb calls each wrap one SDK call and map
 * SDK error codes into ImCodeException or plain Throwable failures.
 */
package com.dratavan.xchat_android_core.module_im;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nim.uikit.api.NimUIKit;
import com.dratavan.xchat_android_core.Constants;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_core.module_im.conversation.ImRecentManager;
import com.dratavan.xchat_android_core.module_im.conversation.impl.RongRecentManager;
import com.dratavan.xchat_android_core.module_im.convert.IImMessageConverter;
import com.dratavan.xchat_android_core.module_im.convert.IImReceivedStatusConverter;
import com.dratavan.xchat_android_core.module_im.convert.impl.RongImMessageConverter;
import com.dratavan.xchat_android_core.module_im.exception.ImCodeException;
import com.dratavan.xchat_android_core.module_im.extension.PluginModel;
import com.dratavan.xchat_android_core.module_im.extension.SealExtensionModule;
import com.dratavan.xchat_android_core.module_im.im.impl.FriendFollowMessageContent;
import com.dratavan.xchat_android_core.module_im.im.impl.RongActivityMessageContent;
import com.dratavan.xchat_android_core.module_im.im.impl.RongAppSystemLevelMessageContent;
import com.dratavan.xchat_android_core.module_im.im.impl.RongAssistantImageMessageContent;
import com.dratavan.xchat_android_core.module_im.im.impl.RongAssistantMessageContent;
import com.dratavan.xchat_android_core.module_im.im.impl.RongChatRoomMessageContent;
import com.dratavan.xchat_android_core.module_im.im.impl.RongChatRoomMicroQueueMessageContent;
import com.dratavan.xchat_android_core.module_im.im.impl.RongCustomMessageContent;
import com.dratavan.xchat_android_core.module_im.im.impl.RongCustonNotiSubRoomTipMessageContent;
import com.dratavan.xchat_android_core.module_im.im.impl.RongGiftMessageContent;
import com.dratavan.xchat_android_core.module_im.im.impl.RongGlobalUserNoticeMessageContent;
import com.dratavan.xchat_android_core.module_im.im.impl.RongInAppShareMessageContent;
import com.dratavan.xchat_android_core.module_im.im.impl.RongLevelUpMessageContent;
import com.dratavan.xchat_android_core.module_im.im.impl.RongNotificationMessageContent;
import com.dratavan.xchat_android_core.module_im.im.impl.RongOpenRoomMessageContent;
import com.dratavan.xchat_android_core.module_im.im.impl.RongPublicGameMessageContent;
import com.dratavan.xchat_android_core.module_im.im.impl.RongPublicTextMessageContent;
import com.dratavan.xchat_android_core.module_im.im.impl.RongRocketGameNoticeMessageContent;
import com.dratavan.xchat_android_core.module_im.im.impl.RongRoomSysMsgContent;
import com.dratavan.xchat_android_core.module_im.im.impl.RongSignMessageContent;
import com.dratavan.xchat_android_core.module_im.provider.ConversationImageItemProvider;
import com.dratavan.xchat_android_core.module_im.provider.ConversationTextItemProvider;
import com.dratavan.xchat_android_core.module_im.provider.ConversationVoiceItemProvider;
import com.dratavan.xchat_android_core.module_im.provider.PublicTextItemProvider;
import com.dratavan.xchat_android_core.module_im.user.InfoManager;
import com.dratavan.xchat_android_core.module_im.user.impl.RongInfoManager;
import com.dratavan.xchat_android_core.pb.IPbPushCore;
import com.dratavan.xchat_android_core.pb.PbPushMessageContent;
import com.dratavan.xchat_android_library.coremanager.CoreManager;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.log.MLog;

import io.reactivex.Single;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import io.rong.push.RongPushClient;
import io.rong.push.pushconfig.PushConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class RongIMManager extends IIMManager<io.rong.imlib.model.Message, Conversation, Conversation.ConversationType, Message.ReceivedStatus> {

    /**
     * Listener for the connect attempt in flight; the SDK callbacks read this field rather than
     * the connect parameter, and either callback clears it so it is told at most once.
     */
    private LoginResult loginResult;
    /**
     * Bound to the main looper so PbPush delivery and received-message notification run on the UI
     * thread, whatever thread the SDK calls back on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Swaps the SDK's default input-bar extension for a SealExtensionModule built from the given
     * plugin items.
     */
    private void initExtensionModules(Context context, List<PluginModel> items) {
        // A null list from the manager means nothing is unregistered, but the custom module is
        // still registered below.
        List<IExtensionModule> defaultModules = RongExtensionManager.getInstance()
                .getExtensionModules();
        // Matching modules are collected first and unregistered in a second loop, so the
        // unregister calls do not run while iterating the list the manager returned.
        List<IExtensionModule> moduleList = new ArrayList<>();
        if (defaultModules != null) {
            for (IExtensionModule module : defaultModules) {
                if (module instanceof DefaultExtensionModule) {
                    moduleList.add(module);
                }
            }
            //移除默认模块
            if (!CollectionUtils2.isEmpty(moduleList)) {
                for (IExtensionModule module : moduleList) {
                    RongExtensionManager.getInstance().unregisterExtensionModule(module);
                }
            }
        }
        // 注册自定义扩展模块
        IExtensionModule extensionModule = new SealExtensionModule(context, items);
        RongExtensionManager.getInstance().registerExtensionModule(extensionModule);
    }

    /**
     * Registers the four conversation item providers; the voice provider is the only one that
     * takes a context, here the inherited context field rather than a parameter.
     */
    private void initItemProvider() {
        // 文本消息
        RongIM.registerMessageTemplate(new ConversationTextItemProvider());
        // 图片消息
        RongIM.registerMessageTemplate(new ConversationImageItemProvider());
        // 语音消息
        RongIM.registerMessageTemplate(new ConversationVoiceItemProvider(context));
        // 房间公屏消息(文本消息)
        RongIM.registerMessageTemplate(new PublicTextItemProvider());
    }

    /**
     * The push config enables FCM and sets nothing else, so any other push channel keeps whatever
     * default the SDK applies.
     */
    private void initPush(Context context) {
        PushConfig config = new PushConfig.Builder()
                .enableFCM(true)
                .build();
        RongPushClient.setPushConfig(config);
    }

    /**
     * 处理 PbPush 推送消息，已处理则返回 true
     */
    private boolean receivedPbMessage(Message message) {
        // Null messages, other object names, and non-text content all return false, which sends
        // the message on to the normal conversion path in onReceived.
        if (message != null) {
            if ("DC:PbPushMessage".equals(message.getObjectName())) {
                // Current UTC time in milliseconds, compared against the SDK's sent time; a
                // message older than Constants.PK_PUSH_TIME is dropped from PbPush handling.
                long curTime = Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis(); // 当前时间
                if (curTime - message.getSentTime() > Constants.PK_PUSH_TIME) { // 推送超时，直接抛弃
                    // An expired PbPush message is not consumed here: onReceived then converts and
                    // notifies it like any other message.
                    return false;
                }
                if (message.getContent() instanceof TextMessage) {
                    TextMessage textMessage = (TextMessage) message.getContent();
                    // The text body is handed to IPbPushCore on the main thread; the method
                    // returns true immediately, before that posted call runs.
                    handler.post(() ->
                            CoreManager.get(IPbPushCore.class).onReceviedPbPush(textMessage.getContent()));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Registers every custom content class with the SDK, 21 in all, including
     * PbPushMessageContent; a new custom message type needs its own line here.
     */
    private void registerCustomMessageContent() {
        RongIM.registerMessageType(RongCustomMessageContent.class);
        RongIM.registerMessageType(RongGiftMessageContent.class);
        RongIM.registerMessageType(RongNotificationMessageContent.class);
        RongIM.registerMessageType(RongPublicTextMessageContent.class);
        RongIM.registerMessageType(RongAssistantMessageContent.class);
        RongIM.registerMessageType(RongAssistantImageMessageContent.class);
        RongIM.registerMessageType(RongSignMessageContent.class);
        RongIM.registerMessageType(RongInAppShareMessageContent.class);
        RongIM.registerMessageType(RongLevelUpMessageContent.class);
        RongIM.registerMessageType(RongOpenRoomMessageContent.class);
        RongIM.registerMessageType(RongChatRoomMessageContent.class);
        RongIM.registerMessageType(RongPublicGameMessageContent.class);
        RongIM.registerMessageType(RongRoomSysMsgContent.class);
        RongIM.registerMessageType(RongRocketGameNoticeMessageContent.class);
        RongIM.registerMessageType(RongChatRoomMicroQueueMessageContent.class);
        RongIM.registerMessageType(RongGlobalUserNoticeMessageContent.class);
        RongIM.registerMessageType(RongAppSystemLevelMessageContent.class);
        RongIM.registerMessageType(FriendFollowMessageContent.class);
        RongIM.registerMessageType(RongActivityMessageContent.class);
        RongIM.registerMessageType(RongCustonNotiSubRoomTipMessageContent.class);
        RongIM.registerMessageType(PbPushMessageContent.class);
    }

    @Override
    public void connect(String token, final LoginResult loginResult) {
        // Stored before connecting so the anonymous callback can reach it; a second connect before
        // the first completes replaces it, and the first callback to finish reports to the newer
        // listener and clears it.
        this.loginResult = loginResult;
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String rongIMToken) {
                // The null check guards against the field having been cleared by an earlier
                // callback or set to null by the caller.
                if (RongIMManager.this.loginResult != null) {
                    RongIMManager.this.loginResult.onSuccess(rongIMToken);
                }
                RongIMManager.this.loginResult = null;
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode connectionErrorCode) {
                // An already-existing connection counts as success, but the listener gets the
                // localized im_login_success string instead of an SDK token.
                if (connectionErrorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONNECTION_EXIST)) {
                    if (RongIMManager.this.loginResult != null) {
                        RongIMManager.this.loginResult.onSuccess(NimUIKit.getString(R.string.im_login_success));
                    }
                } else if (connectionErrorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT)) {
                    if (RongIMManager.this.loginResult != null) {
                        RongIMManager.this.loginResult.onTokenError();
                    }
                } else {
                    if (RongIMManager.this.loginResult != null) {
                        // Other errors pass the numeric connection code and look up its message
                        // via RongIMClient.ErrorCode.valueOf on that same number.
                        RongIMManager.this.loginResult.onFail(connectionErrorCode.getValue(),
                                RongIMClient.ErrorCode.valueOf(connectionErrorCode.getValue()).getMessage());
                    }
                }
                RongIMManager.this.loginResult = null;
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
            }
        });
    }

    @Override
    public io.reactivex.Single<Boolean> deleteMessage(int messageId) {
        // Nothing is deleted until subscription; the single id is wrapped in a one-element array
        // because the SDK deletes by id array.
        return io.reactivex.Single.create(emitter -> {
            int[] mIds = new int[]{messageId};
            RongIMClient.getInstance().deleteMessages(mIds, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean ret) {
                    // Only a true result notifies listeners of the deletion and emits success;
                    // false becomes an error carrying the failed_try_again string.
                    if (ret) {
                        RongIMManager.this.notifyDeleteMessage(messageId);
                        emitter.onSuccess(ret);
                    } else {
                        emitter.onError(new Throwable(BasicConfig.INSTANCE.getString(R.string.failed_try_again)));
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {
                    // SDK failures keep their numeric code in ImCodeException so subscribers can
                    // branch on it.
                    emitter.onError(new ImCodeException(e.getValue(), e.getMessage()));
                }
            });
        });
    }

    @Override
    public Single<Boolean> exitChatRoom(final String roomId) {
        // Emits true when the SDK confirms leaving the room; failures become ImCodeException with
        // the SDK code and message.
        return Single.create(e -> RongIMClient.getInstance().quitChatRoom(roomId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                e.onSuccess(true);
                MLog.info("TEST", "exit chat room success roomId=" + roomId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                MLog.info("TEST", "exit chat room fail roomId=" + roomId + "errorCode=" + errorCode.getMessage());
                e.onError(new ImCodeException(errorCode.getValue(), errorCode.getMessage()));
            }
        }));
    }

    /**
     * The converter and the received-status converter are the same RongImMessageConverter
     * singleton.
     */
    @Override
    public IImMessageConverter<io.rong.imlib.model.Message, Conversation, Conversation.ConversationType> generateConverter() {
        return RongImMessageConverter.getInstance();
    }

    @Override
    public InfoManager generateInfoManager() {
        return RongInfoManager.get();
    }

    @Override
    public IImReceivedStatusConverter<Message.ReceivedStatus> generateReceivedConverter() {
        return RongImMessageConverter.getInstance();
    }

    @Override
    public ImRecentManager generateRecentManager() {
        return RongRecentManager.getInstance();
    }

    //获取免打扰设置
    @Override
    public io.reactivex.Single<Boolean> getConversationNotificationStatus(IMMessage.SessionType sessionType, String targetId) {
        // Emits true only when the SDK reports DO_NOT_DISTURB and false for any other non-null
        // status.
        return io.reactivex.Single.create(emitter -> {
            // The app's session type is mapped to a Rong conversation type through the inherited
            // imMessageConverter.
            RongIM.getInstance().getConversationNotificationStatus(imMessageConverter.getConversationType(sessionType), targetId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                @Override
                public void onSuccess(Conversation.ConversationNotificationStatus result) {
                    if (result != null) {
                        emitter.onSuccess(result == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB);
                    } else {
                        // A null status from the SDK becomes an error with the no_data string
                        // rather than a false result.
                        emitter.onError(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_data)));
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    // Unlike most methods here, failures are a plain Throwable whose message is
                    // the SDK code and message joined by a colon, for example "code:message".
                    emitter.onError(new Throwable(errorCode.getValue() + ":" + errorCode.getMessage()));
                }
            });
        });
    }

    /**
     * Only configures extension modules; call it after initSdk has initialised the SDK.
     */
    @Override
    public void initPlugins(Context context, List<PluginModel> items) {
        // 初始化插件功能
        initExtensionModules(context, items);
    }

    @Override
    public void initSdk(Context context, String appKey, boolean isBackdoor) {
        // Log level, file size limit and log init are applied before RongIM.init so SDK
        // initialisation is already logged.
        io.rong.common.rlog.RLog.setLogLevel(4);
        io.rong.common.rlog.RLog.setFileMaxSize(512 * 1024);
        io.rong.common.rlog.RLog.init(context, appKey, "4.0.3");
        // Server info is overridden only when isBackdoor is false, and before RongIM.init runs.
        if (!isBackdoor) {
            RongIM.setServerInfo("navsg01-glb.ronghub.com", "up.qbox.me");
        }
        // 初始化融云
        RongIM.init(context, appKey);
        // Push config, templates and message types are set up right after init and before the
        // receive listener is installed.
        initPush(context);
        // 初始化组件
        initItemProvider();
        // 注册自定义消息
        registerCustomMessageContent();
        // 设置接收消息监听
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(final Message message, int i, boolean hasPackage, boolean offline) {

                // A message consumed by the PbPush path returns true and never reaches
                // notifyMessage.
                if (receivedPbMessage(message)) {
                    return true;
                }


                // Conversion and notification are posted to the main thread, so onReceived returns
                // false before listeners see the message.
                handler.post(() -> {
                    IMMessage imMessage = imMessageConverter.convert(message);
                    notifyMessage(imMessage);
                    // The null check only guards the log line; conversion and notifyMessage have
                    // already run with whatever message the SDK passed.
                    if (message != null)
                        MLog.info("message receive", imMessage + "");
                });
                return false;
            }
        });
    }

    @Override
    public Single<Boolean> joinChatRoom(String roomId) {
        // Emits true once the SDK confirms joining; failures become ImCodeException carrying the
        // SDK code and message.
        return Single.create(e -> RongIMClient.getInstance().joinChatRoom(roomId, -1, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                e.onSuccess(true);
                MLog.info("TEST", "join chat room success roomId=" + roomId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                MLog.info("TEST", "join chat room fail roomId=" + roomId + "errorCode=" + errorCode.getMessage());
                e.onError(new ImCodeException(errorCode.getValue(), errorCode.getMessage()));
            }

        }));

    }

    @Override
    public void logout() {
        // Only the SDK logout is called; listeners and the stored loginResult are left as they
        // are.
        RongIM.getInstance().logout();
    }

    /**
     * Instantiates the provider class through its public no-argument constructor and registers it
     * as a message template.
     */
    @Override
    public void registerMessageTemplate(Class<? extends IContainerItemProvider.MessageProvider> cls) {
        try {
            RongIM.registerMessageTemplate(cls.getConstructor().newInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public io.reactivex.Single<IMMessage> sendMessage(IMMessage imMessage) {
        // The SENDING status and its notification happen when sendMessage is called, before and
        // regardless of subscription.
        imMessage.setSentStatus(IMMessage.SentStatus.SENDING);
        notifySendMessage(imMessage);
        // The SDK send starts only on subscription, on the io scheduler, and results are delivered
        // on the Android main thread.
        return Single.<IMMessage>create(emitter -> {
            // The app message is converted back to an SDK message; image messages take the image
            // send path, all other types the generic one.
            io.rong.imlib.model.Message tempMessage = imMessageConverter.deconvert(imMessage);
            if (imMessage.getMessageType() == IMMessage.MessageType.IMAGE) {
                // The message's recent-content text and an empty string go to the SDK as its
                // second and third arguments.
                RongIM.getInstance().sendImageMessage(tempMessage, imMessage.getRecentContent(), "", new RongIMClient.SendImageMessageCallback() {
                    @Override
                    public void onAttached(io.rong.imlib.model.Message message) {

                    }

                    @Override
                    public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                        // On failure the original IMMessage object is marked FAILED and
                        // re-notified, so UI holding that object can show the failed state.
                        imMessage.setSentStatus(IMMessage.SentStatus.FAILED);
                        notifySendMessage(imMessage);
                        // The image path also shows the SDK error text as a toast; the generic
                        // path below does not.
                        ToastUtils.show(BasicConfig.INSTANCE.getAppContext(), errorCode.getMessage());
                        emitter.onError(new ImCodeException(errorCode.getValue(), errorCode.getMessage()));
                    }

                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {
                        // Success emits a fresh IMMessage converted from the SDK's sent message,
                        // not the object passed in, and then marks that new object SENT.
                        IMMessage iMMessage = imMessageConverter.convert(message);
                        MLog.info("message send", iMMessage + "");
                        emitter.onSuccess(iMMessage);
                        iMMessage.setSentStatus(IMMessage.SentStatus.SENT);
                        notifySendMessage(iMMessage);
                    }

                    @Override
                    public void onProgress(Message message, int i) {

                    }
                });
            } else {
                RongIM.getInstance().sendMessage(tempMessage, imMessage.getRecentContent(), "", new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(io.rong.imlib.model.Message message) {

                    }

                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {
                        // Same as the image path: a newly converted message is emitted, then
                        // marked SENT and notified, while the caller's original object keeps
                        // SENDING.
                        IMMessage iMMessage = imMessageConverter.convert(message);
                        emitter.onSuccess(iMMessage);
                        MLog.info("message send", iMMessage + "");
                        iMMessage.setSentStatus(IMMessage.SentStatus.SENT);
                        notifySendMessage(iMMessage);
                    }

                    @Override
                    public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode e) {
                        // Failure marks the caller's original object FAILED, notifies, and errors
                        // the Single with the SDK code.
                        imMessage.setSentStatus(IMMessage.SentStatus.FAILED);
                        notifySendMessage(imMessage);
                        emitter.onError(new ImCodeException(e.getValue(), e.getMessage()));
                    }
                });
            }
        })
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public void setConnectStatusListener(ConnectionStatusListener connectionStatusListener) {
        // Replaces any earlier SDK connection listener; a null connectionStatusListener means
        // status changes are received but dropped.
        RongIM.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(ConnectionStatus connectionStatus) {
                if (connectionStatusListener != null) {
                    // Each listed SDK status maps to one app StatusCode, for example UNCONNECTED
                    // becomes DISCONNECTED and KICKED_OFFLINE_BY_OTHER_CLIENT becomes KICKOUT.
                    switch (connectionStatus) {
                        case CONNECTED:
                            connectionStatusListener.onChanged(StatusCode.CONNECTED);
                            break;
                        case CONNECTING:
                            connectionStatusListener.onChanged(StatusCode.CONNECTING);
                            break;
                        case UNCONNECTED:
                            connectionStatusListener.onChanged(StatusCode.DISCONNECTED);
                            break;
                        case CONN_USER_BLOCKED:
                            connectionStatusListener.onChanged(StatusCode.BLOCKED);
                            break;
                        case NETWORK_UNAVAILABLE:
                            connectionStatusListener.onChanged(StatusCode.NET_BROKEN);
                            break;
                        case TOKEN_INCORRECT:
                            connectionStatusListener.onChanged(StatusCode.TOKEN_INCORRECT);
                            break;
                        case KICKED_OFFLINE_BY_OTHER_CLIENT:
                            connectionStatusListener.onChanged(StatusCode.KICKOUT);
                            break;
                        default:
                            // Unlisted statuses are compared by numeric value with the
                            // RC_CONN_REDIRECTED error code; a match becomes RC_CONN_REDIRECTED,
                            // anything else INVALID.
                            if (connectionStatus.getValue() == RongIMClient.ErrorCode.RC_CONN_REDIRECTED.getValue()) {
                                connectionStatusListener.onChanged(StatusCode.RC_CONN_REDIRECTED);
                            } else {
                                connectionStatusListener.onChanged(StatusCode.INVALID);
                            }
                            break;
                    }
                }
            }
        });
    }

    //设置||取消免打扰设置
    @Override
    public io.reactivex.Single<Boolean> setConversationNotificationStatus(IMMessage.SessionType sessionType, String targetId, boolean doNotDisturb) {
        // doNotDisturb true requests DO_NOT_DISTURB and false requests NOTIFY; the Single emits
        // whether the SDK's returned status is DO_NOT_DISTURB.
        return io.reactivex.Single.create(emitter -> {
            RongIM.getInstance().setConversationNotificationStatus(imMessageConverter.getConversationType(sessionType), targetId, (doNotDisturb ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB : Conversation.ConversationNotificationStatus.NOTIFY), new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                @Override
                public void onSuccess(Conversation.ConversationNotificationStatus result) {
                    if (result != null) {
                        emitter.onSuccess(result == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB);
                    } else {
                        // A null status from the SDK becomes an error with the no_data string,
                        // matching getConversationNotificationStatus.
                        emitter.onError(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_data)));
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    // Failures use the same plain "code:message" Throwable as the getter, not
                    // ImCodeException.
                    emitter.onError(new Throwable(errorCode.getValue() + ":" + errorCode.getMessage()));
                }
            });
        });
    }


}
