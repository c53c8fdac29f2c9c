/*
 * Carries a CustomAttachment inside the SDK's message content as JSON shaped {"content": inner
 * JSON with first, second and data}, plus optional user, mentionedInfo and burn-after-read fields.
 * An outgoing attachment is packed into those bytes and run through the byte[] constructor that
 * received messages also use, so both paths fill the same fields. That constructor reads the type
 * pair, looks up a registered attachment class through IIMManager and builds the attachment;
 * encode rebuilds the outer JSON from the stored raw text and current settings.
 */
package com.dratavan.xchat_android_core.module_im.im.impl;

import android.os.Parcel;

import com.alibaba.fastjson.JSON;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachParser;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.module_im.IIMManager;
import com.dratavan.xchat_android_core.module_im.bean.AttachmentRegister;
import com.dratavan.xchat_android_core.module_im.bean.attachment.NotificationAttachment;

import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "DC:GlobalGenericTextMessage", flag = MessageTag.NONE)
public class RongCustomMessageContent extends MessageContent {
    /**
     * Type codes from the inner content: -1 when a key is absent, 0 if parsing failed before they
     * were read.
     */
    protected int first;
    protected int second;
    /**
     * Outer JSON text as decoded or packed; encode takes its content value from here.
     */
    protected String json;
    protected String dataJsonString;
    protected CustomAttachment customAttachment;

    /**
     * If building the JSON fails the result is an empty array, which the byte[] constructor cannot
     * parse, so customAttachment stays null.
     */
    private static byte[] packing(CustomAttachment customAttachment) {
        String body = null;
        try {
            JSONObject msgJson = new JSONObject();
            //这里customAttachment.getJsonStr()组装的data
            msgJson.put("content", customAttachment.getJsonStr());
            body = msgJson.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
    }


    /**
     * Packs and then parses, so first, second and the attachment are rebuilt from JSON rather than
     * taken from the given object.
     */
    public RongCustomMessageContent(CustomAttachment customAttachment) {
        this(packing(customAttachment));
    }


    /**
     * Only content comes from json; user, mentionedInfo and burn fields are written from current
     * state, so setters called after construction reach the output. After a JSONException the keys
     * put so far are still encoded.
     */
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            JSONObject raw = new JSONObject(json);
            //这里是从data中将真正的消息拿出来重新组装
            if (raw.has("content"))
                jsonObj.put("content", raw.getString("content"));
            if (this.getJSONUserInfo() != null) {
                jsonObj.putOpt("user", this.getJSONUserInfo());
            }
            if (this.getJsonMentionInfo() != null) {
                jsonObj.putOpt("mentionedInfo", this.getJsonMentionInfo());
            }
            jsonObj.put("isBurnAfterRead", this.isDestruct());
            jsonObj.put("burnDuration", this.getDestructTime());
        } catch (JSONException e) {
            RLog.e("TextMessage", "JSONException " + e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            RLog.e("TextMessage", "UnsupportedEncodingException ", e);
            return null;
        }
    }

    public CustomAttachment getCustomAttachment() {
        return customAttachment;
    }

    public String getDataJsonString() {
        return dataJsonString;
    }

    public int getFirst() {
        return first;
    }

    public String getJson() {
        return json;
    }

    public int getSecond() {
        return second;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must match the Parcel constructor exactly; the attachment travels as a Serializable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.first);
        dest.writeInt(this.second);
        dest.writeString(this.json);
        dest.writeString(this.dataJsonString);
        dest.writeSerializable(this.customAttachment);
        dest.writeParcelable(this.getUserInfo(), flags);
        dest.writeParcelable(this.getMentionedInfo(), flags);
        dest.writeByte(this.isDestruct() ? (byte) 1 : 0);
        dest.writeLong(this.getDestructTime());
    }

    public RongCustomMessageContent(byte[] data) {
        try {
            this.json = new String(data, StandardCharsets.UTF_8);
            JSONObject jsonObject = new JSONObject(json);

            if (jsonObject.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            }

            if (jsonObject.has("mentionedInfo")) {
                setMentionedInfo(parseJsonToMentionInfo(jsonObject.getJSONObject("mentionedInfo")));
            }

            if (jsonObject.has("isBurnAfterRead")) {
                setDestruct(jsonObject.getBoolean("isBurnAfterRead"));
            }

            if (jsonObject.has("burnDuration")) {
                setDestructTime(jsonObject.getLong("burnDuration"));
            }
            //在拿到json之后，就直接判断first、second、data，
            String jsonStr = jsonObject.getString("content");
            JSONObject contentJson = new JSONObject(jsonStr);
            this.first = contentJson.optInt("first", -1);
            this.second = contentJson.optInt("second", -1);
            if (contentJson.has("data")) {
                dataJsonString = contentJson.getString("data");
            }
            // Without both codes no attachment is built and customAttachment stays null.
            if (first == -1 || second == -1) return;
            CustomAttachment attachment = null;
            AttachmentRegister attachmentParser = IIMManager.getInstance().getAttachmentRegister(first, second);
            //注册了解析类型使用注册的解析的类型
            if (attachmentParser != null && attachmentParser.getAttachmentClass() != null) {
                // Non-auto classes need a no-arg constructor and receive the parsed data object
                // through setJsonObject.
                if (attachmentParser.isAuto()) {
                    //指定按照json进行解析
                    attachment = JSON.parseObject(dataJsonString, attachmentParser.getAttachmentClass());
                } else {
                    //指定按照new xx()进行解析
                    attachment = (CustomAttachment) attachmentParser.getAttachmentClass().newInstance();
                    attachment.setJsonObject(JSON.parseObject(dataJsonString));
                }
            } else {
                //解析无法解析的对象 可能根据first、second无法返回指定的
                attachment = CustomAttachParser.getInstance().parse(jsonStr);
                if (this instanceof RongNotificationMessageContent || this instanceof RongChatRoomMicroQueueMessageContent) {//如果是消息通知、则按照自身进行解析
                    attachment = NotificationAttachment.create(dataJsonString);
                }
            }
            if (attachment == null)
                attachment = new CustomAttachment();
            // Each path reaching here overwrites first, second and data on the attachment with the
            // message's own values, whatever the parser set.
            attachment.setFirst(first);
            attachment.setSecond(second);
            attachment.setData(JSON.parseObject(dataJsonString));
            this.customAttachment = attachment;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads in writeToParcel's order and does not reparse json.
     */
    protected RongCustomMessageContent(Parcel source) {
        this.first = source.readInt();
        this.second = source.readInt();
        this.json = source.readString();
        this.dataJsonString = source.readString();
        this.customAttachment = (CustomAttachment) source.readSerializable();
        this.setUserInfo(source.readParcelable(UserInfo.class.getClassLoader()));
        this.setMentionedInfo(source.readParcelable(MentionedInfo.class.getClassLoader()));
        this.setDestruct(source.readByte() != 0);
        this.setDestructTime(source.readLong());
    }


    public static final Creator<RongCustomMessageContent> CREATOR = new Creator<RongCustomMessageContent>() {
        public RongCustomMessageContent createFromParcel(Parcel source) {
            return new RongCustomMessageContent(source);
        }

        public RongCustomMessageContent[] newArray(int size) {
            return new RongCustomMessageContent[size];
        }
    };
}
