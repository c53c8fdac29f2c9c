/*
 * Describes one banner section of the home page: a list of BannerInfo entries plus a title, a type
 * and three integer settings. Lombok generates the accessors. The section is passed through a
 * Parcel, where the read order in the constructor matches the write order in writeToParcel.
 */
package com.dratavan.xchat_android_core.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class HomeBannerInfo implements Parcelable,Serializable {
    private List<BannerInfo> data;
    private String title;
    private int type;
    private int maxNum;
    private int listNum;
    private int seqNo;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a null list as length -1, and createTypedArrayList reads that back
        // as null, so a null list survives the round trip.
        dest.writeTypedList(this.data);
        dest.writeString(this.title);
        dest.writeInt(this.type);
        dest.writeInt(this.maxNum);
        dest.writeInt(this.listNum);
        dest.writeInt(this.seqNo);
    }

    protected HomeBannerInfo(Parcel in) {
        // Each element is rebuilt with BannerInfo.CREATOR, so BannerInfo must itself be
        // Parcelable.
        this.data = in.createTypedArrayList(BannerInfo.CREATOR);
        this.title = in.readString();
        this.type = in.readInt();
        this.maxNum = in.readInt();
        this.listNum = in.readInt();
        this.seqNo = in.readInt();
    }

    public static final Creator<HomeBannerInfo> CREATOR = new Creator<HomeBannerInfo>() {
        @Override
        public HomeBannerInfo createFromParcel(Parcel source) {
            return new HomeBannerInfo(source);
        }

        @Override
        public HomeBannerInfo[] newArray(int size) {
            return new HomeBannerInfo[size];
        }
    };
}
