/*
 * Holds one room entry for the home list, built from a protobuf room record and passed between
 * Android components either as a Parcelable or as Serializable. BuildNewHomeRoomFormPb copies the
 * proto fields into a fresh instance. writeToParcel and the Parcel constructor move the fields in
 * one fixed order, and CREATOR uses that order to rebuild the object. Lombok's @Data supplies the
 * getters and setters the builder calls.
 */
package com.dratavan.xchat_android_core.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selnerex.main.proto.PbRoom;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class NewHomeRoom implements Serializable, Parcelable {


    private String avatar;
    private String countryPic;
    private List<String> badgePic;
    private long memberNum;
    private String nick;
    private long onlineNum;
    private String roomTag;
    private long roomId;
    private String title;
    private int type;
    private long uid;
    private String officialTagLink;
    private String nobleTagLink;
    private String detailOrWeekTagLink;
    private String dayRankFirstUser;
    private String gameTagLink;
    private String tagLink;
    private int directionType;
    private boolean isPk = true;
    private String roomPkingUrl;
    /**
     * Public no-arg constructor used by the proto builder; it leaves every field at its default.
     */
    public NewHomeRoom() {
    }
    /**
     * Returns null for a null proto, otherwise a new room with every field except directionType
     * and isPk copied. nick and title both take the proto title. detailOrWeekTagLink, nobleTagLink
     * and tagLink all take the proto tagLink, so those three hold the same value.
     */
    public static NewHomeRoom BuildNewHomeRoomFormPb(PbRoom.PbRoomVo info){
        if (info == null){
            return null;
        }
        NewHomeRoom result = new NewHomeRoom();
        result.setAvatar(info.getAvatar());
        result.setBadgePic(info.getBadgePicList());
        result.setCountryPic(info.getCountryPic());
        result.setDayRankFirstUser(info.getDayRankFirstUser());
        result.setDetailOrWeekTagLink(info.getTagLink());
        result.setGameTagLink(info.getGameTagLink());
        result.setMemberNum(info.getMemberNum());
        result.setNick(info.getTitle());
        result.setNobleTagLink(info.getTagLink());
        result.setOfficialTagLink(info.getOfficialTagLink());
        result.setOnlineNum(info.getOnlineNum());
        result.setRoomId(info.getRoomId());
        result.setRoomTag(info.getRoomTag());
        result.setTagLink(info.getTagLink());
        result.setTitle(info.getTitle());
        result.setType(info.getType());
        result.setUid(info.getUid());
        result.setRoomPkingUrl(info.getRoomPkingUrl());
        return result;
    }

    @Override
    public int describeContents() {
        // Zero, because no field is a file descriptor needing special marshalling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.avatar);
        dest.writeString(this.countryPic);
        dest.writeStringList(this.badgePic);
        dest.writeLong(this.memberNum);
        dest.writeString(this.nick);
        dest.writeLong(this.onlineNum);
        dest.writeString(this.roomTag);
        dest.writeLong(this.roomId);
        dest.writeString(this.title);
        dest.writeInt(this.type);
        dest.writeLong(this.uid);
        dest.writeString(this.officialTagLink);
        dest.writeString(this.nobleTagLink);
        dest.writeString(this.detailOrWeekTagLink);
        dest.writeString(this.dayRankFirstUser);
        dest.writeString(this.gameTagLink);
        dest.writeString(this.tagLink);
        dest.writeInt(this.directionType);
        dest.writeString(this.roomPkingUrl);
    }

    /**
     * Mirror of writeToParcel; adding a field means inserting its write and its read at the same
     * position in both.
     */
    protected NewHomeRoom(Parcel in) {
        this.avatar = in.readString();
        this.countryPic = in.readString();
        this.badgePic = in.createStringArrayList();
        this.memberNum = in.readLong();
        this.nick = in.readString();
        this.onlineNum = in.readLong();
        this.roomTag = in.readString();
        this.roomId = in.readLong();
        this.title = in.readString();
        this.type = in.readInt();
        this.uid = in.readLong();
        this.officialTagLink = in.readString();
        this.nobleTagLink = in.readString();
        this.detailOrWeekTagLink = in.readString();
        this.dayRankFirstUser = in.readString();
        this.gameTagLink = in.readString();
        this.tagLink = in.readString();
        this.directionType = in.readInt();
        this.roomPkingUrl = in.readString();
    }

    /**
     * Lets Android rebuild rooms from a Parcel through the protected constructor, and allocate
     * typed arrays of a given size.
     */
    public static final Creator<NewHomeRoom> CREATOR = new Creator<NewHomeRoom>() {
        @Override
        public NewHomeRoom createFromParcel(Parcel source) {
            return new NewHomeRoom(source);
        }

        @Override
        public NewHomeRoom[] newArray(int size) {
            return new NewHomeRoom[size];
        }
    };
}
