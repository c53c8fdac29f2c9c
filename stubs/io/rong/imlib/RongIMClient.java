// Stand-in for RongCloud IMLib (io.rong.imlib.RongIMClient): a local IM host. It keeps the
// conversations, their messages, the chat rooms joined and their members in memory; sending
// stores the message and reports success; deliver() hands a message to the receive listener as
// if it came from the server. No RongCloud server is contacted.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UnknownMessage;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final AtomicInteger nextMessageId = new AtomicInteger(1);
    private final Map<String, Class<? extends MessageContent>> contentTypes = new HashMap<>();
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, List<Message>> messages = new HashMap<>();
    private final Map<String, Set<String>> chatRooms = new HashMap<>();
    private OnReceiveMessageWrapperListener receiveListener;
    private ConnectionStatusListener connectionStatusListener;
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    private String currentUserId;

    /** The service's own message types are known without registering; the app registers its custom ones. */
    private RongIMClient() {
        for (Class<? extends MessageContent> type : java.util.Arrays.asList(io.rong.message.TextMessage.class,
                io.rong.message.ImageMessage.class, io.rong.message.VoiceMessage.class,
                io.rong.message.DestructionCmdMessage.class)) {
            contentTypes.put(type.getAnnotation(MessageTag.class).value(), type);
        }
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    // ---- connection ----

    /** Connects: the token names the user (its text before any ';'). */
    public void connect(String token, ConnectCallback callback) {
        main.post(() -> {
            if (token == null || token.isEmpty()) {
                if (callback != null) {
                    callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
                }
                return;
            }
            if (status == ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                if (callback != null) {
                    callback.onError(ConnectionErrorCode.RC_CONNECTION_EXIST);
                }
                return;
            }
            int cut = token.indexOf(';');
            currentUserId = cut < 0 ? token : token.substring(0, cut);
            setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
            if (callback != null) {
                callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                callback.onSuccess(currentUserId);
            }
        });
    }

    public void logout() {
        currentUserId = null;
        chatRooms.clear();
        setStatus(ConnectionStatusListener.ConnectionStatus.SIGN_OUT);
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus newStatus) {
        status = newStatus;
        if (connectionStatusListener != null) {
            connectionStatusListener.onChanged(newStatus);
        }
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        INSTANCE.connectionStatusListener = listener;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        INSTANCE.receiveListener = listener;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            // A class without @MessageTag gets IllegalArgumentException here, where RongCloud's
            // registerMessageType throws its checked AnnotationNotFoundException.
            throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        }
        INSTANCE.contentTypes.put(tag.value(), type);
    }

    // ---- messages ----

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + "/" + targetId;
    }

    /** Stores a sent message and reports it sent. */
    public synchronized Message sendMessage(Message message, String pushContent, String pushData,
                                            IRongCallback.ISendMessageCallback callback) {
        // pushContent and pushData are ignored here, while RongCloud uses them for the remote
        // notification an offline recipient sees.
        message.setMessageId(nextMessageId.getAndIncrement());
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSenderUserId(currentUserId);
        message.setSentTime(System.currentTimeMillis());
        message.setUId(java.util.UUID.randomUUID().toString());
        if (callback != null) {
            callback.onAttached(message);
        }
        boolean ok = status == ConnectionStatusListener.ConnectionStatus.CONNECTED
                && (message.getConversationType() != Conversation.ConversationType.CHATROOM
                || chatRooms.containsKey(message.getTargetId()));
        if (ok) {
            message.setSentStatus(Message.SentStatus.SENT);
            store(message);
        } else {
            message.setSentStatus(Message.SentStatus.FAILED);
        }
        main.post(() -> {
            if (callback == null) {
                return;
            }
            if (ok) {
                callback.onSuccess(message);
            } else {
                callback.onError(message, ErrorCode.RC_NET_UNAVAILABLE);
            }
        });
        return message;
    }

    /** Hands a message from elsewhere to the app as a received one: re-decoded by its type, stored, then given to the listener. */
    public void deliver(Message message) {
        MessageContent content = message.getContent();
        if (content != null) {
            message.setContent(decode(message.getObjectName(), content.encode()));
        }
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setReceivedTime(System.currentTimeMillis());
        message.setSentStatus(Message.SentStatus.RECEIVED);
        synchronized (this) {
            message.setMessageId(nextMessageId.getAndIncrement());
            store(message);
            Conversation c = conversations.get(key(message.getConversationType(), message.getTargetId()));
            if (c != null && message.getConversationType() != Conversation.ConversationType.CHATROOM) {
                c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
            }
        }
        main.post(() -> {
            if (receiveListener != null) {
                receiveListener.onReceived(message, 0, false, false);
            }
        });
    }

    private MessageContent decode(String objectName, byte[] data) {
        Class<? extends MessageContent> type = contentTypes.get(objectName);
        if (type != null) {
            try {
                Constructor<? extends MessageContent> c = type.getDeclaredConstructor(byte[].class);
                c.setAccessible(true);
                return c.newInstance((Object) data);
            } catch (ReflectiveOperationException e) {
                io.rong.common.RLog.e("RongIMClient", "cannot decode " + objectName + ": " + e);
            }
        }
        return new UnknownMessage(data);
    }

    private void store(Message message) {
        String k = key(message.getConversationType(), message.getTargetId());
        List<Message> list = messages.get(k);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(k, list);
        }
        list.add(message);
        if (message.getConversationType() == Conversation.ConversationType.CHATROOM) {
            return;
        }
        Conversation c = conversations.get(k);
        if (c == null) {
            c = Conversation.obtain(message.getConversationType(), message.getTargetId(), null);
            conversations.put(k, c);
        }
        c.setLatestMessage(message.getContent());
        c.setLatestMessageId(message.getMessageId());
        c.setObjectName(message.getObjectName());
        c.setSentStatus(message.getSentStatus());
        c.setSenderUserId(message.getSenderUserId());
        c.setSentTime(message.getSentTime());
        c.setReceivedTime(Math.max(message.getSentTime(), message.getReceivedTime()));
    }

    public synchronized void getConversationList(ResultCallback<List<Conversation>> callback,
                                                 Conversation.ConversationType... types) {
        List<Conversation> result = new ArrayList<>();
        for (Conversation c : conversations.values()) {
            if (types == null || types.length == 0 || java.util.Arrays.asList(types).contains(c.getConversationType())) {
                result.add(c);
            }
        }
        Collections.sort(result, (a, b) -> Long.compare(b.getReceivedTime(), a.getReceivedTime()));
        main.post(() -> callback.onSuccess(result));
    }

    public synchronized void removeConversation(Conversation.ConversationType type, String targetId,
                                                ResultCallback<Boolean> callback) {
        boolean removed = conversations.remove(key(type, targetId)) != null;
        // Also drops the stored messages, whereas RongCloud's removeConversation only takes the
        // conversation off the list and keeps its messages.
        messages.remove(key(type, targetId));
        if (callback != null) {
            main.post(() -> callback.onSuccess(removed));
        }
    }

    public synchronized void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
                                                       ResultCallback<Boolean> callback) {
        Conversation c = conversations.get(key(type, targetId));
        if (c != null) {
            c.setUnreadMessageCount(0);
        }
        if (callback != null) {
            main.post(() -> callback.onSuccess(true));
        }
    }

    public synchronized void getTotalUnreadCount(ResultCallback<Integer> callback) {
        int total = 0;
        for (Conversation c : conversations.values()) {
            total += c.getUnreadMessageCount();
        }
        final int count = total;
        main.post(() -> callback.onSuccess(count));
    }

    /** Up to count messages older than oldestMessageId (-1: the newest), newest first. */
    public synchronized void getHistoryMessages(Conversation.ConversationType type, String targetId,
                                                int oldestMessageId, int count,
                                                ResultCallback<List<Message>> callback) {
        List<Message> list = messages.get(key(type, targetId));
        List<Message> result = new ArrayList<>();
        if (list != null) {
            for (int i = list.size() - 1; i >= 0 && result.size() < count; i--) {
                Message m = list.get(i);
                if (oldestMessageId <= 0 || m.getMessageId() < oldestMessageId) {
                    result.add(m);
                }
            }
        }
        main.post(() -> callback.onSuccess(result));
    }

    public synchronized void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        boolean any = false;
        for (List<Message> list : messages.values()) {
            for (int i = list.size() - 1; i >= 0; i--) {
                for (int id : messageIds) {
                    if (list.get(i).getMessageId() == id) {
                        list.remove(i);
                        any = true;
                        break;
                    }
                }
            }
        }
        final boolean deleted = any;
        if (callback != null) {
            main.post(() -> callback.onSuccess(deleted));
        }
    }

    public synchronized void setMessageReceivedStatus(int messageId, Message.ReceivedStatus receivedStatus,
                                                      ResultCallback<Boolean> callback) {
        Message m = find(messageId);
        if (m != null) {
            m.setReceivedStatus(receivedStatus);
        }
        if (callback != null) {
            main.post(() -> callback.onSuccess(m != null));
        }
    }

    public synchronized void setMessageReadTime(long messageId, long readTime, OperationCallback callback) {
        Message m = find((int) messageId);
        if (m != null) {
            m.setReadTime(readTime);
        }
        if (callback != null) {
            main.post(callback::onSuccess);
        }
    }

    private Message find(int messageId) {
        for (List<Message> list : messages.values()) {
            for (Message m : list) {
                if (m.getMessageId() == messageId) {
                    return m;
                }
            }
        }
        return null;
    }

    // ---- chat rooms ----

    /** Joins: the current user becomes a member of the room. */
    public synchronized void joinChatRoom(String roomId, int defMessageCount, OperationCallback callback) {
        boolean connected = status == ConnectionStatusListener.ConnectionStatus.CONNECTED;
        if (connected) {
            Set<String> members = chatRooms.get(roomId);
            if (members == null) {
                members = new LinkedHashSet<>();
                chatRooms.put(roomId, members);
            }
            members.add(currentUserId);
        }
        if (callback != null) {
            main.post(() -> {
                if (connected) {
                    callback.onSuccess();
                } else {
                    callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
                }
            });
        }
    }

    public synchronized void quitChatRoom(String roomId, OperationCallback callback) {
        Set<String> members = chatRooms.get(roomId);
        if (members != null) {
            members.remove(currentUserId);
            if (members.isEmpty()) {
                chatRooms.remove(roomId);
            }
        }
        messages.remove(key(Conversation.ConversationType.CHATROOM, roomId));
        if (callback != null) {
            main.post(callback::onSuccess);
        }
    }

    public synchronized List<String> getChatRoomMembers(String roomId) {
        Set<String> members = chatRooms.get(roomId);
        return members == null ? Collections.emptyList() : new ArrayList<>(members);
    }

    // ---- notification status ----

    public synchronized void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
            ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Conversation c = conversations.get(key(type, targetId));
        Conversation.ConversationNotificationStatus s = c == null
                ? Conversation.ConversationNotificationStatus.NOTIFY : c.getNotificationStatus();
        main.post(() -> callback.onSuccess(s));
    }

    public synchronized void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
            Conversation.ConversationNotificationStatus notificationStatus,
            ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        String k = key(type, targetId);
        Conversation c = conversations.get(k);
        if (c == null) {
            c = Conversation.obtain(type, targetId, null);
            conversations.put(k, c);
        }
        c.setNotificationStatus(notificationStatus);
        if (callback != null) {
            main.post(() -> callback.onSuccess(notificationStatus));
        }
    }

    // ---- types ----

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS, DATABASE_OPEN_ERROR
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT(31004), RC_CONN_USER_BLOCKED(31009), RC_DISCONN_KICK(31010),
        RC_CONNECTION_EXIST(34001), RC_CONNECT_TIMEOUT(34006), UNKNOWN(-1);

        private final int value;

        ConnectionErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ErrorCode {
        RC_CONN_TOKEN_INCORRECT(31004, "Token is incorrect"),
        RC_CONN_REDIRECTED(31010, "Connection redirected"),
        RC_CONNECTION_EXIST(34001, "Connection already exists"),
        RC_NET_UNAVAILABLE(30002, "Network is unavailable or not connected"),
        RC_MSG_SEND_FAIL(30003, "Message sending failed"),
        UNKNOWN(-1, "Unknown error");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }

        public static ErrorCode valueOf(int code) {
            for (ErrorCode c : values()) {
                if (c.value == code) {
                    return c;
                }
            }
            return UNKNOWN;
        }
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public abstract static class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode code);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    public abstract static class OnReceiveMessageWrapperListener {
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            NETWORK_UNAVAILABLE(-1), CONNECTED(0), CONNECTING(1), UNCONNECTED(2), KICKED_OFFLINE_BY_OTHER_CLIENT(3),
            TOKEN_INCORRECT(4), CONN_USER_BLOCKED(6), SIGN_OUT(12), SUSPEND(13), TIMEOUT(14);

            private final int value;

            ConnectionStatus(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }
    }
}
