// Stand-in for RongCloud IMKit (io.rong.imkit.RongIM): the kit's entry point over the local
// RongIMClient host. It keeps the registered message providers, the info providers and the
// click listener, sends messages and tells the open conversation screens about sent and received
// messages.
package io.rong.imkit;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static final List<IContainerItemProvider.MessageProvider> TEMPLATES = new CopyOnWriteArrayList<>();
    private static final List<MessageObserver> OBSERVERS = new CopyOnWriteArrayList<>();
    private static Context context;
    private static String appKey;
    private static UserInfoProvider userInfoProvider;
    private static GroupInfoProvider groupInfoProvider;
    private static GroupUserInfoProvider groupUserInfoProvider;
    private static ConversationClickListener conversationClickListener;
    private static RongIMClient.OnReceiveMessageWrapperListener appReceiveListener;
    private UserInfo currentUserInfo;
    private boolean messageAttachedUserInfo;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String appKey) {
        RongIM.context = context.getApplicationContext();
        RongIM.appKey = appKey;
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
                boolean handled = appReceiveListener != null
                        && appReceiveListener.onReceived(message, left, hasPackage, offline);
                if (!handled) {
                    for (MessageObserver o : OBSERVERS) {
                        o.onMessage(message);
                    }
                }
                return handled;
            }
        });
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            module.onInit(appKey);
        }
    }

    public static void init(Context context) {
        init(context, null);
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Both addresses are ignored in this stub, unlike IMKit, where this call sets the navigation
     * and file servers that connecting and file uploads use.
     */
    public static void setServerInfo(String naviServer, String fileServer) {
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.getInstance().connect(token, callback);
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            module.onConnect(token);
        }
    }

    public void logout() {
        RongIMClient.getInstance().logout();
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            module.onDisconnect();
        }
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        RongIMClient.registerMessageType(type);
    }

    /** Adds a row provider; a later provider for the same content replaces the earlier one. */
    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(provider.getClass().getName() + " has no @ProviderTag");
        }
        for (IContainerItemProvider.MessageProvider p : TEMPLATES) {
            if (p.getClass().getAnnotation(ProviderTag.class).messageContent() == tag.messageContent()) {
                TEMPLATES.remove(p);
            }
        }
        TEMPLATES.add(provider);
    }

    /** The provider registered for a content class, or null. */
    public static IContainerItemProvider.MessageProvider getMessageTemplate(Class<? extends MessageContent> type) {
        for (IContainerItemProvider.MessageProvider p : TEMPLATES) {
            if (p.getClass().getAnnotation(ProviderTag.class).messageContent() == type) {
                return p;
            }
        }
        return null;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        appReceiveListener = listener;
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.setConnectionStatusListener(listener);
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    public static ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        // isCacheUserInfo is ignored in this stub, unlike IMKit, where true makes the kit cache
        // the user info the provider returns.
        userInfoProvider = provider;
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        // isCacheGroupInfo is ignored in this stub, unlike IMKit, where true caches the group info
        // the provider returns.
        groupInfoProvider = provider;
    }

    public static void setGroupUserInfoProvider(GroupUserInfoProvider provider, boolean isCacheGroupUserInfo) {
        // isCacheGroupUserInfo is ignored in this stub, unlike IMKit, where true caches the
        // provider's group member info.
        groupUserInfoProvider = provider;
    }

    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static GroupInfoProvider getGroupInfoProvider() {
        return groupInfoProvider;
    }

    public static GroupUserInfoProvider getGroupUserInfoProvider() {
        return groupUserInfoProvider;
    }

    /** Screens showing a conversation hear here about each message sent or received. */
    public static void addMessageObserver(MessageObserver observer) {
        OBSERVERS.add(observer);
    }

    public static void removeMessageObserver(MessageObserver observer) {
        OBSERVERS.remove(observer);
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
        if (userInfo != null) {
            RongUserInfoManager.getInstance().setUserInfo(userInfo);
        }
    }

    public UserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public void setMessageAttachedUserInfo(boolean state) {
        messageAttachedUserInfo = state;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
    }

    public void refreshGroupInfoCache(Group group) {
        RongUserInfoManager.getInstance().setGroupInfo(group);
    }

    public void refreshGroupUserInfoCache(GroupUserInfo groupUserInfo) {
        RongUserInfoManager.getInstance().setGroupUserInfo(groupUserInfo);
    }

    private void attachUserInfo(Message message) {
        if (messageAttachedUserInfo && currentUserInfo != null && message.getContent() != null
                && message.getContent().getUserInfo() == null) {
            message.getContent().setUserInfo(currentUserInfo);
        }
    }

    public Message sendMessage(Message message, String pushContent, String pushData,
                               IRongCallback.ISendMessageCallback callback) {
        attachUserInfo(message);
        return RongIMClient.getInstance().sendMessage(message, pushContent, pushData,
                new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message m) {
                        if (callback != null) {
                            callback.onAttached(m);
                        }
                    }

                    @Override
                    public void onSuccess(Message m) {
                        for (MessageObserver o : OBSERVERS) {
                            o.onMessage(m);
                        }
                        if (callback != null) {
                            callback.onSuccess(m);
                        }
                    }

                    @Override
                    public void onError(Message m, RongIMClient.ErrorCode errorCode) {
                        if (callback != null) {
                            callback.onError(m, errorCode);
                        }
                    }
                });
    }

    /** Sends an image message; the local file stands as the uploaded image. */
    public void sendImageMessage(Message message, String pushContent, String pushData,
                                 RongIMClient.SendImageMessageCallback callback) {
        sendMessage(message, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message m) {
                if (callback != null) {
                    callback.onAttached(m);
                    // Progress jumps straight to 100 as soon as the message is attached, because
                    // this stub uploads nothing, whereas IMKit reports progress while it uploads
                    // the file.
                    callback.onProgress(m, 100);
                }
            }

            @Override
            public void onSuccess(Message m) {
                if (m.getContent() instanceof io.rong.message.ImageMessage) {
                    io.rong.message.ImageMessage image = (io.rong.message.ImageMessage) m.getContent();
                    if (image.getRemoteUri() == null) {
                        image.setRemoteUri(image.getLocalUri());
                    }
                }
                if (callback != null) {
                    callback.onSuccess(m);
                }
            }

            @Override
            public void onError(Message m, RongIMClient.ErrorCode errorCode) {
                if (callback != null) {
                    callback.onError(m, errorCode);
                }
            }
        });
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
            RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        RongIMClient.getInstance().getConversationNotificationStatus(type, targetId, callback);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
            Conversation.ConversationNotificationStatus status,
            RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        RongIMClient.getInstance().setConversationNotificationStatus(type, targetId, status, callback);
    }

    public interface MessageObserver {
        void onMessage(Message message);
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    public interface GroupUserInfoProvider {
        GroupUserInfo getGroupUserInfo(String groupId, String userId);
    }

    public interface ConversationClickListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user,
                                    String targetId);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType,
                                        UserInfo user, String targetId);

        boolean onMessageClick(Context context, android.view.View view, Message message);

        boolean onMessageLinkClick(Context context, String link, Message message);

        boolean onMessageLongClick(Context context, android.view.View view, Message message);
    }
}
