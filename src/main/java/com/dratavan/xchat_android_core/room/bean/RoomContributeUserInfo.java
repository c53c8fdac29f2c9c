/*
 * Holds one user's entry in a room contribution ranking, passes it between Android components as a
 * Parcelable, and feeds it to list adapters as a MultiItemEntity. Instances come from the no-arg
 * or full constructor, from the placeholder constructor that only sets emptyBean, or from the
 * static builder that copies a protobuf ranking record field by field. equals, hashCode,
 * writeToParcel and the Parcel constructor all cover the same sixteen data fields. itemType and
 * emptyBean are left out of all four, so they play no part in identity and come back as 0 and
 * false after a Parcel round trip.
 */
package com.dratavan.xchat_android_core.room.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selnerex.main.proto.PbRoom;

import java.util.Objects;

/**
 * 房间贡献榜-个人信息
 */

public class RoomContributeUserInfo implements Parcelable, MultiItemEntity {
    /**
     * Values meant for itemType, which getItemType hands to the multi-item adapter to choose a
     * layout. A new instance starts at 0, which matches neither constant until setItemType is
     * called.
     */
    public static final int TYPE_GRID = 1;
    public static final int TYPE_LINEAR = 2;

    /**
     * uid : 用户uid
     * selnerexNo : 用户号
     * nick : 用户昵称
     * avatar : 用户头像
     * gender : 用户性别
     * experSeq : 等级
     * experUrl : 等级图片
     * charmSeq : 魅力等级
     * charmUrl : 魅力等级图片
     * nobleId : 爵位id
     * nobleName : 爵位名称
     * badge : 佩徽
     * micDecorate : 麦位装饰图片
     * goldAmount
     * hide : 是否隐身
     */
    private int itemType;
    private long uid;
    private long selnerexNo;
    private String nick;
    private String avatar;
    private int gender;
    private int experSeq;
    private String experUrl;
    private int charmSeq;
    private String charmUrl;
    private int nobleId;
    private String nobleName;
    private String badge;
    private String micDecorate;
    private long goldAmount;
    private boolean hide;
    private long ranking;
    /**
     * Marks a placeholder entry. Only the boolean constructor sets it, and equals, hashCode,
     * toString and parcelling all leave it out.
     */
    private boolean emptyBean;

    /**
     * Creates a placeholder whose data fields stay at their defaults: zero numbers, null strings,
     * hide false and itemType 0.
     */
    public RoomContributeUserInfo(boolean emptyBean) {
        this.emptyBean = emptyBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public RoomContributeUserInfo() {
    }

    /**
     * Sets all sixteen data fields. itemType and emptyBean keep their defaults of 0 and false.
     */
    public RoomContributeUserInfo(long uid, long selnerexNo, String nick, String avatar, int gender,
                                  int experSeq, String experUrl, int charmSeq, String charmUrl,
                                  int nobleId, String nobleName, String badge, String micDecorate, long goldAmount, boolean hide, long ranking) {
        this.uid = uid;
        this.selnerexNo = selnerexNo;
        this.nick = nick;
        this.avatar = avatar;
        this.gender = gender;
        this.experSeq = experSeq;
        this.experUrl = experUrl;
        this.charmSeq = charmSeq;
        this.charmUrl = charmUrl;
        this.nobleId = nobleId;
        this.nobleName = nobleName;
        this.badge = badge;
        this.micDecorate = micDecorate;
        this.goldAmount = goldAmount;
        this.hide = hide;
        this.ranking = ranking;
    }

    /**
     * Returns null for a null record instead of throwing. Otherwise it copies sixteen values
     * through the setters. The record supplies no itemType or emptyBean, so the result keeps 0 and
     * false, and a list layout type has to be set afterwards with setItemType.
     */
    public static RoomContributeUserInfo BuildRoomContributeUserInfoFormPb(PbRoom.PbRoomRankingVo pbRoomRankingVo) {
        if (pbRoomRankingVo == null) {
            return null;
        }
        RoomContributeUserInfo contributeUserInfo = new RoomContributeUserInfo();
        contributeUserInfo.setUid(pbRoomRankingVo.getUid());
        contributeUserInfo.setSelnerexNo(pbRoomRankingVo.getSelnerexNo());
        contributeUserInfo.setNick(pbRoomRankingVo.getNick());
        contributeUserInfo.setAvatar(pbRoomRankingVo.getAvatar());
        contributeUserInfo.setGender(pbRoomRankingVo.getGender());
        contributeUserInfo.setExperSeq(pbRoomRankingVo.getExperSeq());
        contributeUserInfo.setExperUrl(pbRoomRankingVo.getExperUrl());
        contributeUserInfo.setCharmSeq(pbRoomRankingVo.getCharmSeq());
        contributeUserInfo.setCharmUrl(pbRoomRankingVo.getCharmUrl());
        contributeUserInfo.setNobleId(pbRoomRankingVo.getNobleId());
        contributeUserInfo.setNobleName(pbRoomRankingVo.getNobleName());
        contributeUserInfo.setBadge(pbRoomRankingVo.getBadge());
        contributeUserInfo.setMicDecorate(pbRoomRankingVo.getMicDecorate());
        contributeUserInfo.setGoldAmount(pbRoomRankingVo.getGoldAmount());
        contributeUserInfo.setRanking(pbRoomRankingVo.getRanking());
        contributeUserInfo.setHide(pbRoomRankingVo.getHide());
        return contributeUserInfo;
    }

    /**
     * Two instances are equal only when all sixteen data fields match. itemType and emptyBean are
     * ignored, so a grid entry and a linear entry for the same user compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof RoomContributeUserInfo)) {
            return false;
        }

        RoomContributeUserInfo that = (RoomContributeUserInfo) o;

        // The nine numeric and boolean fields are compared first, so most mismatches return before
        // any string comparison.
        if (this.getUid() != that.getUid()) {
            return false;
        }
        if (this.getSelnerexNo() != that.getSelnerexNo()) {
            return false;
        }
        if (this.getGender() != that.getGender()) {
            return false;
        }
        if (this.getExperSeq() != that.getExperSeq()) {
            return false;
        }
        if (this.getCharmSeq() != that.getCharmSeq()) {
            return false;
        }
        if (this.getNobleId() != that.getNobleId()) {
            return false;
        }
        if (this.getGoldAmount() != that.getGoldAmount()) {
            return false;
        }
        if (this.isHide() != that.isHide()) {
            return false;
        }
        if (this.getRanking() != that.getRanking()) {
            return false;
        }
        // Null-safe string check: if this nick is null, the other nick must also be null;
        // otherwise String.equals decides. The six string checks that follow use the same pattern.
        if (this.getNick() != null ? !this.getNick().equals(that.getNick()) : that.getNick() != null) {
            return false;
        }
        if (this.getAvatar() != null ? !this.getAvatar().equals(that.getAvatar()) : that.getAvatar() != null) {
            return false;
        }
        if (this.getExperUrl() != null ? !this.getExperUrl().equals(that.getExperUrl()) : that.getExperUrl() != null) {
            return false;
        }
        if (this.getCharmUrl() != null ? !this.getCharmUrl().equals(that.getCharmUrl()) : that.getCharmUrl() != null) {
            return false;
        }
        if (this.getNobleName() != null ? !this.getNobleName().equals(that.getNobleName()) : that.getNobleName() != null) {
            return false;
        }
        if (this.getBadge() != null ? !this.getBadge().equals(that.getBadge()) : that.getBadge() != null) {
            return false;
        }
        return this.getMicDecorate() != null ? this.getMicDecorate().equals(that.getMicDecorate()) : that.getMicDecorate() == null;

    }

    public String getAvatar() {
        return avatar;
    }

    public String getBadge() {
        return badge;
    }

    public int getCharmSeq() {
        return charmSeq;
    }

    public String getCharmUrl() {
        return charmUrl;
    }

    public long getSelnerexNo() {
        return selnerexNo;
    }

    public int getExperSeq() {
        return experSeq;
    }

    public String getExperUrl() {
        return experUrl;
    }

    public int getGender() {
        return gender;
    }

    public long getGoldAmount() {
        return goldAmount;
    }

    public boolean isEmptyBean() {
        return emptyBean;
    }

    public String getMicDecorate() {
        return micDecorate;
    }

    public String getNick() {
        return nick;
    }

    public int getNobleId() {
        return nobleId;
    }

    public String getNobleName() {
        return nobleName;
    }

    public long getRanking() {
        return ranking;
    }

    public long getUid() {
        return uid;
    }

    public boolean isHide() {
        return hide;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setCharmSeq(int charmSeq) {
        this.charmSeq = charmSeq;
    }

    public void setCharmUrl(String charmUrl) {
        this.charmUrl = charmUrl;
    }

    public void setSelnerexNo(long selnerexNo) {
        this.selnerexNo = selnerexNo;
    }

    public void setExperSeq(int experSeq) {
        this.experSeq = experSeq;
    }

    public void setExperUrl(String experUrl) {
        this.experUrl = experUrl;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGoldAmount(long goldAmount) {
        this.goldAmount = goldAmount;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public void setMicDecorate(String micDecorate) {
        this.micDecorate = micDecorate;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setNobleId(int nobleId) {
        this.nobleId = nobleId;
    }

    public void setNobleName(String nobleName) {
        this.nobleName = nobleName;
    }

    public void setRanking(long ranking) {
        this.ranking = ranking;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * Prints the sixteen data fields but not itemType or emptyBean. A null string prints as null
     * inside the quotes.
     */
    @Override
    public String toString() {
        return "RoomContributeUserInfo{" +
                "uid=" + uid +
                ", selnerexNo=" + selnerexNo +
                ", nick='" + nick + '\'' +
                ", avatar='" + avatar + '\'' +
                ", gender=" + gender +
                ", experSeq=" + experSeq +
                ", experUrl='" + experUrl + '\'' +
                ", charmSeq=" + charmSeq +
                ", charmUrl='" + charmUrl + '\'' +
                ", nobleId=" + nobleId +
                ", nobleName='" + nobleName + '\'' +
                ", badge='" + badge + '\'' +
                ", micDecorate='" + micDecorate + '\'' +
                ", goldAmount=" + goldAmount +
                ", hide=" + hide +
                ", ranking=" + ranking +
                '}';
    }

    /**
     * Hashes the same sixteen fields that equals compares, so equal objects get equal hashes.
     * Objects.hash boxes each value into an array, starts from 1 and repeats result = 31*result +
     * element hash, counting a null as 0.
     */
    @Override
    public int hashCode() {

        return Objects.hash(uid, selnerexNo, nick, avatar, gender, experSeq, experUrl, charmSeq, charmUrl, nobleId, nobleName, badge, micDecorate, goldAmount, hide, ranking);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the sixteen data fields in a fixed order that the Parcel constructor reads back one
     * for one. Adding, removing or reordering a write without the matching read shifts every later
     * value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.uid);
        dest.writeLong(this.selnerexNo);
        dest.writeString(this.nick);
        dest.writeString(this.avatar);
        dest.writeInt(this.gender);
        dest.writeInt(this.experSeq);
        dest.writeString(this.experUrl);
        dest.writeInt(this.charmSeq);
        dest.writeString(this.charmUrl);
        dest.writeInt(this.nobleId);
        dest.writeString(this.nobleName);
        dest.writeString(this.badge);
        dest.writeString(this.micDecorate);
        dest.writeLong(this.goldAmount);
        // Writes hide as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.hide ? (byte) 1 : (byte) 0);
        dest.writeLong(this.ranking);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. itemType and emptyBean are
     * not in the stream, so they come back as 0 and false.
     */
    protected RoomContributeUserInfo(Parcel in) {
        this.uid = in.readLong();
        this.selnerexNo = in.readLong();
        this.nick = in.readString();
        this.avatar = in.readString();
        this.gender = in.readInt();
        this.experSeq = in.readInt();
        this.experUrl = in.readString();
        this.charmSeq = in.readInt();
        this.charmUrl = in.readString();
        this.nobleId = in.readInt();
        this.nobleName = in.readString();
        this.badge = in.readString();
        this.micDecorate = in.readString();
        this.goldAmount = in.readLong();
        // Any nonzero byte reads as true, which matches the 1 written for true.
        this.hide = in.readByte() != 0;
        this.ranking = in.readLong();
    }

    /**
     * Lets Android rebuild single instances and typed arrays from a Parcel. newArray returns an
     * array of the requested size filled with nulls.
     */
    public static final Parcelable.Creator<RoomContributeUserInfo> CREATOR = new Parcelable.Creator<RoomContributeUserInfo>() {
        @Override
        public RoomContributeUserInfo createFromParcel(Parcel source) {
            return new RoomContributeUserInfo(source);
        }

        @Override
        public RoomContributeUserInfo[] newArray(int size) {
            return new RoomContributeUserInfo[size];
        }
    };
}
