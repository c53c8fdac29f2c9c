// Stand-in for RongCloud (io.rong.message.DestructionCmdMessage): a command naming the burn-after-
// reading messages to destroy.
package io.rong.message;

import android.os.Parcel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:BurnAfterReadingMsg", flag = MessageTag.NONE)
public class DestructionCmdMessage extends MessageContent {
    private final List<String> burnMessageUIds = new ArrayList<>();

    public DestructionCmdMessage() {
    }

    public DestructionCmdMessage(byte[] data) {
        try {
            JSONArray ids = new JSONObject(new String(data, StandardCharsets.UTF_8)).optJSONArray("msgUIds");
            for (int i = 0; ids != null && i < ids.length(); i++) {
                burnMessageUIds.add(ids.optString(i));
            }
        } catch (JSONException e) {
            io.rong.common.RLog.e("DestructionCmdMessage", "JSONException " + e.getMessage());
        }
    }

    public void addBurnMessageUId(String uId) {
        burnMessageUIds.add(uId);
    }

    public List<String> getBurnMessageUIds() {
        return burnMessageUIds;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("msgUIds", new JSONArray(burnMessageUIds));
        } catch (JSONException e) {
            io.rong.common.RLog.e("DestructionCmdMessage", "JSONException " + e.getMessage());
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(burnMessageUIds);
    }

    public static final Creator<DestructionCmdMessage> CREATOR = new Creator<DestructionCmdMessage>() {
        @Override
        public DestructionCmdMessage createFromParcel(Parcel source) {
            DestructionCmdMessage m = new DestructionCmdMessage();
            source.readStringList(m.burnMessageUIds);
            return m;
        }

        @Override
        public DestructionCmdMessage[] newArray(int size) {
            return new DestructionCmdMessage[size];
        }
    };
}
