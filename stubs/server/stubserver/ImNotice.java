/*
 * Stand-in backend, IM notices (part of the stand-in server, not the real service): what the service
 * sends through the IM service's server side, a custom message ({"content": {first, second, data}})
 * under its message type name, handed to the IM stand-in (RongIMClient.deliver) for the user signed in
 * there: to a user it reaches only that user, to a chat room only a member.
 */
package stubserver;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

final class ImNotice {

    /** The service's own sender of notices to users. */
    static final String SYSTEM_SENDER = "10000";

    private ImNotice() {
    }

    /** A notice to one user from the service (a system conversation); dropped unless that user is signed in. */
    static void toUser(long uid, String objectName, int first, int second, Object data) {
        if (String.valueOf(uid).equals(RongIMClient.getInstance().getCurrentUserId())) {
            deliver(Conversation.ConversationType.SYSTEM, SYSTEM_SENDER, SYSTEM_SENDER, objectName, first, second, data);
        }
    }

    /** A notice to a chat room (a room's is named by its owner's uid); dropped unless the signed-in user is in it. */
    static void toChatRoom(String roomId, String objectName, int first, int second, Object data) {
        String me = RongIMClient.getInstance().getCurrentUserId();
        if (me != null && RongIMClient.getInstance().getChatRoomMembers(roomId).contains(me)) {
            deliver(Conversation.ConversationType.CHATROOM, roomId, SYSTEM_SENDER, objectName, first, second, data);
        }
    }

    static void deliver(Conversation.ConversationType type, String targetId, String sender, String objectName,
                                int first, int second, Object data) {
        Gson gson = new Gson();
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("first", first);
        content.put("second", second);
        content.put("data", data);
        byte[] payload = gson.toJson(Collections.singletonMap("content", gson.toJson(content))).getBytes(StandardCharsets.UTF_8);
        Message message = Message.obtain(targetId, type, new MessageContent() {
            @Override
            public byte[] encode() {
                return payload;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(android.os.Parcel dest, int flags) {
            }
        });
        message.setObjectName(objectName);
        message.setSenderUserId(sender);
        message.setSentTime(System.currentTimeMillis());
        RongIMClient.getInstance().deliver(message);
    }
}
