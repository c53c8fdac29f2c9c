/*
 * Holds one user's profile as a Serializable bean. It is built either empty, for filling through
 * setters or Gson, or by copying a UserInfo in the second constructor. Most getters return fields
 * exactly as stored. getUid, getImId and getNick derive their results instead. isOfficial and
 * isCharge classify the user by comparing defUser with the USER_TYPE constants. getNick(int) turns
 * the nick into a colored SpannableString for display.
 */
package com.dratavan.xchat_android_core.user.bean;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.google.gson.annotations.SerializedName;
import com.dratavan.xchat_android_core.badge.model.BadgeWear;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.noble.NobleInfo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Serializable user profile whose fields Gson fills by name, except mCarInfo, which is read from
 * the "carport" key. Equality uses only uid, selnerexNo, nick and avatar.
 */
public class RongUserInfo implements Serializable {
    /**
     * These keys are public and not final, so any code can reassign them. "birth", "newUser",
     * "defUser" and "hasPrettySelnerexNo" match field names in this class, while "official" and
     * "medalModels" match none of its fields.
     */
    public static String BIRTH = "birth";
    public static String IS_NEW_USER = "newUser";
    public static String DEF_USER = "defUser";
    public static String IS_OFFICIAL = "official";
    public static String HAS_PRETTY = "hasPrettySelnerexNo";
    public static String BADGES = "medalModels";
    /**
     * These are gender codes for the gender field, though nothing in this class compares gender
     * with them. Static fields are never part of serialized state, with or without transient.
     */
    public final static transient int GENDER_MALE = 1;
    public final static transient  int GENDER_FEMALE = 2;
    /**
     * These are the values defUser can hold. isOfficial tests for 2 and isCharge tests for 6,
     * while COMMON and ROBOT are not tested anywhere in this class.
     */
    public final static int USER_TYPE_COMMON = 1;
    public final static int USER_TYPE_OFFICIAL = 2;
    public final static int USER_TYPE_ROBOT = 3;
    public final static int USER_TYPE_CHARGE = 6;
    /**
     * This is the raw id. getUid falls back to memberUid when this is not positive, but equals,
     * hashCode and getImId read this field directly.
     */
    private long uid;
    private long memberUid;
    private long memberStatus;
    private long memberRole;
    /**
     * Only setImId, the copy constructor and toString touch this field; getImId ignores it and
     * builds its result from uid.
     */
    private String imId;
    private long selnerexNo;
    private String nick;
    private String avatar;
    private int gender;
    private long birth;
    private String birthStr;
    private String signture;
    private String userVoice;//用户语音认证url
    private int voiceDura;
    private long followNum;
    private long fansNum;
    private long fortune;
    /**
     * The user type code, matched against USER_TYPE_COMMON and the other USER_TYPE constants by
     * isOfficial and isCharge.
     */
    private int defUser;
    private String region;
    private String userDesc;
    /**
     * When true, getNick(int) paints the nick in a fixed color and ignores the color the caller
     * passes.
     */
    private boolean hasPrettySelnerexNo;
    /**
     * < 0 代表没有过期
     */
    private int remainDay = -1;
    /**
     * getNobleInfo and getNobleUsers both return this same field, and setNobleInfo writes it.
     */
    private NobleInfo nobleUsers;
    private UserLevelVo userLevelVo;
    private HeadWearInfo userHeadwear;
    private String phone;//绑定的手机号码
    private boolean isBindPhone;//是否绑定手机号码
    private boolean isBindPasswd;//是否绑定密码
    private boolean isBindPaymentPwd;//是否绑定支付密码
    private int bindType;//1:第三方未绑定，需要绑定手机号码 2:第三方已绑定就是已登录
    private boolean diamondReduceUser;
    private long hallId;//0 代表非厅  厅ID
    private boolean isCertified;//是否实名认证
    private int countryId;//国家Id

    /**
     * The badges the user wears. Nothing here fills it except a setter-free Gson read or the copy
     * constructor, so it may be null.
     */
    private List<BadgeWear> badgeUserVo;
    /**
     * 尾灯信息
     */
    private UsersTailLight usersTailLight;
    /**
     * 车辆信息（座驾信息）
     */
    @SerializedName("carport")
    private CarInfo mCarInfo;
    /**
     * hobby, mCarInfo, familyId and groupType are not copied by the UserInfo constructor, so a
     * converted object leaves them null or 0.
     */
    private String hobby;


    private String familyId;//家族ID
    private boolean newUser;//是否是新人

    /**
     * This field is public, so callers can write it directly as well as through setGroupType.
     */
    public int groupType;

    public String getAvatar() {
        return avatar;
    }

    public List<BadgeWear> getBadgeUserVo() {
        return badgeUserVo;
    }

    public int getBindType() {
        return bindType;
    }

    public long getBirth() {
        return birth;
    }

    public String getBirthStr() {
        return birthStr;
    }

    public CarInfo getCarInfo() {
        return mCarInfo;
    }

    public int getCountryId() {
        return countryId;
    }

    public int getDefUser() {
        return defUser;
    }

    public long getSelnerexNo() {
        return selnerexNo;
    }

    public String getFamilyId() {
        return familyId;
    }

    public long getFansNum() {
        return fansNum;
    }

    public long getFollowNum() {
        return followNum;
    }

    public long getFortune() {
        return fortune;
    }

    public int getGender() {
        return gender;
    }

    public int getGroupType() {
        return groupType;
    }

    public long getHallId() {
        return hallId;
    }

    public String getHobby() {
        return hobby;
    }

    /**
     * Built from the raw uid field, not from getUid or imId. For example, uid 0 with memberUid 42
     * gives "0".
     */
    public String getImId() {
        return String.valueOf(uid);
    }

    public long getMemberRole() {
        return memberRole;
    }

    public long getMemberStatus() {
        return memberStatus;
    }

    public long getMemberUid() {
        return memberUid;
    }

    /**
     * Never returns null: both a null and an empty nick come back as "", so callers can use the
     * result without a null check.
     */
    public String getNick() {
        if (TextUtils.isEmpty(nick)) return "";
        return nick;
    }

    public NobleInfo getNobleInfo() {
        return nobleUsers;
    }

    public NobleInfo getNobleUsers() {
        return nobleUsers;
    }

    public String getPhone() {
        return phone;
    }

    public String getRegion() {
        return region;
    }

    public int getRemainDay() {
        return remainDay;
    }

    public String getSignture() {
        return signture;
    }

    /**
     * Falls back to memberUid only when uid is not positive and memberUid is. For example, uid 0
     * and memberUid 42 give 42, uid 5 and memberUid 42 give 5, and uid -1 and memberUid 0 give -1.
     */
    public long getUid() {
        if (uid <= 0 && memberUid > 0) {
            return memberUid;
        }

        return uid;
    }

    public String getUserDesc() {
        return userDesc;
    }

    public HeadWearInfo getUserHeadwear() {
        return userHeadwear;
    }

    public UserLevelVo getUserLevelVo() {
        return userLevelVo;
    }

    public String getUserVoice() {
        return userVoice;
    }

    public UsersTailLight getUsersTailLight() {
        return usersTailLight;
    }

    public int getVoiceDura() {
        return voiceDura;
    }

    public boolean isBindPasswd() {
        return isBindPasswd;
    }

    public boolean isBindPaymentPwd() {
        return isBindPaymentPwd;
    }

    public boolean isBindPhone() {
        return isBindPhone;
    }

    public boolean isCertified() {
        return isCertified;
    }

    /**
     * True only when defUser equals 6.
     */
    public boolean isCharge() {
        return getDefUser() == USER_TYPE_CHARGE;
    }

    public boolean isDiamondReduceUser() {
        return diamondReduceUser;
    }

    public boolean isHasPrettySelnerexNo() {
        return hasPrettySelnerexNo;
    }

    public boolean isNewUser() {
        return newUser;
    }
    /**
     * True only when defUser equals 2. A robot (3) or a common user (1) gives false.
     */
    public boolean isOfficial() {
        return getDefUser() == USER_TYPE_OFFICIAL;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }


    public void setBindPasswd(boolean bindPasswd) {
        isBindPasswd = bindPasswd;
    }

    public void setBindPaymentPwd(boolean bindPaymentPwd) {
        isBindPaymentPwd = bindPaymentPwd;
    }

    public void setBindPhone(boolean bindPhone) {
        isBindPhone = bindPhone;
    }

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }

    public void setBirth(long birth) {
        this.birth = birth;
    }

    public void setBirthStr(String birthStr) {
        this.birthStr = birthStr;
    }

    public void setCarInfo(CarInfo mCarInfo) {
        this.mCarInfo = mCarInfo;
    }

    public void setCertified(boolean certified) {
        isCertified = certified;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setDefUser(int defUser) {
        this.defUser = defUser;
    }

    public void setDiamondReduceUser(boolean diamondReduceUser) {
        this.diamondReduceUser = diamondReduceUser;
    }

    public void setSelnerexNo(long selnerexNo) {
        this.selnerexNo = selnerexNo;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public void setFansNum(long fansNum) {
        this.fansNum = fansNum;
    }

    public void setFollowNum(long followNum) {
        this.followNum = followNum;
    }

    public void setFortune(long fortune) {
        this.fortune = fortune;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setHallId(long hallId) {
        this.hallId = hallId;
    }

    public void setHasPrettySelnerexNo(boolean hasPrettySelnerexNo) {
        this.hasPrettySelnerexNo = hasPrettySelnerexNo;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    /**
     * The stored value is never returned: getImId derives its result from uid instead.
     */
    public void setImId(String imId) {
        this.imId = imId;
    }

    public void setMemberRole(long memberRole) {
        this.memberRole = memberRole;
    }

    public void setMemberStatus(long memberStatus) {
        this.memberStatus = memberStatus;
    }

    public void setMemberUid(long memberUid) {
        this.memberUid = memberUid;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    /**
     * Writes nobleUsers, the field that both getNobleInfo and getNobleUsers return.
     */
    public void setNobleInfo(NobleInfo nobleUsers) {
        this.nobleUsers = nobleUsers;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRemainDay(int remainDay) {
        this.remainDay = remainDay;
    }

    public void setSignture(String signture) {
        this.signture = signture;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUserDesc(String userDesc) {
        this.userDesc = userDesc;
    }

    public void setUserHeadwear(HeadWearInfo userHeadwear) {
        this.userHeadwear = userHeadwear;
    }

    public void setUserLevelVo(UserLevelVo userLevelVo) {
        this.userLevelVo = userLevelVo;
    }

    public void setUserVoice(String userVoice) {
        this.userVoice = userVoice;
    }

    public void setUsersTailLight(UsersTailLight usersTailLight) {
        this.usersTailLight = usersTailLight;
    }

    public void setVoiceDura(int voiceDura) {
        this.voiceDura = voiceDura;
    }

    /**
     * Running this constructor applies the field initializers, so remainDay starts at -1 and every
     * other field starts at its Java default.
     */
    public RongUserInfo() {

    }

    /**
     * userInfo must not be null, since every line dereferences it. The copy takes the raw values
     * that UserInfo's getters report, so the fallbacks in this class's own getters do not apply at
     * this point.
     */
    public RongUserInfo(UserInfo userInfo) {
        this.uid = userInfo.getUid();
        this.imId = userInfo.getImId();
        this.selnerexNo = userInfo.getSelnerexNo();
        this.nick = userInfo.getNick();
        this.avatar = userInfo.getAvatar();
        this.gender = userInfo.getGender();
        this.birth = userInfo.getBirth();
        this.birthStr = userInfo.getBirthStr();
        this.signture = userInfo.getSignture();
        this.userVoice = userInfo.getUserVoice();
        this.voiceDura = userInfo.getVoiceDura();
        this.followNum = userInfo.getFollowNum();
        this.fansNum = userInfo.getFansNum();
        this.fortune = userInfo.getFortune();
        this.defUser = userInfo.getDefUser();
        this.region = userInfo.getRegion();
        this.userDesc = userInfo.getUserDesc();
        this.nobleUsers = userInfo.getNobleUsers();
        this.hasPrettySelnerexNo = userInfo.isHasPrettySelnerexNo();
        // This overwrites the -1 default with whatever UserInfo reports, so a converted object
        // keeps the source's expiry state.
        this.remainDay = userInfo.getRemainDay();
        this.newUser = userInfo.isNewUser();
        this.phone = userInfo.getPhone();
        this.isBindPhone = userInfo.isBindPhone();
        this.bindType = userInfo.getBindType();
        this.diamondReduceUser = userInfo.isDiamondReduceUser();
        this.memberUid = userInfo.getMemberUid();
        this.memberStatus = userInfo.getMemberStatus();
        this.memberRole = userInfo.getMemberRole();
        this.userLevelVo = userInfo.getUserLevelVo();
        this.userHeadwear = userInfo.getUserHeadwear();
        this.isBindPasswd = userInfo.isBindPasswd();
        this.isBindPaymentPwd = userInfo.isBindPaymentPwd();
        this.hallId = userInfo.getHallId();
        this.isCertified = userInfo.isCertified();
        this.countryId = userInfo.getCountryId();
        this.badgeUserVo = userInfo.getBadgeUserVo();
        // The field is left null when the source has no tail light. Because the object is new, the
        // result matches an unconditional assignment.
        if (userInfo.getUsersTailLight() != null) {
            this.usersTailLight = userInfo.getUsersTailLight();
        }
    }

    /**
     * Compares the raw uid field, not getUid. Two objects with uid 0 but different memberUid are
     * equal if selnerexNo, nick and avatar match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || RongUserInfo.class != o.getClass()) return false;
        RongUserInfo that = (RongUserInfo) o;
        return uid == that.uid &&
                selnerexNo == that.selnerexNo &&
                Objects.equals(nick, that.nick) &&
                Objects.equals(avatar, that.avatar);
    }

    @Override
    public int hashCode() {
        // This hash uses the same four fields as equals, so equal objects share a hash. Changing
        // nick, avatar, uid or selnerexNo after the object sits in a hash-based collection moves
        // its bucket.
        return Objects.hash(uid, selnerexNo, nick, avatar);
    }


    @Override
    public String toString() {
        // This prints raw fields rather than getter results, so a null nick shows as null and uid
        // shows as stored even where getUid would return memberUid.
        return "RongUserInfo{" +
                "uid=" + uid +
                ", memberUid=" + memberUid +
                ", memberStatus=" + memberStatus +
                ", memberRole=" + memberRole +
                ", imId='" + imId + '\'' +
                ", selnerexNo=" + selnerexNo +
                ", nick='" + nick + '\'' +
                ", avatar='" + avatar + '\'' +
                ", gender=" + gender +
                ", birth=" + birth +
                ", birthStr='" + birthStr + '\'' +
                ", signture='" + signture + '\'' +
                ", userVoice='" + userVoice + '\'' +
                ", voiceDura=" + voiceDura +
                ", followNum=" + followNum +
                ", fansNum=" + fansNum +
                ", fortune=" + fortune +
                ", defUser=" + defUser +
                ", region='" + region + '\'' +
                ", userDesc='" + userDesc + '\'' +
                ", hasPrettySelnerexNo=" + hasPrettySelnerexNo +
                ", remainDay=" + remainDay +
                ", nobleUsers=" + nobleUsers +
                ", userLevelVo=" + userLevelVo +
                ", userHeadwear=" + userHeadwear +
                ", phone='" + phone + '\'' +
                ", isBindPhone=" + isBindPhone +
                ", isBindPasswd=" + isBindPasswd +
                ", isBindPaymentPwd=" + isBindPaymentPwd +
                ", bindType=" + bindType +
                ", diamondReduceUser=" + diamondReduceUser +
                ", hallId=" + hallId +
                ", isCertified=" + isCertified +
                ", countryId=" + countryId +
                ", badgeUserVo=" + badgeUserVo +
                ", usersTailLight=" + usersTailLight +
                ", hobby='" + hobby + '\'' +
                ", mCarInfo=" + mCarInfo +
                ", familyId='" + familyId + '\'' +
                ", newUser=" + newUser +
                ", groupType=" + groupType +
                '}';
    }

    /**
     * A nick with hasPrettySelnerexNo set always gets the fixed color "#EB5335" and ignores
     * prettyColor; only other nicks take the passed color.
     */
    public SpannableString getNick(int prettyColor) {
        // A null or empty nick returns an empty span before any setSpan call, so no span is ever
        // set over a zero-length range.
        if (TextUtils.isEmpty(nick)) {
            return new SpannableString("");
        }

        SpannableString spannableString = new SpannableString(nick);
        if (hasPrettySelnerexNo) {
            // The span runs from 0 to nick.length(). With SPAN_INCLUSIVE_EXCLUSIVE, text inserted
            // at the start takes the color and text appended at the end does not.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#EB5335")),
                    0, nick.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            // prettyColor is used as a packed ARGB int, such as Color.RED, and is applied over the
            // whole nick.
            spannableString.setSpan(new ForegroundColorSpan(prettyColor), 0, nick.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }
}
