/*
 * Carries a single unread-count value across Android Parcel boundaries. writeToParcel writes the
 * long and the Parcel constructor reads it back, so any added field must be written and read in
 * the same order. CREATOR is the factory Android uses to rebuild instances and arrays.
 */
package com.dratavan.xchat_android_core.room.member.bean;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class RoomMemberUnReadNum implements Parcelable {
    private long unreadCount;
    public static final Creator<RoomMemberUnReadNum> CREATOR = new Creator<RoomMemberUnReadNum>() {
        @Override
        public RoomMemberUnReadNum createFromParcel(Parcel in) {
            return new RoomMemberUnReadNum(in);
        }

        @Override
        public RoomMemberUnReadNum[] newArray(int size) {
            return new RoomMemberUnReadNum[size];
        }
    };

    protected RoomMemberUnReadNum(Parcel in) {
        unreadCount = in.readLong();
    }



    @Override
    public int describeContents() {
        // Zero signals that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(unreadCount);
    }


}
