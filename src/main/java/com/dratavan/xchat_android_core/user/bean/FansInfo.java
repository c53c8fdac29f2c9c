/*
 * Holds one fan entry for display and builds it from a protobuf fans list item. The static builder
 * copies the protobuf fields through the setters. Equality and hashing both rest on uid, avatar
 * and nick only, so the two stay consistent when instances sit in hash sets or maps.
 */
package com.dratavan.xchat_android_core.user.bean;

import com.selnerex.main.proto.PbFans;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.noble.NobleInfo;

import java.io.Serializable;
import java.util.Objects;

/**
 * Serializing an instance only succeeds if the NobleInfo and UserLevelVo it holds are serializable
 * as well.
 */
public class FansInfo implements Serializable {
    private long uid;
    private boolean valid;//用户是否有效
    private String avatar;
    private String nick;
    private NobleInfo nobleUsers;//对用户的贵族进行判断
    private UserLevelVo userLevelVo;
    private boolean newUser;
    private int gender;
    private String userDesc;
    private long birth;//生日
    /**
     * Not filled by BuildFansInfoFormPb; only setFriend sets it and isFriend() reads it, so
     * converted entries start as false.
     */
    private boolean isFriend;

    @Override
    public String toString() {
        return "FansInfo(uid=" + getUid() + ", valid=" + isValid() + ", avatar=" + getAvatar() + ", nick=" + getNick() + ", nobleUsers=" + getNobleUsers() + ", userLevelVo=" + getUserLevelVo() + ", newUser=" + isNewUser() + ", gender=" + getGender() + ", userDesc=" + getUserDesc() + ", birth=" + getBirth() + ", isFriend=" + isFriend() + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || FansInfo.class != obj.getClass()) return false;
        FansInfo fansInfo = (FansInfo) obj;
        // Two entries with the same uid, avatar and nick are equal even if valid, gender or level
        // differ; e.g. two entries with uid 7, nick "a" and the same avatar match whatever their
        // other fields hold.
        return uid == fansInfo.uid &&
                Objects.equals(avatar, fansInfo.avatar) &&
                Objects.equals(nick, fansInfo.nick);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uid, avatar, nick);
    }

    public static FansInfo BuildFansInfoFormPb(PbFans.FansList fansInfo){
        // A null protobuf item yields null instead of an empty entry, so callers must null-check
        // the result.
        if(fansInfo==null)return null;
        FansInfo fi=new FansInfo();
        fi.setNick(fansInfo.getNick());
        fi.setUid(fansInfo.getUid());
        fi.setAvatar(fansInfo.getAvatar());
        // newUser, userDesc and isFriend are left at their defaults (false, null, false) because
        // they are not copied here.
        fi.setValid(fansInfo.getValid());

        fi.setGender(fansInfo.getGender());
        fi.setBirth(fansInfo.getBirth());
        // Noble and level sub-objects go through their own protobuf builders rather than being
        // copied field by field.
        fi.setNobleUsers(NobleInfo.BuildNobleInfoFormPb(fansInfo.getNobleUsers()));

        fi.setUserLevelVo(UserLevelVo.BuildUserLevelVoFormPb(fansInfo.getUserLevelVo()));

        return fi;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public void setFriend(boolean friend) {
        isFriend = friend;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getNick() {
        return nick;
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

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public NobleInfo getNobleUsers() {
        return nobleUsers;
    }

    public void setNobleUsers(NobleInfo nobleUsers) {
        this.nobleUsers = nobleUsers;
    }

    public UserLevelVo getUserLevelVo() {
        return userLevelVo;
    }

    public void setUserLevelVo(UserLevelVo userLevelVo) {
        this.userLevelVo = userLevelVo;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public String getUserDesc() {
        return userDesc;
    }

    public void setUserDesc(String userDesc) {
        this.userDesc = userDesc;
    }

    public long getBirth() {
        return birth;
    }

    public void setBirth(long birth) {
        this.birth = birth;
    }
}
