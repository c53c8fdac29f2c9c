/*
 * Holds the display data for one active room on the home page. The static factory fills it from a
 * protobuf PbHomeActiveRoom, and Lombok @Data supplies the setters that the factory calls. The
 * bean can move between Android components through a Parcel or through Java serialization. For
 * Parcel, the Parcel constructor must read the fields in exactly the order and types that
 * writeToParcel writes them.
 */
package com.dratavan.xchat_android_core.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selnerex.main.proto.PbHome;

import java.io.Serializable;

import lombok.Data;

@Data
public class HomeActivityBean implements Serializable,Parcelable {

    private String uid;
    private String seqNo;
    private String roomId;
    private String title;
    private long onlineNum;
    private String backPic;
    private String countryPic;
    private String avatar;
    private String roomTag;
    private long memberNum;

    /**
     * 通过数据生成实体
     */
    public static HomeActivityBean BuildHomeActivityFormPb(PbHome.PbHomeActiveRoom pbHomeActiveRoom){
        // A null message gives a null bean rather than an empty one, so callers must check the
        // result before use.
        if (pbHomeActiveRoom == null){
            return null;
        }

        HomeActivityBean homeBannerInfo = new HomeActivityBean();
        homeBannerInfo.setAvatar(pbHomeActiveRoom.getAvatar());
        homeBannerInfo.setBackPic(pbHomeActiveRoom.getBackPic());
        homeBannerInfo.setCountryPic(pbHomeActiveRoom.getCountryPic());
        homeBannerInfo.setMemberNum(pbHomeActiveRoom.getMemberNum());
        homeBannerInfo.setOnlineNum(pbHomeActiveRoom.getOnlineNum());
        // roomId, seqNo and uid are stored as text with String.valueOf, so a source value of 1024
        // becomes "1024".
        homeBannerInfo.setRoomId(String.valueOf(pbHomeActiveRoom.getRoomId()));
        homeBannerInfo.setRoomTag(pbHomeActiveRoom.getRoomTag());
        homeBannerInfo.setSeqNo(String.valueOf(pbHomeActiveRoom.getSeqNo()));
        homeBannerInfo.setTitle(pbHomeActiveRoom.getTitle());
        homeBannerInfo.setUid(String.valueOf(pbHomeActiveRoom.getUid()));

        return homeBannerInfo;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format: uid, seqNo, roomId, title, onlineNum, backPic,
        // countryPic, avatar, roomTag, memberNum.
        dest.writeString(this.uid);
        dest.writeString(this.seqNo);
        dest.writeString(this.roomId);
        dest.writeString(this.title);
        dest.writeLong(this.onlineNum);
        dest.writeString(this.backPic);
        dest.writeString(this.countryPic);
        dest.writeString(this.avatar);
        dest.writeString(this.roomTag);
        dest.writeLong(this.memberNum);
    }

    /**
     * Needed by the factory, because once the Parcel constructor is declared Java supplies no
     * implicit no-argument constructor.
     */
    public HomeActivityBean() {
    }

    /**
     * Reads must mirror writeToParcel in the same order. If one step is moved, every later field
     * takes the wrong value, or a long is read where a string was written.
     */
    protected HomeActivityBean(Parcel in) {
        this.uid = in.readString();
        this.seqNo = in.readString();
        this.roomId = in.readString();
        this.title = in.readString();
        this.onlineNum = in.readLong();
        this.backPic = in.readString();
        this.countryPic = in.readString();
        this.avatar = in.readString();
        this.roomTag = in.readString();
        this.memberNum = in.readLong();
    }

    /**
     * Android finds this public static field by its name to rebuild instances, so it must stay
     * named CREATOR.
     */
    public static final Creator<HomeActivityBean> CREATOR = new Creator<HomeActivityBean>() {
        @Override
        public HomeActivityBean createFromParcel(Parcel source) {
            return new HomeActivityBean(source);
        }

        @Override
        public HomeActivityBean[] newArray(int size) {
            return new HomeActivityBean[size];
        }
    };
}
