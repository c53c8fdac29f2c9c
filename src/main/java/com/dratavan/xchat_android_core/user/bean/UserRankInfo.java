/*
 * Turns one user ranking message into a Serializable bean. The static builder returns null for a
 * null message; otherwise it creates a new instance and copies all eleven fields through their
 * setters, one message getter per field. After that the bean is plain mutable state with no
 * validation, so a later setter can change any value.
 */
package com.dratavan.xchat_android_core.user.bean;

import com.selnerex.main.proto.PbUser;

import java.io.Serializable;

public class UserRankInfo implements Serializable {

    private int uid;//用户Id

    private int selnerexNo;//用户号

    private String nick;//用户昵称

    private String avatar;//用户头像url

    private int gender;//用户性别

    /**
     * Only the sequence value is kept here; experUrl holds the matching icon link, and this class
     * maps neither one to a level.
     */
    private int experSeq;//经验值的Seq

    private String experUrl;//经验值图标url

    private int charmSeq;//魅力值Seq

    private int goldAmount;//金币数量

    private int ranking;//排名

    /**
     * Kept as free text next to the numeric ranking, so the same rank number can appear under
     * different ranking types.
     */
    private String rankingType;//排名类型

    /**
     * Despite the name, each call converts a single message into a single bean.
     */
    public static UserRankInfo BuildUserRankList(PbUser.PbUserRankInfo rankInfo) {

        if (rankInfo == null) {
            return null;
        }

        UserRankInfo info = new UserRankInfo();
        info.setUid(rankInfo.getUid());
        info.setSelnerexNo(rankInfo.getSelnerexNo());
        info.setNick(rankInfo.getNick());
        info.setAvatar(rankInfo.getAvatar());
        info.setGender(rankInfo.getGender());
        info.setExperSeq(rankInfo.getExperSeq());
        info.setExperUrl(rankInfo.getExperUrl());
        info.setCharmSeq(rankInfo.getCharmSeq());
        info.setGoldAmount(rankInfo.getGoldAmount());
        // The rank is copied as received and nothing here computes it, so any order comes from the
        // values the message carries.
        info.setRanking(rankInfo.getRanking());
        info.setRankingType(rankInfo.getRankingType());

        return info;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getSelnerexNo() {
        return selnerexNo;
    }

    public void setSelnerexNo(int selnerexNo) {
        this.selnerexNo = selnerexNo;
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

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getExperSeq() {
        return experSeq;
    }

    public void setExperSeq(int experSeq) {
        this.experSeq = experSeq;
    }

    public String getExperUrl() {
        return experUrl;
    }

    public void setExperUrl(String experUrl) {
        this.experUrl = experUrl;
    }

    public int getCharmSeq() {
        return charmSeq;
    }

    public void setCharmSeq(int charmSeq) {
        this.charmSeq = charmSeq;
    }

    public int getGoldAmount() {
        return goldAmount;
    }

    public void setGoldAmount(int goldAmount) {
        this.goldAmount = goldAmount;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public String getRankingType() {
        return rankingType;
    }

    public void setRankingType(String rankingType) {
        this.rankingType = rankingType;
    }
}
