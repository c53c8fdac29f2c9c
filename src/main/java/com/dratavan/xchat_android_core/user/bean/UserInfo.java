/*
 * Holds one user's profile and builds it from four kinds of protobuf message: a full user
 * response, a plain user entry, a room member entry and a fans/follow entry. Each builder fills a
 * different subset of fields. Every field a builder skips keeps its default: zero, false, null, or
 * -1 for remainDay. Several getters add fallbacks on read: the nick falls back, uid falls back to
 * memberUid, and car and noble data with no content reads as null. The two toMap overloads export
 * flags into a map under the static key strings.
 */
package com.dratavan.xchat_android_core.user.bean;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.selnerex.main.proto.PbFans;
import com.selnerex.main.proto.PbHttpResp;
import com.selnerex.main.proto.PbNoble;
import com.selnerex.main.proto.PbRoomMembers;
import com.selnerex.main.proto.PbUser;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.badge.model.BadgeWear;
import com.dratavan.xchat_android_core.badge.model.BadgeWearPic;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_core.im.custom.bean.Attachment;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.utils.StarUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.json.JsonParser;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class UserInfo implements Serializable {
    /**
     * Map keys written by the toMap overloads. BADGES holds a JSON string of badge pictures rather
     * than a list.
     */
    public static String BIRTH = "birth";

    public static String IS_OFFICIAL = "official";

    public static String IS_NEW_USER = "newUser";

    public static String DEF_USER = "defUser";

    public static String HAS_PRETTY = "hasPrettySelnerexNo";

    public static String BADGES = "medalModels";

    //1-普通，2-官方帐号，3-机器人
    public final static int USER_TYPE_COMMON = 1;
    /**
     * isOfficial compares defUser with this value. toMap(map, userInfo) tests the literal 2, which
     * equals it, so changing one without the other splits the two checks.
     */
    public final static int USER_TYPE_OFFICIAL = 2;
    public final static int USER_TYPE_ROBOT = 3;
    public final static transient int GENDER_MALE = 1;// 男
    public final static transient int GENDER_FEMALE = 2; // 女
    // 系统充值
    public final static int USER_TYPE_CHARGE = 6;
    /**
     * Gson reads and writes this field under the JSON key "carport", the same name the protobuf
     * builder reads it from. getCarInfo hides car data with no content.
     */
    @SerializedName("carport")
    private CarInfo mCarInfo;
    /**
     * Stays 0 for users built by BuildUserInfoFormPbRoomMember, which sets only memberUid. getUid
     * then returns memberUid, but equals, hashCode and getImId read this raw value.
     */
    private long uid;
    /**
     * getImId returns uid as text and never reads this field. setImId, BuildUserInfo and the copy
     * constructor still write it.
     */
    private String imId;
    /**
     * getNick returns this number as text when nick is empty. It is also one of the four fields
     * equals compares.
     */
    private long selnerexNo;
    private String nick;
    private String avatar;
    private int gender;
    /**
     * getStarStr treats this value as epoch milliseconds when it builds a Date.
     */
    private long birth;
    private String birthStr;
    private String signture;
    private String userVoice;
    private int voiceDura;
    private long followNum;
    private long fansNum;
    private long fortune;
    /**
     * Matched against USER_TYPE_OFFICIAL by isOfficial and against USER_TYPE_CHARGE by isCharge.
     */
    private int defUser;
    private String region;
    private String userDesc;
    private String hobby;
    private List<UserPhoto> privatePhoto;
    /**
     * getNobleUsers returns this as stored, while getNobleInfo returns null when the level is zero
     * or below.
     */
    private NobleInfo nobleUsers;
    private boolean hasPrettySelnerexNo;
    /**
     * Starts at -1. Only BuildUserInfo, the copy constructor and setRemainDay change it, so users
     * from the other builders keep -1.
     */
    private int remainDay = -1;
    private UserLevelVo userLevelVo;
    private HeadWearInfo userHeadwear;
    private boolean newUser;
    private List<UserRankInfo> userRankList;
    private LiveTagInfo userInfoSkillVo;
    //绑定信息
    private String phone;
    private boolean isBindPhone;
    private boolean isBindPasswd;
    private boolean isBindPaymentPwd;
    private int bindType;
    /**
     * The three member fields are filled by BuildUserInfo and BuildUserInfoFormPbRoomMember.
     * getUid falls back to memberUid when uid is not positive.
     */
    private long memberRole;
    private long memberUid;
    private long memberStatus;

    private long hallId;
    /**
     * Public, yet it also has a getter and setter. BuildUserInfo is the only builder that sets it.
     */
    public int groupType;

    private boolean diamondReduceUser;

    private int countryId;

    private String countryPic;

    private String countryName;

    private boolean isCertified;

    private List<BadgeWear> badgeUserVo;
    private String familyId;//家族ID
    private boolean isBindAlipay;
    private boolean isBindXCZAccount;

    private boolean hasRegPacket;//是否有首单红包

    private int operType;
    private long goldNum;

    /**
     * Stays null unless the full user response carries a tail light, or a caller sets one.
     */
    private UsersTailLight usersTailLight;//尾灯

    /**
     * Uses a different fallback from getNick. An empty or null nick gives the resource string
     * followed by uid; for example, uid 42 gives that text plus "42". uid is read raw, so a room
     * member with uid 0 gets the text plus "0".
     */
    public String getAlloNick() {
        return TextUtils.isEmpty(nick)
                ? BasicConfig.INSTANCE.getString(R.string.txt_allo) + uid
                : nick;
    }

    /**
     * Writes only the newUser flag. A null map is replaced by a new HashMap; otherwise the
     * caller's map is changed in place and returned.
     */
    public Map<String, Object> toMap(Map<String, Object> map) {
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(IS_NEW_USER, isNewUser());
        return map;
    }

    /**
     * Colours the whole nick. A user with a pretty number always gets the fixed colour and the
     * argument is ignored; any other user gets orderMemberColor. An empty or null nick gives an
     * empty SpannableString, with no selnerexNo fallback.
     */
    public SpannableString getNick(int orderMemberColor) {

        if (TextUtils.isEmpty(nick)) {
            return new SpannableString("");
        } else {
            SpannableString spannableString = new SpannableString(nick);
            if (hasPrettySelnerexNo) {
                // SPAN_INCLUSIVE_EXCLUSIVE means text later inserted at the start of the span
                // takes the colour, while text appended at its end does not.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#EB5335")), 0, nick.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {

                spannableString.setSpan(new ForegroundColorSpan(orderMemberColor), 0, nick.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            }

            return spannableString;
        }

    }

    /**
     * Returns the nick with no fallback, turning only null into "". It suits callers that must not
     * show a number or resource text in place of a name.
     */
    public String getRealNick() {
        return TextUtils.isEmpty(nick) ? "" : nick;
    }

    public UserInfo() {

    }

    /**
     * Copies a subset of fields. It leaves out car, hobby, password and payment-password flags,
     * level, headwear, rank list, skill tag, member fields, hallId, groupType, countryId,
     * certification and familyId, which keep their defaults. Lists and nested objects are
     * assigned, not copied, so both instances share them. A null argument throws
     * NullPointerException.
     */
    public UserInfo(UserInfo userInfo) {
        this.uid = userInfo.uid;
        this.imId = userInfo.imId;
        this.selnerexNo = userInfo.selnerexNo;
        this.nick = userInfo.nick;
        this.avatar = userInfo.avatar;
        this.gender = userInfo.gender;
        this.birth = userInfo.birth;
        this.birthStr = userInfo.birthStr;
        this.signture = userInfo.signture;
        this.userVoice = userInfo.userVoice;
        this.voiceDura = userInfo.voiceDura;
        this.followNum = userInfo.followNum;
        this.fansNum = userInfo.fansNum;
        this.fortune = userInfo.fortune;
        this.defUser = userInfo.defUser;
        this.region = userInfo.region;
        this.userDesc = userInfo.userDesc;
        this.privatePhoto = userInfo.privatePhoto;
        this.nobleUsers = userInfo.nobleUsers;
        this.hasPrettySelnerexNo = userInfo.hasPrettySelnerexNo;
        this.remainDay = userInfo.remainDay;
        this.newUser = userInfo.newUser;
        this.phone = userInfo.phone;
        this.isBindPhone = userInfo.isBindPhone;
        this.bindType = userInfo.bindType;
        this.badgeUserVo = userInfo.badgeUserVo;
        this.diamondReduceUser = userInfo.diamondReduceUser;
        // From here on the source is read through its getters rather than its fields. Every getter
        // used here returns its field unchanged.
        this.countryPic = userInfo.getCountryPic();
        this.countryName = userInfo.getCountryName();
        this.isBindAlipay=userInfo.isBindAlipay();
        this.isBindXCZAccount=userInfo.isBindXCZAccount();
        this.hasRegPacket = userInfo.isHasRegPacket();
        this.operType = userInfo.getOperType();
        this.goldNum = userInfo.getGoldNum();
        this.usersTailLight = userInfo.getUsersTailLight();
    }

    public long getMemberUid() {
        return memberUid;
    }

    public void setMemberUid(long memberUid) {
        this.memberUid = memberUid;
    }

    public long getMemberRole() {
        return memberRole;
    }

    public void setMemberRole(long memberRole) {
        this.memberRole = memberRole;
    }

    public int getDefUser() {
        return defUser;
    }

    public boolean isNewUser() {
        return newUser;
    }

    /**
     * The result follows the raw uid, so a room member built with only memberUid gets "0" even
     * though getUid returns memberUid.
     */
    public String getImId() {
        return String.valueOf(uid);
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public UserLevelVo getUserLevelVo() {
        return userLevelVo;
    }

    public HeadWearInfo getUserHeadwear() {
        return userHeadwear;
    }

    /**
     * 判断用户是否官方账号
     *
     * @return true为官方账号
     */
    public boolean isOfficial() {
        return getDefUser() == USER_TYPE_OFFICIAL;
    }

    /**
     * 判断用户是否是充值用户
     */
    public boolean isCharge() {
        // True only when defUser is 6.
        return getDefUser() == USER_TYPE_CHARGE;
    }

    /**
     * An empty or null nick falls back to selnerexNo. getAlloNick falls back to a resource string
     * plus uid, and getRealNick falls back to "".
     */
    public String getNick() {
        return TextUtils.isEmpty(nick) ? String.valueOf(selnerexNo) : nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSignture() {
        return signture;
    }

    public void setSignture(String signture) {
        this.signture = signture;
    }

    public List<UserPhoto> getPrivatePhoto() {
        return privatePhoto;
    }

    public void setPrivatePhoto(List<UserPhoto> privatePhoto) {
        this.privatePhoto = privatePhoto;
    }

    /**
     * Prefers uid and falls back to memberUid only when uid is not positive. For example, uid 0
     * and memberUid 88 give 88. uid 0 and memberUid 0 give 0. A negative uid with memberUid 0
     * returns the negative uid.
     */
    public long getUid() {
        if (uid > 0) {
            return uid;
        } else {
            return memberUid > 0 ? memberUid : uid;
        }
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUserVoice() {
        return userVoice;
    }

    public void setUserVoice(String userVoice) {
        this.userVoice = userVoice;
    }

    public long getSelnerexNo() {
        return selnerexNo;
    }

    public void setSelnerexNo(long selnerexNo) {
        this.selnerexNo = selnerexNo;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public boolean isHasPrettySelnerexNo() {
        return hasPrettySelnerexNo;
    }

    public void setHasPrettySelnerexNo(boolean hasPrettySelnerexNo) {
        this.hasPrettySelnerexNo = hasPrettySelnerexNo;
    }

    public long getFollowNum() {
        return followNum;
    }

    public void setFollowNum(long followNum) {
        this.followNum = followNum;
    }

    public long getFansNum() {
        return fansNum;
    }

    public void setFansNum(long fansNum) {
        this.fansNum = fansNum;
    }

    public long getFortune() {
        return fortune;
    }

    public void setFortune(long fortune) {
        this.fortune = fortune;
    }

    public long getBirth() {
        return birth;
    }

    public void setBirth(long birth) {
        this.birth = birth;
    }

    public int getVoiceDura() {
        return voiceDura;
    }

    public void setVoiceDura(int voiceDura) {
        this.voiceDura = voiceDura;
    }

    public NobleInfo getNobleUsers() {
        return nobleUsers;
    }

    public void setNobleUsers(NobleInfo nobleUsers) {
        this.nobleUsers = nobleUsers;
    }

    public void setDefUser(int defUser) {
        this.defUser = defUser;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getUserDesc() {
        return userDesc;
    }

    public void setUserDesc(String userDesc) {
        this.userDesc = userDesc;
    }

    /**
     * Boxes birth and unboxes it into a Date of epoch milliseconds, then passes that Date to
     * StarUtils. A birth of 0 gives the date at the epoch.
     */
    public String getStarStr() {
        return StarUtils.getConstellation(new Date(Long.valueOf(birth)));
    }

    public int getRemainDay() {
        return remainDay;
    }

    public void setRemainDay(int remainDay) {
        this.remainDay = remainDay;
    }

    public void setUserHeadwear(HeadWearInfo userHeadwear) {
        this.userHeadwear = userHeadwear;
    }

    public void setUserLevelVo(UserLevelVo userLevelVo) {
        this.userLevelVo = userLevelVo;
    }

    public boolean isBindPhone() {
        return isBindPhone;
    }

    public void setBindPhone(boolean bindPhone) {
        isBindPhone = bindPhone;
    }

    public boolean isBindPasswd() {
        return isBindPasswd;
    }

    public boolean isBindPaymentPwd() {
        return isBindPaymentPwd;
    }

    public void setBindPasswd(boolean bindPasswd) {
        isBindPasswd = bindPasswd;
    }

    public void setBindPaymentPwd(boolean bindPaymentPwd) {
        isBindPaymentPwd = bindPaymentPwd;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public int getBindType() {
        return bindType;
    }

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }

    public long getHallId() {
        return hallId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setHallId(long hallId) {
        this.hallId = hallId;
    }

    public String getBirthStr() {
        return birthStr;
    }

    public void setBirthStr(String birthStr) {
        this.birthStr = birthStr;
    }

    public boolean isDiamondReduceUser() {
        return diamondReduceUser;
    }

    public void setDiamondReduceUser(boolean diamondReduceUser) {
        this.diamondReduceUser = diamondReduceUser;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public String getCountryPic() {
        return countryPic;
    }

    public void setCountryPic(String countryPic) {
        this.countryPic = countryPic;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public boolean isCertified() {
        return isCertified;
    }

    public void setCertified(boolean certified) {
        isCertified = certified;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public void setUserRankList(List<UserRankInfo> userRankList) {
        this.userRankList = userRankList;
    }

    public List<UserRankInfo> getUserRankList() {
        return userRankList;
    }

    public void setUserInfoSkillVo(LiveTagInfo userInfoSkillVo) {
        this.userInfoSkillVo = userInfoSkillVo;
    }

    public LiveTagInfo getUserInfoSkillVo() {
        return userInfoSkillVo;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getFamilyId() {
        return familyId;
    }

    /**
     * Returns null when no car is set, or when the car has no positive id and an empty effect. For
     * example, carId 0 with an empty effect gives null, but carId 0 with a non-empty effect is
     * returned. Callers can therefore test for null alone.
     */
    public CarInfo getCarInfo() {
        if (mCarInfo == null) {
            return null;
        }
        if (mCarInfo.getCarId() <= 0 && StringUtil.isEmpty(mCarInfo.getEffect())) {
            return null;
        }
        return mCarInfo;
    }

    public void setCarInfo(CarInfo carInfo) {
        this.mCarInfo = carInfo;
    }

    public boolean isBindAlipay() {
        return isBindAlipay;
    }

    public void setBindAlipay(boolean bindAlipay) {
        isBindAlipay = bindAlipay;
    }

    public boolean isBindXCZAccount() {
        return isBindXCZAccount;
    }

    public void setBindXCZAccount(boolean bindXCZAccount) {
        isBindXCZAccount = bindXCZAccount;
    }

    /**
     * Hides noble data whose level is zero or below, so a protobuf default with level 0 reads as
     * no noble.
     */
    public NobleInfo getNobleInfo() {
        if (nobleUsers == null || nobleUsers.getLevel() <= 0) {
            return null;
        }
        return nobleUsers;
    }

    /**
     * Writes the same field as setNobleUsers. Every builder here uses this setter.
     */
    public void setNobleInfo(NobleInfo nobleInfo) {
        this.nobleUsers = nobleInfo;
    }

    public List<BadgeWear> getBadgeUserVo() {
        return badgeUserVo;
    }

    public void setBadgeUserVo(List<BadgeWear> badgeUserVo) {
        this.badgeUserVo = badgeUserVo;
    }

    public long getMemberStatus() {
        return memberStatus;
    }

    public void setMemberStatus(long memberStatus) {
        this.memberStatus = memberStatus;
    }

    /**
     * Returns null only for a null response. Otherwise it copies almost every field the response
     * carries, including both uid and memberUid. hasRegPacket is never set here. Nested objects
     * come from their own builders, and list fields come from the helpers below, which always
     * return a list and never null.
     */
    public static UserInfo BuildUserInfo(PbHttpResp.PbUserVoResp resp) {
        if (resp == null) {
            return null;
        }

        UserInfo userInfo = new UserInfo();
        userInfo.setUid(resp.getUid());
        userInfo.setMemberRole(resp.getMemberRole());
        userInfo.setMemberUid(resp.getMemberUid());
        userInfo.setMemberStatus(resp.getMemberStatus());
        userInfo.setImId(resp.getImId());
        userInfo.setSelnerexNo(resp.getSelnerexNo());
        userInfo.setNick(resp.getNick());
        userInfo.setAvatar(resp.getAvatar());
        userInfo.setGender(resp.getGender());
        userInfo.setBirth(resp.getBirth());
        userInfo.setBirthStr(resp.getBirthStr());
        userInfo.setSignture(resp.getSignture());
        userInfo.setUserVoice(resp.getUserVoice());
        userInfo.setVoiceDura(resp.getVoiceDura());
        userInfo.setFollowNum(resp.getFollowNum());
        userInfo.setFansNum(resp.getFansNum());
        userInfo.setFortune(resp.getFortune());
        userInfo.setDefUser(resp.getDefUser());
        userInfo.setRegion(resp.getRegion());
        userInfo.setUserDesc(resp.getUserDesc());
        // The helper converts each photo and drops any photo its builder returns as null, so the
        // stored list can be shorter than the response list.
        userInfo.setPrivatePhoto(getPrivatePhotoFormPb(resp.getPrivatePhotoList()));
        userInfo.setHasPrettySelnerexNo(resp.getHasPrettySelnerexNo());
        userInfo.setRemainDay(resp.getRemainDay());
        userInfo.setNobleInfo(NobleInfo.BuildNobleInfoFormPb(resp.getNobleUsers()));
        userInfo.setUserLevelVo(UserLevelVo.BuildUserLevelVoFormPb(resp.getUserLevelVo()));
        userInfo.setUserHeadwear(HeadWearInfo.BuildHeadWearInfoFormPb(resp.getUserHeadwear()));
        userInfo.setPhone(resp.getPhone());
        userInfo.setBindPhone(resp.getIsBindPhone());
        userInfo.setBindPasswd(resp.getIsBindPasswd());
        userInfo.setBindPaymentPwd(resp.getIsBindPaymentPwd());
        userInfo.setBindType(resp.getBindType());
        userInfo.setDiamondReduceUser(resp.getDiamondReduceUser());
        userInfo.setHallId(resp.getHallId());
        userInfo.setCertified(resp.getIsCertified());
        userInfo.setCountryId(resp.getCountryId());
        userInfo.setBadgeUserVo(getBadgeUserVo(resp.getBadgeUserVoList()));
        userInfo.setHobby(resp.getHobby());
        userInfo.setUserRankList(getUserRankList(resp.getUserRankListList()));
        userInfo.setCarInfo(CarInfo.BuildCarInfoFormPb(resp.getCarport()));
        userInfo.setFamilyId(resp.getFamilyId());
        userInfo.setNewUser(resp.getNewUser());
        userInfo.setUserInfoSkillVo(LiveTagInfo.BuildLiveTagInfo(resp.getUserInfoSkillVo()));
        userInfo.setGroupType(resp.getGroupType());
        userInfo.setCountryPic(resp.getCountryPic());
        userInfo.setCountryName(resp.getCountryName());
        userInfo.setBindXCZAccount(resp.getIsBindXCZAccount());
        userInfo.setBindAlipay(resp.getIsBindAlipay());
        userInfo.setOperType(resp.getOperType());
        userInfo.setGoldNum(resp.getGoldNum());
        // Protobuf getters return a default instance for an unset message field. Checking
        // hasUsersTailLight keeps the field null instead of holding an empty tail light.
        if (resp.hasUsersTailLight()) {
            UsersTailLight usersTailLight = new UsersTailLight();
            usersTailLight.setExpireTime(resp.getUsersTailLight().getExpireTime());
            usersTailLight.setPicUrl(resp.getUsersTailLight().getPicUrl());
            userInfo.setUsersTailLight(usersTailLight);
        }
        return userInfo;
    }

    /**
     * Always returns a new list. It is empty when CollectionUtils2 reports the input empty.
     * Entries the builder returns as null are skipped, so three inputs with one null result give
     * two badges.
     */
    private static List<BadgeWear> getBadgeUserVo(List<PbNoble.PbBadgeWear> list) {
        List<BadgeWear> result = new ArrayList<>();
        if (CollectionUtils2.isEmpty(list)) {
            return result;
        }
        for (PbNoble.PbBadgeWear pbBadgeUserVo : list) {
            BadgeWear privatePhoto = BadgeWear.BuildBadgeWearFormPb(pbBadgeUserVo);
            if (privatePhoto != null) {
                result.add(privatePhoto);
            }
        }
        return result;
    }

    /**
     * Same pattern as the badge helper. It yields an empty list for empty input and keeps only
     * non-null converted rank entries.
     */
    private static List<UserRankInfo> getUserRankList(List<PbUser.PbUserRankInfo> list) {
        List<UserRankInfo> result = new ArrayList<>();
        if (CollectionUtils2.isEmpty(list)) {
            return result;
        }
        for (PbUser.PbUserRankInfo userRankInfo : list) {
            UserRankInfo privatePhoto = UserRankInfo.BuildUserRankList(userRankInfo);
            if (privatePhoto != null) {
                result.add(privatePhoto);
            }
        }
        return result;
    }

    /**
     * Prefers the sender info attached directly to the message. When that is null and the
     * attachment has data, it parses the data's string form as an Attachment and takes its sender
     * info. It returns null when the message is null or neither source gives a sender.
     */
    public static UserInfo getUserInfoFromMessage(IMMessage msg) {
        if (msg == null) return null;
        UserInfo userInfo = msg.getSenderInfo();
        if (userInfo == null && msg.getAttachment() != null && msg.getAttachment().getData() != null) {
            // JsonParser may yield null here, so the next line checks the result before reading
            // sender info.
            Attachment attachment = JsonParser.parseJsonObject(msg.getAttachment().getData().toString(), Attachment.class);
            if (attachment != null && attachment.getSenderInfo() != null) {
                userInfo = attachment.getSenderInfo();
            }
        }
        return userInfo;
    }

    /**
     * Reads every value from userInfo, not from this instance. A null map is replaced by a new
     * HashMap.
     */
    public Map<String, Object> toMap(Map<String, Object> map, UserInfo userInfo) {
        if (map == null) {
            map = new HashMap<>();
        }
        // Uses the literal 2, which equals USER_TYPE_OFFICIAL, so the result matches
        // userInfo.isOfficial().
        map.put(IS_OFFICIAL, userInfo.getDefUser() == 2);
        map.put(IS_NEW_USER, userInfo.isNewUser());
        map.put(DEF_USER, userInfo.getDefUser());
        map.put(HAS_PRETTY, userInfo.isHasPrettySelnerexNo());
        map.put(BIRTH, userInfo.getBirth());
        // The BADGES key is written only when badges exist. A reused map whose badges are gone
        // keeps any BADGES value it already held.
        if (!CollectionUtils2.isEmpty(userInfo.badgeUserVo)) {
            List<BadgeWearPic> medalPics = new ArrayList<>();
            for (BadgeWear medal : userInfo.badgeUserVo) {
                // Each BadgeWearPic carries only the default picture of its badge, which keeps the
                // JSON small.
                BadgeWearPic medalPic = new BadgeWearPic();
                medalPic.setBadgeDefPic(medal.getBadgeDefPic());
                medalPics.add(medalPic);
            }
            // The anonymous TypeToken subclass keeps the generic type List<BadgeWearPic> for Gson,
            // and the list is stored as a JSON string.
            map.put(BADGES, new Gson().toJson(medalPics, new TypeToken<List<BadgeWearPic>>() {
            }.getType()));
        }
        return map;
    }

    /**
     * Turns protobuf photos into UserPhoto objects. It returns an empty list for empty input and
     * skips entries whose builder returns null.
     */
    private static List<UserPhoto> getPrivatePhotoFormPb(List<PbUser.PbUserPhoto> list) {
        List<UserPhoto> result = new ArrayList<>();
        if (CollectionUtils2.isEmpty(list)) {
            return result;
        }
        for (PbUser.PbUserPhoto pbUserPhoto : list) {
            UserPhoto privatePhoto = UserPhoto.BuildUserPhotoFormPb(pbUserPhoto);
            if (privatePhoto != null) {
                result.add(privatePhoto);
            }
        }
        return result;
    }

    /**
     * Fills only basic profile fields: identity, nick, avatar, gender, birth, voice, counts,
     * region, description, pretty flag, phone, country and hobby. Noble, level, headwear, badges,
     * car and member fields stay null or zero, and remainDay stays -1. getNobleInfo and getCarInfo
     * therefore return null for these users.
     */
    public static UserInfo BuildUserInfoFormPbUsers(PbUser.PbUsers resp) {
        if (resp == null) {
            return null;
        }

        UserInfo userInfo = new UserInfo();
        userInfo.setUid(resp.getUid());
        userInfo.setSelnerexNo(resp.getSelnerexNo());
        userInfo.setNick(resp.getNick());
        userInfo.setAvatar(resp.getAvatar());
        userInfo.setGender(resp.getGender());
        userInfo.setBirth(resp.getBirth());
        userInfo.setSignture(resp.getSignture());
        userInfo.setUserVoice(resp.getUserVoice());
        userInfo.setVoiceDura(resp.getVoiceDura());
        userInfo.setFollowNum(resp.getFollowNum());
        userInfo.setFansNum(resp.getFansNum());
        userInfo.setFortune(resp.getFortune());
        userInfo.setDefUser(resp.getDefUser());
        userInfo.setRegion(resp.getRegion());
        userInfo.setUserDesc(resp.getUserDesc());
        userInfo.setHasPrettySelnerexNo(resp.getHasPrettySelnerexNo());
        userInfo.setPhone(resp.getPhone());
        userInfo.setCountryId(resp.getCountryId());
        userInfo.setHobby(resp.getHobby());
        return userInfo;
    }

    /**
     * Converts each entry with BuildUserInfoFormPbUsers in input order, dropping null results. It
     * returns an empty list for empty input.
     */
    public static List<UserInfo> getUsersFormPbUsers(List<PbUser.PbUsers> list) {
        List<UserInfo> result = new ArrayList<>();
        if (CollectionUtils2.isEmpty(list)) {
            return result;
        }
        for (PbUser.PbUsers pbUserPhoto : list) {
            UserInfo privatePhoto = BuildUserInfoFormPbUsers(pbUserPhoto);
            if (privatePhoto != null) {
                result.add(privatePhoto);
            }
        }
        return result;
    }

    /**
     * Returns an empty list when the response is null or holds no members. Otherwise it builds one
     * user per room member and keeps input order.
     */
    public static List<UserInfo> getManagerUserInfoListFormPbRoomMemberList(PbHttpResp.PbRoomMemberListResp resp) {
        List<UserInfo> result = new ArrayList<>();
        if (resp == null || CollectionUtils2.isEmpty(resp.getListList())) {
            return result;
        }

        for (PbRoomMembers.PbRoomMember pbUserPhoto : resp.getListList()) {
            UserInfo userInfo = BuildUserInfoFormPbRoomMember(pbUserPhoto);
            if (userInfo != null) {
                result.add(userInfo);
            }
        }
        return result;
    }

    /**
     * Returns an empty list when the response is null or its data list is empty. Otherwise it
     * builds one user per fans/follow entry.
     */
    public static List<UserInfo> getManagerUserInfoListFormPbSearchFansResp(PbHttpResp.PbSearchFansResp resp) {
        List<UserInfo> result = new ArrayList<>();
        if (resp == null || CollectionUtils2.isEmpty(resp.getDataList())) {
            return result;
        }

        for (PbFans.PbFansFollowVo pbUserPhoto : resp.getDataList()) {
            UserInfo userInfo = BuildUserInfoFormPbFansFollowVo(pbUserPhoto);
            if (userInfo != null) {
                result.add(userInfo);
            }
        }
        return result;
    }

    /**
     * Sets memberUid but not uid, so uid stays 0 and getUid returns memberUid. getImId, equals and
     * hashCode still see uid 0.
     */
    public static UserInfo BuildUserInfoFormPbRoomMember(PbRoomMembers.PbRoomMember resp) {
        if (resp == null) {
            return null;
        }
        UserInfo userInfo = new UserInfo();
        userInfo.setMemberUid(resp.getMemberUid());
        userInfo.setMemberRole(resp.getMemberRole());
        userInfo.setMemberStatus(resp.getMemberStatus());
        userInfo.setSelnerexNo(resp.getSelnerexNo());
        userInfo.setAvatar(resp.getAvatar());
        userInfo.setNick(resp.getNick());
        userInfo.setGender(resp.getGender());
        userInfo.setBirth(resp.getBirth());
        userInfo.setHasPrettySelnerexNo(resp.getHasPrettySelnerexNo());
        userInfo.setUserLevelVo(UserLevelVo.BuildUserLevelVoFormPb(resp.getUserLevelVo()));
        // Room members carry a different headwear message type, so this uses the headwear builder
        // for that type instead of the one BuildUserInfo calls.
        userInfo.setUserHeadwear(HeadWearInfo.BuildHeadWearInfoFormPbUserHeadwearVo(resp.getUserHeadwear()));
        userInfo.setNobleInfo(NobleInfo.BuildNobleInfoFormPb(resp.getNobleUsers()));
        userInfo.setBadgeUserVo(getBadgeUserVoFormPbBadgeUserVo(resp.getBadgeUserVoList()));
        return userInfo;
    }

    /**
     * Same as getBadgeUserVo, but for the PbUser badge type found on room members. It calls the
     * BadgeWear builder overload for that type.
     */
    private static List<BadgeWear> getBadgeUserVoFormPbBadgeUserVo(List<PbUser.PbBadgeUserVo> list) {
        List<BadgeWear> result = new ArrayList<>();
        if (CollectionUtils2.isEmpty(list)) {
            return result;
        }
        for (PbUser.PbBadgeUserVo pbBadgeUserVo : list) {
            BadgeWear privatePhoto = BadgeWear.BuildBadgeWearFormPb(pbBadgeUserVo);
            if (privatePhoto != null) {
                result.add(privatePhoto);
            }
        }
        return result;
    }


    /**
     * Sets uid, so getUid and getImId work directly. No pretty flag or headwear is set, so
     * getNick(int) always applies the caller's colour to these users.
     */
    public static UserInfo BuildUserInfoFormPbFansFollowVo(PbFans.PbFansFollowVo resp) {
        if (resp == null) {
            return null;
        }
        UserInfo userInfo = new UserInfo();
        userInfo.setUid(resp.getUid());
        userInfo.setNick(resp.getNick());
        userInfo.setAvatar(resp.getAvatar());
        userInfo.setGender(resp.getGender());
        userInfo.setBirth(resp.getBirth());
        userInfo.setFansNum(resp.getFansNum());
        userInfo.setUserDesc(resp.getUserDesc());
        userInfo.setNobleInfo(NobleInfo.BuildNobleInfoFormPb(resp.getNobleUsers()));
        userInfo.setUserLevelVo(UserLevelVo.BuildUserLevelVoFormPb(resp.getUserLevelVo()));

        return userInfo;
    }

    /**
     * Equality compares only uid, selnerexNo, nick and avatar. It reads the raw uid, not getUid(), so
     * two room members with uid 0 and the same number, nick and avatar compare equal even when
     * their memberUid differs. Keep this in step with hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserInfo userInfo = (UserInfo) o;
        return uid == userInfo.uid &&
                selnerexNo == userInfo.selnerexNo &&
                Objects.equals(nick, userInfo.nick) &&
                Objects.equals(avatar, userInfo.avatar);
    }

    /**
     * Hashes exactly the four fields equals compares, so equal instances hash the same.
     * Objects.hash accepts a null nick or avatar.
     */
    @Override
    public int hashCode() {
        return Objects.hash(uid, selnerexNo, nick, avatar);
    }

    @Override
    public String toString() {
        // Lists only some fields. Phone, binding flags, member fields, badges, country and tail
        // light never appear in the text.
        return "UserInfo{" +
                "uid=" + uid +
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
                ", privatePhoto=" + privatePhoto +
                ", hasPrettySelnerexNo=" + hasPrettySelnerexNo +
                ", remainDay=" + remainDay +
                ", nobleUsers=" + nobleUsers +
                ", userLevelVo=" + userLevelVo +
                ", userHeadwear=" + userHeadwear +
                ", mCarInfo=" + mCarInfo +
                ", newUser=" + newUser +
                '}';
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    /**
     * No builder sets this. It changes only through setHasRegPacket or the copy constructor, so
     * built users report false.
     */
    public boolean isHasRegPacket() {
        return hasRegPacket;
    }

    public void setHasRegPacket(boolean hasRegPacket) {
        this.hasRegPacket = hasRegPacket;
    }

    public int getOperType() {
        return operType;
    }

    public void setOperType(int operType) {
        this.operType = operType;
    }

    public long getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(long goldNum) {
        this.goldNum = goldNum;
    }

    /**
     * Null unless BuildUserInfo found a tail light in the response, or a caller set one or copied
     * it through the copy constructor.
     */
    public UsersTailLight getUsersTailLight() {
        return usersTailLight;
    }

    public void setUsersTailLight(UsersTailLight usersTailLight) {
        this.usersTailLight = usersTailLight;
    }
}
