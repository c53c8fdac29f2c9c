/*
 * Carries one ranking entry (user id, avatar, nickname, a total and a sequence number) between
 * Android components as a Parcelable, with Lombok @Data generating accessors, equals, hashCode and
 * toString. The Parcel constructor and writeToParcel handle the five fields in the same fixed
 * order.
 */
package com.dratavan.xchat_android_core.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import lombok.Data;

@Data
public class RankUserInfo implements Parcelable, Serializable {

    private long uid;

    private String avatar;

    private String nick;

    private long totalNum;

    private long seqNo;

    /**
     * Must read in the exact order writeToParcel writes; reordering either side shifts every later
     * field.
     */
    protected RankUserInfo(Parcel in) {
        uid = in.readLong();
        avatar = in.readString();
        nick = in.readString();
        totalNum = in.readLong();
        seqNo = in.readLong();
    }

    public static final Creator<RankUserInfo> CREATOR = new Creator<RankUserInfo>() {
        @Override
        public RankUserInfo createFromParcel(Parcel in) {
            return new RankUserInfo(in);
        }

        @Override
        public RankUserInfo[] newArray(int size) {
            return new RankUserInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        dest.writeString(avatar);
        dest.writeString(nick);
        dest.writeLong(totalNum);
        dest.writeLong(seqNo);
    }
}
