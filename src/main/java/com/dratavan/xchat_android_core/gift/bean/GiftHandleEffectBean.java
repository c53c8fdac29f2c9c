/*
 * Mutable pair holding a GiftEffectInfo and a GiftInfo, either of which may be null. equals,
 * hashCode and toString go through both fields, delegating to those types' own methods.
 */
package com.dratavan.xchat_android_core.gift.bean;

public class GiftHandleEffectBean {

    private GiftEffectInfo giftEffectInfo;
    private GiftInfo giftInfo;

    /**
     * Same canEqual pattern as GiftEffectInfo: equals asks the other side too, so subclasses can
     * keep equality symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof GiftHandleEffectBean;
    }

    @Override
    public
    boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GiftHandleEffectBean)) return false;
        GiftHandleEffectBean other = (GiftHandleEffectBean) o;
        if (!other.canEqual(this)) return false;
        Object this$giftEffectInfo = this.getGiftEffectInfo();
        Object other$giftEffectInfo = other.getGiftEffectInfo();
        if (this$giftEffectInfo == null ? other$giftEffectInfo != null : !this$giftEffectInfo.equals(other$giftEffectInfo))
            return false;
        Object this$giftInfo = this.getGiftInfo();
        Object other$giftInfo = other.getGiftInfo();
        if (this$giftInfo == null ? other$giftInfo != null : !this$giftInfo.equals(other$giftInfo))
            return false;
        return true;
    }

    public
    GiftEffectInfo getGiftEffectInfo() {
        return this.giftEffectInfo;
    }

    public
    GiftInfo getGiftInfo() {
        return this.giftInfo;
    }

    @Override
    public
    int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $giftEffectInfo = this.getGiftEffectInfo();
        // Null fields add 43, so a bean with both fields null hashes to (1 × 59 + 43) × 59 + 43 =
        // 6061.
        result = result * PRIME + ($giftEffectInfo == null ? 43 : $giftEffectInfo.hashCode());
        Object $giftInfo = this.getGiftInfo();
        result = result * PRIME + ($giftInfo == null ? 43 : $giftInfo.hashCode());
        return result;
    }

    public
    void setGiftEffectInfo(GiftEffectInfo giftEffectInfo) {
        this.giftEffectInfo = giftEffectInfo;
    }

    public
    void setGiftInfo(GiftInfo giftInfo) {
        this.giftInfo = giftInfo;
    }

    @Override
    public
    String toString() {
        // Nested values print through GiftEffectInfo.toString and GiftInfo's toString, so the
        // output includes the full effect record.
        return "GiftHandleEffectBean(giftEffectInfo=" + this.getGiftEffectInfo() + ", giftInfo=" + this.getGiftInfo() + ")";
    }
}
