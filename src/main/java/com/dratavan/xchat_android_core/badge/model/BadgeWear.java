/*
 * Holds one worn badge's data, built from either of two protobuf message types or rebuilt from an
 * Android Parcel. The two static builders copy fields one by one and turn the nested detail lists
 * into BadgeDetail objects through the list helpers. writeToParcel and the Parcel constructor must
 * keep the same field order, including badgeDefPic from BadgeWearPic, which goes last. Lombok
 * @Data supplies the setters the builders call.
 */
package com.dratavan.xchat_android_core.badge.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selnerex.main.proto.PbBadge;
import com.selnerex.main.proto.PbNoble;
import com.selnerex.main.proto.PbUser;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class BadgeWear extends BadgeWearPic implements Serializable, Parcelable {
    private long uid;
    private long badgeResId;//徽章Id
    private int badgeCode;//徽章号
    private String badgeName;//徽章名
    private int badgeType;//徽章类型
    private String badgePicMin;//徽章小图标
    private String badgePicMax;//徽章大图标
    private int seq;
    private int badgeLevel;//徽章等级
    private int used;//徽章状态
    private String badgeDes;//徽章描述
    private long expireTime;//过期时间
    private List<BadgeDetail> badgeResList;

    /**
     * Returns null for a null message; otherwise copies every field, including the inherited
     * default picture. The detail list comes from getBadgeDetailList, so it is never null here.
     */
    public static BadgeWear BuildBadgeWearFormPb(PbNoble.PbBadgeWear pbBadgeWear) {
        if (pbBadgeWear == null) return null;
        BadgeWear badgeWear = new BadgeWear();
        badgeWear.setBadgeCode(pbBadgeWear.getBadgeCode());
        badgeWear.setBadgeDes(pbBadgeWear.getBadgeDes());
        badgeWear.setBadgeLevel(pbBadgeWear.getBadgeLevel());
        badgeWear.setBadgeName(pbBadgeWear.getBadgeName());
        badgeWear.setBadgePicMax(pbBadgeWear.getBadgePicMax());
        badgeWear.setBadgePicMin(pbBadgeWear.getBadgePicMin());
        badgeWear.setBadgeResId(pbBadgeWear.getBadgeResId());
        badgeWear.setBadgeType(pbBadgeWear.getBadgeType());
        badgeWear.setExpireTime(pbBadgeWear.getExpireTime());
        badgeWear.setSeq(pbBadgeWear.getSeq());
        badgeWear.setUsed(pbBadgeWear.getUsed());
        badgeWear.setUid(pbBadgeWear.getUid());
        badgeWear.setBadgeDefPic(pbBadgeWear.getBadgeDefPic());
        badgeWear.setBadgeResList(getBadgeDetailList(pbBadgeWear.getBadgeResListList()));
        return badgeWear;
    }

    /**
     * This user-view variant sets neither badgeDes nor badgePicMin, so both stay null. badgeResId
     * is taken from the message's id field rather than a resource-id field.
     */
    public static BadgeWear BuildBadgeWearFormPb(PbUser.PbBadgeUserVo pbBadgeUserVo) {
        if (pbBadgeUserVo == null) return null;
        BadgeWear badgeWear = new BadgeWear();
        badgeWear.setBadgeCode(pbBadgeUserVo.getBadgeCode());
        badgeWear.setBadgeLevel(pbBadgeUserVo.getBadgeLevel());
        badgeWear.setBadgeName(pbBadgeUserVo.getBadgeName());
        badgeWear.setBadgePicMax(pbBadgeUserVo.getBadgePicMax());
        badgeWear.setBadgeResId(pbBadgeUserVo.getId());
        badgeWear.setBadgeType(pbBadgeUserVo.getBadgeType());
        badgeWear.setExpireTime(pbBadgeUserVo.getExpireTime());
        badgeWear.setSeq(pbBadgeUserVo.getSeq());
        badgeWear.setUsed(pbBadgeUserVo.getUsed());
        badgeWear.setUid(pbBadgeUserVo.getUid());
        badgeWear.setBadgeDefPic(pbBadgeUserVo.getBadgeDefPic());
        badgeWear.setBadgeResList(getBadgeDetailListFormVO(pbBadgeUserVo.getBadgeResListList()));
        return badgeWear;
    }

    /**
     * Always returns a new mutable list, which is empty when CollectionUtils2 reports the input as
     * empty. Entries that BadgeDetail's builder turns into null are skipped, so three messages
     * with one null result give a list of two.
     */
    public static List<BadgeDetail> getBadgeDetailList(List<PbNoble.PbBadgeDetail> pbBadgeDetailList) {
        List<BadgeDetail> list = new ArrayList<>();
        if (CollectionUtils2.isEmpty(pbBadgeDetailList)) return list;
        for (PbNoble.PbBadgeDetail pbBadgeDetail : pbBadgeDetailList) {
            BadgeDetail badgeDetail = BadgeDetail.BuildBadgeDetailFormPb(pbBadgeDetail);
            if (badgeDetail == null) continue;
            list.add(badgeDetail);
        }
        return list;
    }

    /**
     * Works the same as getBadgeDetailList, but for PbBadgeResVo entries through the matching
     * BadgeDetail overload.
     */
    public static List<BadgeDetail> getBadgeDetailListFormVO(List<PbBadge.PbBadgeResVo> pbBadgeDetailList) {
        List<BadgeDetail> list = new ArrayList<>();
        if (CollectionUtils2.isEmpty(pbBadgeDetailList)) return list;
        for (PbBadge.PbBadgeResVo pbBadgeResVo : pbBadgeDetailList) {
            BadgeDetail badgeDetail = BadgeDetail.BuildBadgeDetailFormPb(pbBadgeResVo);
            if (badgeDetail == null) continue;
            list.add(badgeDetail);
        }
        return list;
    }

    /**
     * The builders use this constructor; until set, numeric fields are 0 and reference fields are
     * null.
     */
    public BadgeWear() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the exact order BadgeWear(Parcel) reads in. Any new field needs the same
     * position in both, or every value after it is read from the wrong place.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.uid);
        dest.writeLong(this.badgeResId);
        dest.writeInt(this.badgeCode);
        dest.writeString(this.badgeName);
        dest.writeInt(this.badgeType);
        dest.writeString(this.badgePicMin);
        dest.writeString(this.badgePicMax);
        dest.writeInt(this.seq);
        dest.writeInt(this.badgeLevel);
        dest.writeInt(this.used);
        dest.writeString(this.badgeDes);
        dest.writeLong(this.expireTime);
        // A null list is written as a length of -1, and createTypedArrayList reads that back as
        // null.
        dest.writeTypedList(this.badgeResList);
        // BadgeWearPic is not Parcelable, so this class writes the inherited field itself, after
        // all of its own fields.
        dest.writeString(this.badgeDefPic);
    }

    protected BadgeWear(Parcel in) {
        this.uid = in.readLong();
        this.badgeResId = in.readLong();
        this.badgeCode = in.readInt();
        this.badgeName = in.readString();
        this.badgeType = in.readInt();
        this.badgePicMin = in.readString();
        this.badgePicMax = in.readString();
        this.seq = in.readInt();
        this.badgeLevel = in.readInt();
        this.used = in.readInt();
        this.badgeDes = in.readString();
        this.expireTime = in.readLong();
        // This must use BadgeDetail.CREATOR to match the writeTypedList call when writing.
        this.badgeResList = in.createTypedArrayList(BadgeDetail.CREATOR);
        this.badgeDefPic = in.readString();
    }

    /**
     * Android uses this to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<BadgeWear> CREATOR = new Creator<BadgeWear>() {
        @Override
        public BadgeWear createFromParcel(Parcel source) {
            return new BadgeWear(source);
        }

        @Override
        public BadgeWear[] newArray(int size) {
            return new BadgeWear[size];
        }
    };
}
