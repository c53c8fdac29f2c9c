/*
 * Describes one magic item that Gson reads from JSON under keys such as magicId, magicName and
 * magicPrice. Fields without an annotation (showExplodeAnim, magicType, impactValue) are matched
 * by their own field names. Identity rests on magicId alone: equals and hashCode ignore name,
 * price and every other field. So two records with the same id but different prices are treated as
 * one in sets, maps and list lookups.
 */
package com.dratavan.xchat_android_core.magic.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MagicInfo implements Serializable {
    /**
     * Values for magicType: 1 marks a monster message and 0 an ordinary one, as the note on that
     * field says.
     */
    public static final int MONSTER_MAGIC = 1;
    public static final int ROOM_MAGIC = 0;
    /**
     * Values for position. The field starts at POS_NONE, which is also 0, so a payload without
     * playPosition reads as POS_NONE either way.
     */
    public static final int POS_NONE = 0;
    public static final int POS_CENTER = 1;
    @SerializedName("magicId")
    private int magicId;
    @SerializedName("magicName")
    private String name;
    @SerializedName("magicPrice")
    private long price;
    @SerializedName("magicIcon")
    private String icon;
    @SerializedName("magicSvgUrl")//动画url
    private String pathAnim;
    @SerializedName("effectSvgUrl")
    private String explodeAnim;
    @SerializedName("playPosition")
    private int position = POS_NONE;
    @SerializedName("nobleId")
    private int nobleId;
    private byte showExplodeAnim;
    @SerializedName("amount")
    private int amount;
    // 怪兽消息类型 0是普通消息，1是怪兽消息
    private int magicType;
    // 影响力
    private String impactValue;

    public MagicInfo() {

    }

    /**
     * Since equality checks only magicId, an instance built here matches any full record with the
     * same id, e.g. new MagicInfo(5) equals a parsed item whose magicId is 5.
     */
    public MagicInfo(int magicId) {
        this.magicId = magicId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class is compared rather than instanceof, so an instance of a subclass never
        // equals a plain MagicInfo, even with the same id.
        if (o == null || MagicInfo.class != o.getClass()) return false;
        MagicInfo magicInfo = (MagicInfo) o;
        if (magicId != magicInfo.magicId) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The id itself serves as the hash, consistent with equals comparing only magicId; items
        // with ids 5 and 5 land in the same bucket.
        return magicId;
    }

    public boolean isNobleMagic() {
        // Any positive nobleId marks noble magic. A value of 0, the default when the key is
        // absent, or a negative value does not.
        return nobleId > 0;
    }

    @Override
    public String toString() {
        // Built from the getters, so it prints every field, including those that equals ignores.
        return "MagicInfo(magicId=" + this.getMagicId() + ", name=" + this.getName() + ", price=" + this.getPrice() + ", icon=" + this.getIcon() + ", pathAnim=" + this.getPathAnim() + ", explodeAnim=" + this.getExplodeAnim() + ", position=" + this.getPosition() + ", nobleId=" + this.getNobleId() + ", showExplodeAnim=" + this.getShowExplodeAnim() + ", amount=" + this.getAmount() + ", magicType=" + this.getMagicType() + ", impactValue=" + this.getImpactValue() + ")";
    }


    public int getAmount() {
        return this.amount;
    }

    public String getExplodeAnim() {
        return this.explodeAnim;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getImpactValue() {
        return this.impactValue;
    }

    public int getMagicId() {
        return this.magicId;
    }

    public int getMagicType() {
        return this.magicType;
    }

    public String getName() {
        return this.name;
    }

    public int getNobleId() {
        return this.nobleId;
    }

    public String getPathAnim() {
        return this.pathAnim;
    }

    public int getPosition() {
        return this.position;
    }

    public long getPrice() {
        return this.price;
    }

    public byte getShowExplodeAnim() {
        return this.showExplodeAnim;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setExplodeAnim(String explodeAnim) {
        this.explodeAnim = explodeAnim;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setImpactValue(String impactValue) {
        this.impactValue = impactValue;
    }

    public void setMagicId(int magicId) {
        this.magicId = magicId;
    }

    public void setMagicType(int magicType) {
        this.magicType = magicType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNobleId(int nobleId) {
        this.nobleId = nobleId;
    }

    public void setPathAnim(String pathAnim) {
        this.pathAnim = pathAnim;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setShowExplodeAnim(byte showExplodeAnim) {
        this.showExplodeAnim = showExplodeAnim;
    }
}
