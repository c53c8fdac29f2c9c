/*
 * Carries a ranking list with its link and title, parcelled as a typed list of RankUserInfo
 * followed by the two strings.
 */
package com.dratavan.xchat_android_core.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class RankInfo implements Parcelable , Serializable {

    private List<RankUserInfo> rankList;
    private String link;
    private String title;

    /**
     * Reads in the order writeToParcel writes. createTypedArrayList relies on RankUserInfo.CREATOR
     * and yields null when a null list was written.
     */
    protected RankInfo(Parcel in) {
        rankList = in.createTypedArrayList(RankUserInfo.CREATOR);
        link = in.readString();
        title = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(rankList);
        dest.writeString(link);
        dest.writeString(title);
    }

    /**
     * Android calls this to rebuild instances from a Parcel and to size typed arrays.
     */
    public static final Creator<RankInfo> CREATOR = new Creator<RankInfo>() {
        @Override
        public RankInfo createFromParcel(Parcel in) {
            return new RankInfo(in);
        }

        @Override
        public RankInfo[] newArray(int size) {
            return new RankInfo[size];
        }
    };
}
