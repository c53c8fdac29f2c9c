package com.dratavan.xchat_android_core.room.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 房间贡献榜-房间信息
 */

public class RoomContributeRoomInfo implements Parcelable {

    /**
     * nick : 房间昵称
     * uid : 房间uid
     * selnerexNo : 房间号
     * avatar : 房间头像
     */

    private String nick;
    /**
     * Identity fields. uid and selnerexNo default to 0, and nick and avatar default to null, until
     * they are set.
     */
    private int uid;
    private int selnerexNo;
    private String avatar;


    public RoomContributeRoomInfo() {
    }

    /**
     * Sets the same four fields that equals, hashCode and the parcel methods use.
     */
    public RoomContributeRoomInfo(String nick, int uid, int selnerexNo, String avatar) {
        this.nick = nick;
        this.uid = uid;
        this.selnerexNo = selnerexNo;
        this.avatar = avatar;
    }

    /**
     * Two instances are equal only when uid, selnerexNo, nick and avatar all match. Two null nicks,
     * or two null avatars, count as matching.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof RoomContributeRoomInfo)) {
            return false;
        }

        RoomContributeRoomInfo that = (RoomContributeRoomInfo) o;
        if (this.getUid() != that.getUid()) {
            return false;
        }

        if (this.getSelnerexNo() != that.getSelnerexNo()) {
            return false;
        }

        if (this.getNick() != null ? !this.getNick().equals(that.getNick()) : that.getNick() != null) {
            return false;
        }

        return this.getAvatar() != null ? this.getAvatar().equals(that.getAvatar()) : that.getAvatar() == null;

    }

    /**
     * Uses the same four fields as equals, so equal objects get equal hashes. For example, with
     * nick and avatar null, uid 1 and selnerexNo 2, the steps are 1, then 31*1+2=33, then
     * 31*33+0=1023.
     */
    @Override
    public int hashCode() {
        int result = getNick() != null ? getNick().hashCode() : 0;
        result = 31 * result + getUid();
        result = 31 * result + getSelnerexNo();
        result = 31 * result + (getAvatar() != null ? getAvatar().hashCode() : 0);
        return result;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSelnerexNo() {
        return selnerexNo;
    }

    public String getNick() {
        return nick;
    }

    public int getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setSelnerexNo(int selnerexNo) {
        this.selnerexNo = selnerexNo;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "RoomContributeRoomInfo{" +
                "nick='" + nick + '\'' +
                ", uid=" + uid +
                ", selnerexNo=" + selnerexNo +
                ", avatar='" + avatar + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in the Parcel constructor. Changing only one
     * side shifts every later field when it is read back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nick);
        dest.writeInt(this.uid);
        dest.writeInt(this.selnerexNo);
        dest.writeString(this.avatar);
    }

    /**
     * Reads nick, uid, selnerexNo and avatar in the same order that writeToParcel writes them.
     */
    protected RoomContributeRoomInfo(Parcel in) {
        this.nick = in.readString();
        this.uid = in.readInt();
        this.selnerexNo = in.readInt();
        this.avatar = in.readString();
    }

    public static final Parcelable.Creator<RoomContributeRoomInfo> CREATOR = new Parcelable.Creator<RoomContributeRoomInfo>() {
        @Override
        public RoomContributeRoomInfo createFromParcel(Parcel source) {
            return new RoomContributeRoomInfo(source);
        }

        @Override
        public RoomContributeRoomInfo[] newArray(int size) {
            return new RoomContributeRoomInfo[size];
        }
    };
}
