/*
 * Serializable value object describing one gift send: sender id, nick and avatar, the receiver
 * list, gift id and count, the GiftInfo itself and how it was addressed, one of the three
 * GIFT_RECEIVE_TYPE constants. Every field has a plain getter and setter with no checks. equals
 * and hashCode cover all eight fields, and canEqual keeps equality symmetric when subclasses
 * exist.
 */
package com.dratavan.xchat_android_core.gift.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 发送礼物信息
 */
public class GiftEffectInfo implements Serializable {

    /**
     * 单人礼物
     */
    public static final int GIFT_RECEIVE_TYPE_SINGLE = 1;

    /**
     * 多人礼物
     */
    public static final int GIFT_RECEIVE_TYPE_MULTI = 2;

    /**
     * 全麦礼物
     */
    public static final int GIFT_RECEIVE_TYPE_ALL = 3;

    /**
     * 发送礼物用户id
     */
    private long uid;

    /**
     * 发送人昵称
     */
    private String nick;

    /**
     * 发送人头像
     */
    private String avatar;

    /**
     * 礼物接受者信息
     */
    List<GiftReceiver> targetUsers;

    /**
     * 礼物id
     */
    private int giftId;

    /**
     * 礼物数量
     */
    private int giftNum;

    /**
     * 礼物信息
     */
    private GiftInfo gift;

    /**
     * 接收礼物的方式（1：单人，2：多人，3：全麦）
     */
    private int giftReceiveType;

    /**
     * Called by the other object's equals on this one; a subclass that overrides it to demand its
     * own type makes both directions of equals fail together, instead of a base object equalling a
     * subclass object one way only.
     */
    protected boolean canEqual(Object other) {
        return other instanceof GiftEffectInfo;
    }

    @Override
    public
    boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GiftEffectInfo)) return false;
        GiftEffectInfo other = (GiftEffectInfo) o;
        if (!other.canEqual(this)) return false;
        if (this.getUid() != other.getUid()) return false;
        String this$nick = this.getNick();
        String other$nick = other.getNick();
        // Null-safe comparison: two null nicks count as equal, one null against a value does not;
        // avatar, targetUsers and gift follow the same rule.
        if (this$nick == null ? other$nick != null : !this$nick.equals(other$nick)) return false;
        String this$avatar = this.getAvatar();
        String other$avatar = other.getAvatar();
        if (this$avatar == null ? other$avatar != null : !this$avatar.equals(other$avatar))
            return false;
        Object this$targetUsers = this.getTargetUsers();
        Object other$targetUsers = other.getTargetUsers();
        // Uses List.equals, so receivers must match in the same order and by each GiftReceiver's
        // own equals.
        if (this$targetUsers == null ? other$targetUsers != null : !this$targetUsers.equals(other$targetUsers))
            return false;
        if (this.getGiftId() != other.getGiftId()) return false;
        if (this.getGiftNum() != other.getGiftNum()) return false;
        Object this$gift = this.getGift();
        Object other$gift = other.getGift();
        if (this$gift == null ? other$gift != null : !this$gift.equals(other$gift)) return false;
        if (this.getGiftReceiveType() != other.getGiftReceiveType()) return false;
        return true;
    }

    @Override
    public
    int hashCode() {
        final int PRIME = 59;
        int result = 1;
        long $uid = this.getUid();
        // Folds the 64-bit uid into an int by XOR of its high and low halves; for uid 0x100000001
        // both halves are 1, so the term is 0.
        result = result * PRIME + (int) ($uid >>> 32 ^ $uid);
        String $nick = this.getNick();
        // A null field adds the fixed 43 instead of a hash; with result 1 and uid 5 the first step
        // gives 64, and a null nick then gives 64 × 59 + 43 = 3819.
        result = result * PRIME + ($nick == null ? 43 : $nick.hashCode());
        String $avatar = this.getAvatar();
        result = result * PRIME + ($avatar == null ? 43 : $avatar.hashCode());
        Object $targetUsers = this.getTargetUsers();
        result = result * PRIME + ($targetUsers == null ? 43 : $targetUsers.hashCode());
        result = result * PRIME + this.getGiftId();
        result = result * PRIME + this.getGiftNum();
        Object $gift = this.getGift();
        result = result * PRIME + ($gift == null ? 43 : $gift.hashCode());
        result = result * PRIME + this.getGiftReceiveType();
        return result;
    }

    public
    String getAvatar() {
        return this.avatar;
    }

    public
    GiftInfo getGift() {
        return this.gift;
    }

    public
    int getGiftId() {
        return this.giftId;
    }

    public
    int getGiftNum() {
        return this.giftNum;
    }

    public
    int getGiftReceiveType() {
        return this.giftReceiveType;
    }

    public
    String getNick() {
        return this.nick;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object's equals and
     * hashCode.
     */
    public
    List<GiftReceiver> getTargetUsers() {
        return this.targetUsers;
    }

    public
    long getUid() {
        return this.uid;
    }

    public
    void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public
    void setGift(GiftInfo gift) {
        this.gift = gift;
    }

    public
    void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public
    void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public
    void setGiftReceiveType(int giftReceiveType) {
        this.giftReceiveType = giftReceiveType;
    }

    public
    void setNick(String nick) {
        this.nick = nick;
    }

    /**
     * Keeps the caller's list reference; a later change to that list shows through here too.
     */
    public
    void setTargetUsers(List<GiftReceiver> targetUsers) {
        this.targetUsers = targetUsers;
    }

    public
    void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public
    String toString() {
        return "GiftEffectInfo(uid=" + this.getUid() + ", nick=" + this.getNick() + ", avatar=" + this.getAvatar() + ", targetUsers=" + this.getTargetUsers() + ", giftId=" + this.getGiftId() + ", giftNum=" + this.getGiftNum() + ", gift=" + this.getGift() + ", giftReceiveType=" + this.getGiftReceiveType() + ")";
    }
}
