/*
 * Badge detail model that can be passed between Android components as a Parcelable and is also
 * marked Serializable. Lombok's @Data generates the getters and setters that the two static
 * factories use to copy fields out of either protobuf message type. The Parcel constructor reads
 * fields in exactly the order writeToParcel writes them, so both must change together. The
 * factories differ in coverage: only the PbNoble variant copies expireTime, seq and used.
 */
package com.dratavan.xchat_android_core.badge.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selnerex.main.proto.PbBadge;
import com.selnerex.main.proto.PbNoble;

import java.io.Serializable;

import lombok.Data;

/**
 * 勋章详情
 */
@Data
public class BadgeDetail implements Parcelable, Serializable {

    private long resId;
    private int badgeCode;
    private String badgeName;
    private int badgeType;
    private String badgePicMin;
    private String badgePicMax;
    private int seq;
    private int isSale;
    private int currencyType;
    private double price;
    private int day;
    private int badgeLevel;
    private int status;//勋章状态
    private int used;//勋章是否佩戴
    private String badgeDes;
    private long expireTime;
    private boolean isOwn;

    public static final int achievement_badge = 1;  //成就勋章
    public static final int honor_badge = 2;  //荣耀勋章

    public BadgeDetail() {
    }

    /**
     * Reads each field with the same type and in the same order as writeToParcel, because any
     * mismatch would shift every later value. isOwn is decoded from one byte, where a nonzero
     * value means true.
     */
    protected BadgeDetail(Parcel in) {
        resId = in.readLong();
        badgeCode = in.readInt();
        badgeName = in.readString();
        badgeType = in.readInt();
        badgePicMin = in.readString();
        badgePicMax = in.readString();
        seq = in.readInt();
        isSale = in.readInt();
        currencyType = in.readInt();
        price = in.readDouble();
        day = in.readInt();
        badgeLevel = in.readInt();
        status = in.readInt();
        used = in.readInt();
        badgeDes = in.readString();
        expireTime = in.readLong();
        isOwn = in.readByte() != 0;
    }

    /**
     * Returns null for a null message. Otherwise it copies the listed fields and leaves
     * expireTime, seq and used at their default of zero.
     */
    public static BadgeDetail BuildBadgeDetailFormPb(PbBadge.PbBadgeResVo bean) {
        if (bean == null) return null;
        BadgeDetail mData = new BadgeDetail();
        mData.setBadgeCode(bean.getBadgeCode());
        mData.setBadgeDes(bean.getBadgeDes());
        mData.setBadgeLevel(bean.getBadgeLevel());
        mData.setBadgeName(bean.getBadgeName());
        mData.setBadgePicMax(bean.getBadgePicMax());
        mData.setBadgePicMin(bean.getBadgePicMin());
        mData.setBadgeType(bean.getBadgeType());
        mData.setCurrencyType(bean.getCurrencyType());
        mData.setDay(bean.getDay());
        mData.setIsSale(bean.getIsSale());
        mData.setOwn(bean.getIsOwn());
        mData.setPrice(bean.getPrice());
        mData.setResId(bean.getResId());
        mData.setStatus(bean.getStatus());
        return mData;
    }

    /**
     * Also copies expireTime, seq and used, so it fills every field the class declares.
     */
    public static BadgeDetail BuildBadgeDetailFormPb(PbNoble.PbBadgeDetail bean) {
        if (bean == null) return null;
        BadgeDetail mData = new BadgeDetail();
        mData.setBadgeCode(bean.getBadgeCode());
        mData.setBadgeDes(bean.getBadgeDes());
        mData.setBadgeLevel(bean.getBadgeLevel());
        mData.setBadgeName(bean.getBadgeName());
        mData.setBadgePicMax(bean.getBadgePicMax());
        mData.setBadgePicMin(bean.getBadgePicMin());
        mData.setBadgeType(bean.getBadgeType());
        mData.setCurrencyType(bean.getCurrencyType());
        mData.setDay(bean.getDay());
        mData.setExpireTime(bean.getExpireTime());
        mData.setIsSale(bean.getIsSale());
        mData.setOwn(bean.getIsOwn());
        mData.setPrice(bean.getPrice());
        mData.setResId(bean.getResId());
        mData.setSeq(bean.getSeq());
        mData.setStatus(bean.getStatus());
        mData.setUsed(bean.getUsed());
        return mData;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here defines the layout that the Parcel constructor expects.
        dest.writeLong(resId);
        dest.writeInt(badgeCode);
        dest.writeString(badgeName);
        dest.writeInt(badgeType);
        dest.writeString(badgePicMin);
        dest.writeString(badgePicMax);
        dest.writeInt(seq);
        dest.writeInt(isSale);
        dest.writeInt(currencyType);
        dest.writeDouble(price);
        dest.writeInt(day);
        dest.writeInt(badgeLevel);
        dest.writeInt(status);
        dest.writeInt(used);
        dest.writeString(badgeDes);
        dest.writeLong(expireTime);
        // isOwn is written as one byte, 1 for true and 0 for false, which the Parcel constructor
        // reads back.
        dest.writeByte((byte) (isOwn ? 1 : 0));
    }

    /**
     * Creator that the Android framework uses to rebuild instances. It delegates to the Parcel
     * constructor, and newArray allocates an empty array of the given size.
     */
    public static final Creator<BadgeDetail> CREATOR = new Creator<BadgeDetail>() {
        @Override
        public BadgeDetail createFromParcel(Parcel in) {
            return new BadgeDetail(in);
        }

        @Override
        public BadgeDetail[] newArray(int size) {
            return new BadgeDetail[size];
        }
    };
}
