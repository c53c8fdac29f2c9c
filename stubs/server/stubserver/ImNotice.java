/*
 * Stand-in backend, IM notices (part of the stand-in server, not the real service): what the service
 * sends through the IM service's server side, a custom message ({"content": {first, second, data}})
 * under its message type name, handed to the IM stand-in (RongIMClient.deliver) for the user signed in
 * there: to a user it reaches only that user, to a chat room only a member. A pb push (pbToChatRoom)
 * is the PbBizPush envelope, Base64, in a "DC:PbPushMessage" text message.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.protobuf.MessageLite;
import com.selnerex.main.proto.PbCommon;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

public final class ImNotice {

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

    /** A pb push to a room's chat room (module 10001 for PbHttpResp bodies, 10002 for PbPush ones); dropped unless the signed-in user is in it. */
    static void pbToChatRoom(long roomUid, PbCommon.PushEvent event, int module, MessageLite data) {
        String me = RongIMClient.getInstance().getCurrentUserId();
        if (me == null || !RongIMClient.getInstance().getChatRoomMembers(String.valueOf(roomUid)).contains(me)) {
            return;
        }
        PbCommon.PbBizPush envelope = PbCommon.PbBizPush.newBuilder().setOs(1).setTimestamp(System.currentTimeMillis())
                .setModule(module).setMethod(data.getClass().getSimpleName()).setData(data.toByteString())
                .setPushEvent(event).setPushType(PbCommon.PushType.pTypeBroadcast).setRoomUid(roomUid).build();
        Message message = Message.obtain(String.valueOf(roomUid), Conversation.ConversationType.CHATROOM,
                new TextMessage(Base64.getEncoder().encodeToString(envelope.toByteArray())));
        message.setObjectName("DC:PbPushMessage");
        message.setSenderUserId(SYSTEM_SENDER);
        message.setSentTime(System.currentTimeMillis());
        RongIMClient.getInstance().deliver(message);
    }

    public static void deliver(Conversation.ConversationType type, String targetId, String sender, String objectName,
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
