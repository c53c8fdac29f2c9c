/*
 * A banner is built in one of three ways: empty, from the protobuf home banner, or back from a
 * Parcel. Being both Serializable and Parcelable, it can travel in intents and bundles either way.
 * Lombok @Data supplies the setters that the protobuf copy uses.
 */
package com.dratavan.xchat_android_core.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selnerex.main.proto.PbHome;

import java.io.Serializable;

import lombok.Data;

/**
 * One banner of the home page and the room (picture, name, and where a tap leads: skipType / skipUri).
 */
@Data
public class BannerInfo implements Parcelable, Serializable {
    private String skipUri;
    private String bannerPic;
    private int skipType;
    private String bannerName;
    private long bannerId;

    public BannerInfo() {
    }

    /**
     * Copies the protobuf banner of the home data; a null input gives null.
     */
    public static BannerInfo BuildBannerInfoFormPb(PbHome.PbHomeBanner pb) {
        // Fields copy one to one through the Lombok setters, with nothing defaulted or checked.
        if (pb == null) return null;
        BannerInfo info = new BannerInfo();
        info.setBannerId(pb.getBannerId());
        info.setBannerName(pb.getBannerName());
        info.setBannerPic(pb.getBannerPic());
        info.setSkipType(pb.getSkipType());
        info.setSkipUri(pb.getSkipUri());
        return info;
    }

    /**
     * Reads in exactly the order writeToParcel writes: skipUri, bannerPic, skipType, bannerName,
     * bannerId. Adding or moving a field means changing both methods at the same spot, or every
     * later value shifts.
     */
    protected BannerInfo(Parcel in) {
        skipUri = in.readString();
        bannerPic = in.readString();
        skipType = in.readInt();
        bannerName = in.readString();
        bannerId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(skipUri);
        dest.writeString(bannerPic);
        dest.writeInt(skipType);
        dest.writeString(bannerName);
        dest.writeLong(bannerId);
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags are set.
        return 0;
    }

    /**
     * Android's unparceling hook must be public, static and named CREATOR for Parcel to find it.
     */
    public static final Creator<BannerInfo> CREATOR = new Creator<BannerInfo>() {
        @Override
        public BannerInfo createFromParcel(Parcel in) {
            return new BannerInfo(in);
        }

        @Override
        public BannerInfo[] newArray(int size) {
            return new BannerInfo[size];
        }
    };
}
