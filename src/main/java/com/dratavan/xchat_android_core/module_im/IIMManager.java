/*
 * Wraps an instant-messaging SDK behind one process-wide manager whose only concrete
 * implementation here is RongIMManager, created lazily by getInstance. init must run first: it
 * starts the SDK through the subclass, then builds the info manager, message converters and
 * recent-conversation manager that the getters hand out. Incoming and outgoing messages reach the
 * notify methods, which fan them out to registered listeners and then to the default EventBus.
 * Custom attachment classes are kept in a list keyed by two integers and looked up again with
 * getAttachmentRegister.
 */
package com.dratavan.xchat_android_core.module_im;

import android.content.Context;

import androidx.core.util.Pair;

import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.module_im.bean.AttachmentRegister;
import com.dratavan.xchat_android_core.module_im.bean.event.CustomMessageEvent;
import com.dratavan.xchat_android_core.module_im.bean.event.ImMessageEvent;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_core.module_im.bean.message.impl.CustomMessage;
import com.dratavan.xchat_android_core.module_im.conversation.ImRecentManager;
import com.dratavan.xchat_android_core.module_im.convert.IImMessageConverter;
import com.dratavan.xchat_android_core.module_im.convert.IImReceivedStatusConverter;
import com.dratavan.xchat_android_core.module_im.event.MessageDeleteEvent;
import com.dratavan.xchat_android_core.module_im.extension.PluginModel;
import com.dratavan.xchat_android_core.module_im.listener.impl.receive.OnIMMessageReceiveListener;
import com.dratavan.xchat_android_core.module_im.listener.impl.send.OnSendMessageListener;
import com.dratavan.xchat_android_core.module_im.user.InfoManager;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Single;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 文件描述：封装IM的管理者
 */

public abstract class IIMManager<T, V, B, A> {

    private static final int INSTANCE_RONG = 1;
    protected static int defaultInstanceType = INSTANCE_RONG;
    public static volatile IIMManager instance;

    /**
     * Copy-on-write lists let a listener add or remove listeners from inside a callback without
     * disturbing the loop that is calling it.
     */
    private List<OnIMMessageReceiveListener> imMessageReceiveListenerList = new CopyOnWriteArrayList<>();
    private List<OnSendMessageListener> onSendMessageListenerList = new CopyOnWriteArrayList<>();
    /**
     * A plain list, so registering attachments while another thread reads them is not guarded.
     */
    private List<AttachmentRegister> attachmentRegisterList = new ArrayList<>();

    public IImMessageConverter<T, V, B> imMessageConverter;
    private IImReceivedStatusConverter<A> imReceivedStatusConverter;
    protected Context context;
    public InfoManager infoManager;
    public ImRecentManager recentManager;

    public interface LoginResult {

        void onTokenError();

        void onSuccess(String o);

        void onFail(int errorCode, String errorMsg);

    }

    /**
     * Double-checked locking on the volatile field, so at most one instance is built even if
     * several threads call this first.
     */
    public static final IIMManager getInstance() {
        if (instance == null) {
            synchronized (IIMManager.class) {
                if (instance == null) {
                    instance = generateInstance();
                }
            }
        }
        return instance;
    }

    private static IIMManager generateInstance() {
        return new RongIMManager();
    }

    /**
     * 注册消息监听
     */
    public boolean addMessageReceiveListener(OnIMMessageReceiveListener listener) {
        if (listener == null) {
            return false;
        }
        listener.attachIIMManager(this);
        return imMessageReceiveListenerList.add(listener);
    }

    public void addOnSendMessageListener(OnSendMessageListener listener) {
        if (listener == null) {
            return;
        }
        listener.attachIIMManager(this);
        onSendMessageListenerList.add(listener);
    }

    /**
     * A match depends on AttachmentRegister's own equals accepting a Pair of the two keys. When
     * the same pair was registered twice, the earliest entry wins; with no match the result is
     * null.
     */
    public AttachmentRegister getAttachmentRegister(int firstKey, int secondKey) {
        Pair key = Pair.create(firstKey, secondKey);
        for (AttachmentRegister register : attachmentRegisterList) {
            if (register != null && register.equals(key)) {
                return register;
            }
        }
        return null;
    }

    public InfoManager getInfoManager() {
        return infoManager;
    }

    public IImMessageConverter getMessageConverter() {
        return imMessageConverter;
    }

    public IImReceivedStatusConverter getReceivedStatusConverter() {
        return imReceivedStatusConverter;
    }

    public ImRecentManager getRecentManager() {
        return recentManager;
    }

    /**
     * Order matters: the SDK is started before the helpers are generated. If either converter is
     * missing the method throws before recentManager is assigned, leaving it null. A null info
     * manager is allowed and simply not initialised.
     */
    public void init(Context context, String appKey, boolean isDebug) {
        this.context = context;
        initSdk(context, appKey, isDebug);
        // 开启用户信息的管理者
        infoManager = generateInfoManager();
        if (infoManager != null) {
            infoManager.init();
        }
        imMessageConverter = generateConverter();
        imReceivedStatusConverter = generateReceivedConverter();
        if (imMessageConverter == null || imReceivedStatusConverter == null) {
            throw new RuntimeException("请先实现消息转换器");
        }
        recentManager = generateRecentManager();
    }

    public abstract InfoManager generateInfoManager();

    public abstract IImMessageConverter<T, V, B> generateConverter();

    public abstract IImReceivedStatusConverter<A> generateReceivedConverter();

    public abstract ImRecentManager generateRecentManager();

    public abstract void initSdk(Context context, String appKey, boolean isDebug);

    public abstract void initPlugins(Context context, List<PluginModel> plugins);

    public void notifyDeleteMessage(int messageId) {
        EventBus.getDefault().post(new MessageDeleteEvent(messageId));
    }

    /**
     * Listeners are called first, in registration order and on the calling thread, then an
     * ImMessageEvent is posted. A CustomMessage also produces a second, CustomMessageEvent post,
     * so EventBus subscribers to both types see it twice.
     */
    public void notifyMessage(IMMessage message) {
        // notify listener
        for (OnIMMessageReceiveListener listener : imMessageReceiveListenerList) {
            if (listener == null) {
                continue;
            }
            listener.onMessageReceive(message);
        }
        EventBus.getDefault().post(ImMessageEvent.newInstance(message));
        if (message instanceof CustomMessage) {
            EventBus.getDefault().post(CustomMessageEvent.newInstance((CustomMessage) message));
        }
    }

    /**
     * The sent status picks exactly one callback per listener. FAILED passes the fixed code 1, and
     * SENDING passes a progress of 0f. Any other status calls no callback at all. For example, a
     * TIMEOUT message reaches only onSendMessageTimeout on each listener.
     */
    public void notifySendMessage(IMMessage message) {
        for (OnSendMessageListener listener : onSendMessageListenerList) {
            if (listener == null) {
                continue;
            }
            if (message.getSentStatus() == IMMessage.SentStatus.SENT) {
                listener.onSendMessageSuccess(message);
            } else if (message.getSentStatus() == IMMessage.SentStatus.TIMEOUT) {
                listener.onSendMessageTimeout(message);
            } else if (message.getSentStatus() == IMMessage.SentStatus.FAILED) {
                listener.onSendMessageFail(message, 1);
            } else if (message.getSentStatus() == IMMessage.SentStatus.SENDING) {
                listener.onSending(message, 0f);
            }
        }
    }

    public void registerAttachment(int classKey, int typeKey, Class<? extends CustomAttachment> clz) {
        registerAttachment(classKey, typeKey, clz, false);
    }

    /**
     * The duplicate check runs only in debuggable builds. In other builds a second registration of
     * the same pair is appended, and lookups keep returning the first one. The check relies on the
     * list's contains comparing each AttachmentRegister against the Pair.
     */
    public void registerAttachment(int classKey, int typeKey, Class<? extends CustomAttachment> clz, boolean supportReSend) {
        if (BasicConfig.INSTANCE.isDebuggable()) {
            if (attachmentRegisterList.contains(Pair.create(classKey, typeKey))) {
                throw new RuntimeException(String.format(Locale.getDefault(), "first:%d second:%d 已经绑定过", classKey, typeKey));
            }
        }
        attachmentRegisterList.add(new AttachmentRegister(classKey, typeKey, clz, supportReSend));
    }

    public abstract void registerMessageTemplate(Class<? extends IContainerItemProvider.MessageProvider> providerClass);

    public abstract void connect(String token, LoginResult loginResult);

    public abstract void logout();

    public abstract Single<IMMessage> sendMessage(IMMessage message);

    public abstract Single<Boolean> deleteMessage(int messageId);

    public abstract Single<Boolean> exitChatRoom(String roomId);

    public abstract Single<Boolean> joinChatRoom(String roomId);

    public abstract Single<Boolean> getConversationNotificationStatus(IMMessage.SessionType chatType, String uid);

    public abstract Single<Boolean> setConversationNotificationStatus(IMMessage.SessionType chatType, String uid, boolean isBlock);

    /**
     * 设置连接状态监听
     */
    public abstract void setConnectStatusListener(ConnectionStatusListener connectionStatusListener);


    /**
     * The listener is detached before removal. A listener added twice stays registered once,
     * because remove drops only the first occurrence.
     */
    public void removeMessageReceiveListener(OnIMMessageReceiveListener listener) {
        if (listener == null) {
            return;
        }
        listener.detachIIMManager();
        imMessageReceiveListenerList.remove(listener);
    }

    /**
     * Like removeMessageReceiveListener, this detaches the listener even if it was never in the
     * list.
     */
    public void removeOnSendMessageListener(OnSendMessageListener listener) {
        if (listener == null) {
            return;
        }
        listener.detachIIMManager();
        onSendMessageListenerList.remove(listener);
    }

    public interface ConnectionStatusListener {

        void onChanged(StatusCode code);
    }
}
