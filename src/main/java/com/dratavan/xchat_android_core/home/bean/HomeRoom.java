/*
 * Extends the shared room model with the host's gender, nickname and number, badges, tag links,
 * member count and a PK link, for showing rooms in home lists. BuildHomeRoomFormPb copies a
 * protobuf room record into a fresh instance field by field. getItemType returns itemStarType, so
 * the adapter lays out each room as grid, empty grid or linear, with linear as the default.
 * Parceling first writes the parent's fields, then this class's fields in a fixed order that the
 * Parcel constructor mirrors.
 */
package com.dratavan.xchat_android_core.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selnerex.main.proto.PbRoom;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_library.db.annotation.Ignore;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * equals and hashCode include RoomInfo's fields as well as the ones declared here.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class HomeRoom extends RoomInfo implements Parcelable, Serializable, MultiItemEntity {

    /**
     * Values for itemStarType; the spelling GIRD is used as it stands.
     */
    public static final int TYPE_GIRD = 1;
    public static final int TYPE_GIRD_EMPTY = 2;
    public static final int TYPE_LINEAR = 3;

    private int gender;
    private String nick;
    private long selnerexNo;
    public String badge;
    public boolean hasPrettySelnerexNo;
    /** 贵族 */
    @Ignore
    public NobleInfo nobleUsers;
    /** 等级 */
    @Ignore
    public UserLevelVo userLevelVo;
    /** 是否是新用户 */
    public boolean newUser;
    /** 列表项类型，见 TYPE_GIRD、TYPE_GIRD_EMPTY、TYPE_LINEAR */
    private int itemStarType = 3;
    /** 大神标签浏览人的UID */
    private long lookUid;
    /** 进入时的时间 */
    private long lookTime;
    /** 房间标签 */
    public String nobleTagLink;
    public String coupleTagLink;
    public String officialTagLink;
    public String detailOrWeekTagLink;
    /** 游戏标签 */
    public String gameTagLink;
    /** 房间人数 */
    private long memberNum;
    /** 房间PK链接 */
    private String roomPkingUrl;

    public HomeRoom() {
    }

    /**
     * Returns null for null input. The record fills only what is copied here: nobleUsers,
     * userLevelVo, newUser, lookUid, lookTime, hasPrettySelnerexNo and the noble, couple and
     * detail tag links keep their defaults, and itemStarType stays 3 (linear).
     */
    public static HomeRoom BuildHomeRoomFormPb(PbRoom.PbRoomVo pbRoomVo) {
        if (pbRoomVo == null) return null;
        HomeRoom r = new HomeRoom();
        r.setUid(pbRoomVo.getUid());
        r.setOfficeUser(pbRoomVo.getOfficeUser());
        r.setRoomId(pbRoomVo.getRoomId());
        r.setTitle(pbRoomVo.getTitle());
        r.setType(pbRoomVo.getType());
        r.setMeetingName(pbRoomVo.getMeetingName());
        r.setValid(pbRoomVo.getValid());
        r.setOperatorStatus(pbRoomVo.getOperatorStatus());
        r.setAvatar(pbRoomVo.getAvatar());
        r.setRoomDesc(pbRoomVo.getRoomDesc());
        r.setBackPic(pbRoomVo.getBackPic());
        r.setOnlineNum(pbRoomVo.getOnlineNum());
        r.setGender(pbRoomVo.getGender());
        r.setNick(pbRoomVo.getNick());
        r.setSelnerexNo(pbRoomVo.getSelnerexNo());
        r.setRoomPwd(pbRoomVo.getRoomPwd());
        r.setRoomTag(pbRoomVo.getRoomTag());
        r.setTagId(pbRoomVo.getTagId());
        r.setTagPict(pbRoomVo.getTagPict());
        r.setBadge(pbRoomVo.getBadge());
        r.setIsPermitRoom(pbRoomVo.getIsPermitRoom());
        // Narrows the int to a byte and keeps only the low 8 bits, so 1 stays 1 but 300 would
        // become 44.
        r.setIsRecom(Integer.valueOf(pbRoomVo.getIsRecom()).byteValue());
        r.setHasAnimationEffect(pbRoomVo.getHasAnimationEffect());
        r.setAudioQuality(pbRoomVo.getAudioQuality());
        r.setCloseScreen(pbRoomVo.getIsCloseScreen());
        r.setHasDragonGame(pbRoomVo.getHasDragonGame());
        r.setOpenGame(pbRoomVo.getIsOpenGame());
        r.setSingingMusicName(pbRoomVo.getSingingMusicName());
        r.setRoomModeType(pbRoomVo.getRoomModeType());
        r.setIntroduction(pbRoomVo.getIntroduction());
        r.setLimitType(pbRoomVo.getLimitType());
        r.setFontColor(pbRoomVo.getFontColor());
        // The model keeps the numeric country id as text, so 86 is stored as "86".
        r.setCountryId(String.valueOf(pbRoomVo.getCountryId()));
        r.setCountryPic(pbRoomVo.getCountryPic());
        r.setOfficialTagLink(pbRoomVo.getOfficialTagLink());
        r.setGameTagLink(pbRoomVo.getGameTagLink());
        r.setMemberNum(pbRoomVo.getMemberNum());
        r.setRole(pbRoomVo.getRole());
        r.setRoomPkingUrl(pbRoomVo.getRoomPkingUrl());
        return r;
    }

    /**
     * Chooses this room's adapter layout through itemStarType.
     */
    @Override
    public int getItemType() {
        return this.itemStarType;
    }

    /**
     * super(in) must run first because the parent writes its fields first. Field initializers run
     * after it, so itemStarType is 3 whatever it was before parceling. nobleUsers and userLevelVo
     * are not carried and read back as null.
     */
    protected HomeRoom(Parcel in) {
        super(in);
        gender = in.readInt();
        nick = in.readString();
        selnerexNo = in.readLong();
        badge = in.readString();
        hasPrettySelnerexNo = in.readByte() != 0;
        newUser = in.readByte() != 0;
        // lookTime comes before lookUid here and in writeToParcel; both sides must keep that
        // order.
        lookTime = in.readLong();
        lookUid = in.readLong();
        nobleTagLink = in.readString();
        coupleTagLink = in.readString();
        officialTagLink = in.readString();
        detailOrWeekTagLink = in.readString();
        gameTagLink = in.readString();
        memberNum = in.readLong();
        roomPkingUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the parent's fields first so that the Parcel constructor can hand the same stream
        // to super(in).
        super.writeToParcel(dest, flags);
        dest.writeInt(gender);
        dest.writeString(nick);
        dest.writeLong(selnerexNo);
        dest.writeString(badge);
        // Booleans travel as one byte each, 1 or 0, and are read back as true for any non-zero
        // byte.
        dest.writeByte((byte) (hasPrettySelnerexNo ? 1 : 0));
        dest.writeByte((byte) (newUser ? 1 : 0));
        dest.writeLong(lookTime);
        dest.writeLong(lookUid);
        dest.writeString(nobleTagLink);
        dest.writeString(coupleTagLink);
        dest.writeString(officialTagLink);
        dest.writeString(detailOrWeekTagLink);
        dest.writeString(gameTagLink);
        dest.writeLong(memberNum);
        dest.writeString(roomPkingUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances through the protected Parcel constructor. Declared here, it hides any
     * CREATOR on RoomInfo when a HomeRoom is read back from a Parcel.
     */
    public static final Creator<HomeRoom> CREATOR = new Creator<HomeRoom>() {
        @Override
        public HomeRoom createFromParcel(Parcel in) {
            return new HomeRoom(in);
        }

        @Override
        public HomeRoom[] newArray(int size) {
            return new HomeRoom[size];
        }
    };
}
