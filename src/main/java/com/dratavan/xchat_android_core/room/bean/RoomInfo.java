/*
 * Holds one chat room's data as a bean that can cross Android component boundaries as a Parcelable
 * and be stored through Java serialization, with a nested BackgroundBean for the room's background
 * item. writeToParcel and the protected Parcel constructor must write and read the same fields in
 * the same order. Any field that writeToParcel skips comes back with its Java default after a
 * parcel round trip. getAlloTitle and getRoomTypeLable derive display text from title/uid and
 * isPermitRoom.
 */
package com.dratavan.xchat_android_core.room.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_library.db.annotation.Ignore;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok generates accessors, equals, hashCode and toString for RoomInfo's own fields only; the
 * nested BackgroundBean is not covered and writes its accessors by hand.
 */
@Data
public class RoomInfo implements Parcelable,Serializable {

    /**
     * No constant is defined for type 4.
     */
    public static final int ROOMTYPE_AUCTION = 1;
    public static final int ROOMTYPE_LIGHT_CHAT = 2;
    public static final int ROOMTYPE_HOME_PARTY = 3;
    public static final int ROOMTYPE_CP = 5;

    public static final String LOCK = "lock";

    public static final String IS_INVITE = "isInvite";
    public static final String IS_FRIEND = "isFriend";

    private long uid;
    private int officeUser;
    private long roomId;
    public String title;
    private String avatar;
    private int type;
    private String roomDesc;
    private String backPic;
    private boolean valid;
    private int operatorStatus;
    private boolean hasAnimationEffect;
    private int audioQuality;
    /**
     * isCloseScreen and hasDragonGame are not written to the parcel, so an unparceled copy reads
     * false for both.
     */
    public boolean isCloseScreen;
    public boolean hasDragonGame;
    private String meetingName;
    public String roomPwd;
    private String roomTag;
    public int tagId;
    public String tagPict;
    /**
     * onlineNum is parceled but onlineUserNum is not, so onlineUserNum reads 0 on an unparceled
     * copy.
     */
    public int onlineNum;
    public int onlineUserNum;
    /**
     * Parceled with writeByte/readByte as the raw byte, so the full value survives, unlike the
     * booleans, which collapse to 1 or 0.
     */
    private byte isRecom;
    /**
     * Not parceled, so it is null on a copy rebuilt from a Parcel.
     */
    @Ignore
    private BackgroundBean background;
    public boolean isOpenGame;
    /** The game the room is playing or inviting to (game mode), and who started it. */
    @Ignore
    public RoomGameInfo roomGame;
    /**
     * Neither singingMusicName nor roomModeType is parceled.
     */
    private String singingMusicName;
    private String limitType;
    private String introduction;
    private int roomModeType;
    // 1: licensed room, 3: rookie room, otherwise a normal room
    private int isPermitRoom;
    private String countryId;
    private String countryPic;
    private String fontColor;
    /**
     * Not parceled, so it reads false after unparceling.
     */
    private boolean isPureMode;

    private int role;
    private boolean showCalculator;

    /**
     * Nested Parcelable/Serializable bean; its writeToParcel and Parcel constructor handle all
     * sixteen fields in declaration order.
     */
    public static class BackgroundBean implements Parcelable,Serializable {

        private int id;
        private String name;
        private String icon;
        private String pic;
        private int originalPrice;
        private int price;
        private int renewPrice;
        private String effect;
        private int labelType;
        private String limitDesc;
        private int days;
        private boolean isFree;
        private boolean used;
        private int enable;
        private int status;
        private int uid;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(int originalPrice) {
            this.originalPrice = originalPrice;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getRenewPrice() {
            return renewPrice;
        }

        public void setRenewPrice(int renewPrice) {
            this.renewPrice = renewPrice;
        }

        public String getEffect() {
            return effect;
        }

        public void setEffect(String effect) {
            this.effect = effect;
        }

        public int getLabelType() {
            return labelType;
        }

        public void setLabelType(int labelType) {
            this.labelType = labelType;
        }

        public String getLimitDesc() {
            return limitDesc;
        }

        public void setLimitDesc(String limitDesc) {
            this.limitDesc = limitDesc;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public boolean isIsFree() {
            return isFree;
        }

        public void setIsFree(boolean isFree) {
            this.isFree = isFree;
        }

        public boolean isUsed() {
            return used;
        }

        public void setUsed(boolean used) {
            this.used = used;
        }

        public int getEnable() {
            return enable;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        @Override
        public String toString() {
            // Lists every field; string fields are wrapped in single quotes, and a null string
            // prints as 'null'.
            return "BackgroundBean{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", icon='" + icon + '\'' +
                    ", pic='" + pic + '\'' +
                    ", originalPrice=" + originalPrice +
                    ", price=" + price +
                    ", renewPrice=" + renewPrice +
                    ", effect='" + effect + '\'' +
                    ", labelType=" + labelType +
                    ", limitDesc='" + limitDesc + '\'' +
                    ", days=" + days +
                    ", isFree=" + isFree +
                    ", used=" + used +
                    ", enable=" + enable +
                    ", status=" + status +
                    ", uid=" + uid +
                    '}';
        }

        @Override
        public int describeContents() {
            // Returns 0 because none of the parceled fields is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeString(this.icon);
            dest.writeString(this.pic);
            dest.writeInt(this.originalPrice);
            dest.writeInt(this.price);
            dest.writeInt(this.renewPrice);
            dest.writeString(this.effect);
            dest.writeInt(this.labelType);
            dest.writeString(this.limitDesc);
            dest.writeInt(this.days);
            // Booleans travel as one byte, 1 or 0; the reader treats any nonzero byte as true.
            dest.writeByte(this.isFree ? (byte) 1 : (byte) 0);
            dest.writeByte(this.used ? (byte) 1 : (byte) 0);
            dest.writeInt(this.enable);
            dest.writeInt(this.status);
            dest.writeInt(this.uid);
        }

        /**
         * Declaring the Parcel constructor removes Java's implicit no-arg constructor, so this one
         * keeps plain construction available.
         */
        public BackgroundBean() {
        }

        /**
         * Reads in exactly the order writeToParcel writes; shifting one read would misassign every
         * field after it, for example reading a string where an int was written.
         */
        protected BackgroundBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.icon = in.readString();
            this.pic = in.readString();
            this.originalPrice = in.readInt();
            this.price = in.readInt();
            this.renewPrice = in.readInt();
            this.effect = in.readString();
            this.labelType = in.readInt();
            this.limitDesc = in.readString();
            this.days = in.readInt();
            this.isFree = in.readByte() != 0;
            this.used = in.readByte() != 0;
            this.enable = in.readInt();
            this.status = in.readInt();
            this.uid = in.readInt();
        }

        /**
         * Android unparcels by looking up this public static field named CREATOR, so its name and
         * modifiers must not change.
         */
        public static final Creator<BackgroundBean> CREATOR = new Creator<BackgroundBean>() {
            @Override
            public BackgroundBean createFromParcel(Parcel source) {
                return new BackgroundBean(source);
            }

            @Override
            public BackgroundBean[] newArray(int size) {
                return new BackgroundBean[size];
            }
        };
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either one yields the localized
     * string resource followed by uid. With an empty title and uid 1234, the result is that
     * resource text followed by "1234". A title of only spaces is not empty and is returned
     * unchanged.
     */
    public String getAlloTitle() {
        return TextUtils.isEmpty(title) ? BasicConfig.INSTANCE.getString(R.string.txt_allo) + uid : title;
    }

    /**
     * isPermitRoom 1 and 3 each get a fixed label as described on the field. Every other value,
     * including 0, 2 and negatives, falls through to the normal-room label. The labels are
     * hardcoded literals, not string resources.
     */
    public String getRoomTypeLable(){
        if (isPermitRoom==1){
            return "牌照房";
        }else if (isPermitRoom==3){
            return "新秀房";
        }else {
            return "普通房";
        }
    }

    /**
     * Kept explicitly because the Parcel constructor below would otherwise remove the implicit
     * no-arg constructor.
     */
    public RoomInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order does not follow declaration order (for example, hasAnimationEffect comes
        // before operatorStatus, and tagId before audioQuality). The reader must mirror this
        // sequence exactly.
        dest.writeLong(this.uid);
        dest.writeInt(this.officeUser);
        dest.writeLong(this.roomId);
        dest.writeString(this.title);
        dest.writeInt(this.type);
        dest.writeString(this.roomDesc);
        dest.writeString(this.backPic);
        dest.writeByte(this.valid ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasAnimationEffect ? (byte) 1 : (byte) 0);
        dest.writeInt(this.operatorStatus);
        dest.writeString(this.meetingName);
        dest.writeString(this.roomPwd);
        dest.writeString(this.roomTag);
        dest.writeInt(this.tagId);
        dest.writeInt(this.audioQuality);
        dest.writeString(this.tagPict);
        dest.writeInt(this.onlineNum);
        // isRecom is written as a single byte, matching the readByte in the constructor.
        dest.writeByte(this.isRecom);
        dest.writeString(this.limitType);
        dest.writeString(this.avatar);
        dest.writeByte(this.isOpenGame ? (byte) 1 : (byte) 0);
        dest.writeString(this.introduction);
        dest.writeInt(this.isPermitRoom);
        dest.writeString(this.countryId);
        dest.writeString(this.countryPic);
        dest.writeString(this.fontColor);
        // role and showCalculator are the last two entries. New fields must be appended here and
        // in the Parcel constructor at the same position.
        dest.writeInt(this.role);
        dest.writeByte(this.showCalculator ? (byte) 1 : (byte) 0);
    }

    /**
     * Restores only the fields writeToParcel wrote, in the same order. Every other field keeps its
     * default (null, 0 or false), including background, roomGame, onlineUserNum, singingMusicName,
     * roomModeType and isPureMode.
     */
    protected RoomInfo(Parcel in) {
        this.uid = in.readLong();
        this.officeUser = in.readInt();
        this.roomId = in.readLong();
        this.title = in.readString();
        this.type = in.readInt();
        this.roomDesc = in.readString();
        this.backPic = in.readString();
        this.valid = in.readByte() != 0;
        this.hasAnimationEffect = in.readByte() != 0;
        this.operatorStatus = in.readInt();
        this.meetingName = in.readString();
        this.roomPwd = in.readString();
        this.roomTag = in.readString();
        this.tagId = in.readInt();
        this.audioQuality = in.readInt();
        this.tagPict = in.readString();
        this.onlineNum = in.readInt();
        // Kept as the raw byte rather than converted to a boolean, mirroring the write side.
        this.isRecom = in.readByte();
        this.limitType = in.readString();
        this.avatar = in.readString();
        this.isOpenGame = in.readByte() != 0;
        this.introduction = in.readString();
        this.isPermitRoom = in.readInt();
        this.countryId = in.readString();
        this.countryPic = in.readString();
        this.fontColor = in.readString();
        this.role = in.readInt();
        this.showCalculator = in.readByte() != 0;
    }

    /**
     * Needed by the Android Parcel machinery under exactly this name. newArray only allocates an
     * array of nulls for the requested size.
     */
    public static final Creator<RoomInfo> CREATOR = new Creator<RoomInfo>() {
        @Override
        public RoomInfo createFromParcel(Parcel source) {
            return new RoomInfo(source);
        }

        @Override
        public RoomInfo[] newArray(int size) {
            return new RoomInfo[size];
        }
    };
}
