/*
 * Carries noble-related notices as a custom message, with Lombok's @Data supplying accessors and
 * hand-written toString, equals and hashCode. parseData copies each key that is present onto the
 * public fields. It decodes nobleInfo with a Gson instance that accepts booleans, numbers or
 * numeric strings for integer fields. It then posts a NobleProtocol carrying first, second and the
 * parsed fields on the RxBus. packData sends back only nobleInfo, nick, uid, hostNick and months.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.dratavan.xchat_android_core.bean.BaseProtocol;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.noble.NobleProtocol;
import com.dratavan.xchat_android_library.event.RxBusHelper;
import com.dratavan.xchat_android_library.utils.log.MLog;

import java.io.IOException;

import lombok.Data;

@Data
public class NobleAttachment extends CustomAttachment {
    /**
     * Lets integer fields of NobleInfo accept several JSON forms. For example, true reads as 1,
     * false as 0, 7 as 7 and "7" as 7. JSON null reads as null. A non-numeric string makes
     * Integer.parseInt throw NumberFormatException. Any other token, such as an object or array,
     * throws IllegalStateException.
     */
    private static final TypeAdapter<Integer> intAsBooleanAdapter = new TypeAdapter<Integer>() {
        @Override public void write(JsonWriter out, Integer value) throws IOException {
            // On output, a null Integer is written as JSON null and any other value is written as
            // a plain number.
            if (value == null) {
                out.nullValue();
            } else {
                out.value(value);
            }
        }

        @Override public Integer read(JsonReader in) throws IOException {
            JsonToken peek = in.peek();
            switch (peek) {
                case BOOLEAN:
                    return in.nextBoolean() ? 1 : 0;
                case NULL:
                    in.nextNull();
                    return null;
                case NUMBER:
                    return in.nextInt();
                case STRING:
                    return Integer.parseInt(in.nextString());
                default:
                    throw new IllegalStateException("Expected BOOLEAN or NUMBER but was " + peek);
            }
        }
    };

    /**
     * Mirrors the second value passed to the constructor so it can take part in toString, equals
     * and hashCode.
     */
    public int mSecond;
    public String msg;
    public NobleInfo nobleInfo;
    public String hostNick;
    public String months;
    public String nick;
    public long uid;
    public String avatar;
    public int type;


    public NobleAttachment(int first, int second) {
        super(first, second);
        mSecond = second;
    }

    @Override
    public String toString() {
        return "NobleAttachment(mSecond=" + this.getMSecond() + ", msg=" + this.getMsg() + ", nobleInfo=" + this.getNobleInfo() + ", hostNick=" + this.getHostNick() + ", months=" + this.getMonths() + ", nick=" + this.getNick() + ", uid=" + this.getUid() + ", avatar=" + this.getAvatar() + ", type=" + this.getType() + ")";
    }

    /**
     * equals asks the other object's canEqual as well, so a subclass that overrides canEqual is
     * never equal to a plain NobleAttachment in either direction.
     */
    protected boolean canEqual(Object other) {
        return other instanceof NobleAttachment;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof NobleAttachment)) return false;
        final NobleAttachment other = (NobleAttachment) o;
        if (!other.canEqual((Object) this)) return false;
        // Inherited first and second are not compared here; only the copy held in mSecond is.
        if (this.getMSecond() != other.getMSecond()) return false;
        final Object this$msg = this.getMsg();
        final Object other$msg = other.getMsg();
        if (this$msg == null ? other$msg != null : !this$msg.equals(other$msg)) return false;
        final Object this$nobleInfo = this.getNobleInfo();
        final Object other$nobleInfo = other.getNobleInfo();
        if (this$nobleInfo == null ? other$nobleInfo != null : !this$nobleInfo.equals(other$nobleInfo))
            return false;
        final Object this$hostNick = this.getHostNick();
        final Object other$hostNick = other.getHostNick();
        if (this$hostNick == null ? other$hostNick != null : !this$hostNick.equals(other$hostNick))
            return false;
        final Object this$months = this.getMonths();
        final Object other$months = other.getMonths();
        if (this$months == null ? other$months != null : !this$months.equals(other$months))
            return false;
        final Object this$nick = this.getNick();
        final Object other$nick = other.getNick();
        if (this$nick == null ? other$nick != null : !this$nick.equals(other$nick)) return false;
        if (this.getUid() != other.getUid()) return false;
        final Object this$avatar = this.getAvatar();
        final Object other$avatar = other.getAvatar();
        if (this$avatar == null ? other$avatar != null : !this$avatar.equals(other$avatar))
            return false;
        if (this.getType() != other.getType()) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each field is folded in with multiplier 59, and a null reference field adds the constant
        // 43.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getMSecond();
        final Object $msg = this.getMsg();
        result = result * PRIME + ($msg == null ? 43 : $msg.hashCode());
        final Object $nobleInfo = this.getNobleInfo();
        result = result * PRIME + ($nobleInfo == null ? 43 : $nobleInfo.hashCode());
        final Object $hostNick = this.getHostNick();
        result = result * PRIME + ($hostNick == null ? 43 : $hostNick.hashCode());
        final Object $months = this.getMonths();
        result = result * PRIME + ($months == null ? 43 : $months.hashCode());
        final Object $nick = this.getNick();
        result = result * PRIME + ($nick == null ? 43 : $nick.hashCode());
        final long $uid = this.getUid();
        // The long uid is folded by XOR-ing its high and low 32 bits. For example, uid 4294967297
        // (high 1, low 1) folds to 0.
        result = result * PRIME + (int) ($uid >>> 32 ^ $uid);
        final Object $avatar = this.getAvatar();
        result = result * PRIME + ($avatar == null ? 43 : $avatar.hashCode());
        result = result * PRIME + this.getType();
        return result;
    }

    @Override
    protected JSONObject packData() {

        // msg, avatar and type are not written, so they do not travel in packed data.
        final JSONObject data = new JSONObject();
        data.put("nobleInfo", nobleInfo);
        data.put("nick", nick);
        data.put("uid", uid);
        data.put("hostNick", hostNick);
        data.put("months", months);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        // With null data nothing is read and no event is posted.
        if (data != null) {
            MLog.debugDefaultTag("收到贵族相关信息:%s", data.toJSONString());
            // Each field is overwritten only when its key is present, so absent keys leave the
            // current value in place.
            if (data.containsKey("msg")) {
                msg = data.getString("msg");
            }
            if (data.containsKey("nick")) {
                nick = data.getString("nick");
            }
            if (data.containsKey("uid")) {
                uid = data.getLong("uid");
            }
            if (data.containsKey("avatar")) {
                avatar = data.getString("avatar");
            }
            if (data.containsKey("type")) {
                type = data.getInteger("type");
            }
            if (data.containsKey("hostNick")) {
                hostNick = data.getString("hostNick");
            }
            if (data.containsKey("months")) {
                months = data.getString("months");
            }
            if (data.containsKey("nobleInfo")) {
                JSONObject object = data.getJSONObject("nobleInfo");
                if (object != null) {
                    // A new Gson is built on each parse. The adapter is registered for both
                    // Integer and int, so boxed and primitive integer fields in NobleInfo both get
                    // the lenient reading.
                    Gson gson = new GsonBuilder()
                            .registerTypeAdapter(Integer.class, intAsBooleanAdapter)
                            .registerTypeAdapter(int.class, intAsBooleanAdapter)
                            .create();
                    nobleInfo = gson.fromJson(object.toJSONString(), NobleInfo.class);
                }
            }

            // Every parse of non-null data posts one event. It carries the same first and second
            // as this attachment plus the parsed fields, but not msg.
            BaseProtocol<NobleProtocol.DataBean> baseProtocol = new NobleProtocol();
            baseProtocol.setFirst(first);
            baseProtocol.setSecond(second);
            NobleProtocol.DataBean dataBean = new NobleProtocol.DataBean();
            dataBean.setType(type);
            dataBean.setAvatar(avatar);
            dataBean.setNick(nick);
            dataBean.setHostNick(hostNick);
            dataBean.setMonths(months);
            dataBean.setUid(uid);
            dataBean.setNobleInfo(nobleInfo);
            baseProtocol.setData(dataBean);
            RxBusHelper.post(baseProtocol);
        }
    }


}
