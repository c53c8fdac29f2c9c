/*
 * Holds one user's noble profile: level, expiry, decoration resources such as badge, chat bubble,
 * headwear, halo and skins, and the entry and ranking hide flags. It is filled by Gson from JSON
 * through the field annotations, from a PbNobleUser through BuildNobleInfoFormPb, or from a loose
 * key-value map through the map constructor. toMap writes a subset back into such a map under the
 * keys that constructor reads. NobleUtil supplies level-based defaults and the item count.
 */
package com.dratavan.xchat_android_core.noble;

import android.text.TextUtils;

import com.selnerex.main.proto.PbNoble;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.dratavan.xchat_android_core.utils.IntTypeAdapter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class NobleInfo implements Serializable {
    /**
     * Gson reads the level from any of nobleId, level or id and writes it back as nobleId; the map
     * constructor and toMap use the key level instead.
     */
    @SerializedName(alternate = {"level", "id"}, value = "nobleId")
    private int level;
    private long uid;
    private long expire;

    private String badge;
    @SerializedName(alternate = "bubble", value = "chatBubble")
    private String bubble;
    @SerializedName(alternate = "headwear", value = "micDecorate")
    private String headWear;
    @SerializedName("open_effect")
    private String openEffect;
    private String banner;

    /**
     * 隐身
     */
    @JsonAdapter(IntTypeAdapter.class)
    @SerializedName("enterHide")
    private int enterHide;

    /**
     * Declared as Object because the JSON or map value need not be a string: Gson stores whatever
     * JSON type it meets, and getHalo turns anything but a String into an empty string.
     */
    @SerializedName("micHalo")
    private Object halo;

    /**
     * 隐身榜
     */
    @JsonAdapter(IntTypeAdapter.class)
    @SerializedName("rankHide")
    private int rankHide;

    @SerializedName("recomCount")
    private int recomCount;

    /**
     * 爵位信息
     */
    @SerializedName(alternate = "name", value = "nobleName")
    private String name;

    @SerializedName("goodNum")
    private long goodNum;

    /**
     * 房间皮肤
     */
    @SerializedName("roomBackground")
    private String roomBg;

    /**
     * 卡片皮肤
     */
    @SerializedName("cardbg")
    private String cardBg;

    /**
     * 可爱空间背景
     */
    @SerializedName("zonebg")
    private String zoneBg;

    private String webp;

    public String getWebp() {
        return webp;
    }

    /**
     * Computed by NobleUtil from the level alone, so an object whose level was never set passes 0.
     */
    public int getItemCounts() {
        return NobleUtil.getNobleRightItemCounts(getLevel());
    }

    /**
     * 通过Pbnoble 构造对象
     */
    public static NobleInfo BuildNobleInfoFormPb(PbNoble.PbNobleUser nobleInfo) {
        // Returns null for a null message, so callers must check. uid, openEffect and banner are
        // not copied and stay 0 or null, which makes toMap fall back to NobleUtil's level defaults
        // for open_effect and banner.
        if (nobleInfo == null)
            return null;
        NobleInfo info = new NobleInfo();
        info.setBadge(nobleInfo.getBadge());
        info.setBubble(nobleInfo.getChatBubble());
        info.setCardBg(nobleInfo.getCardbg());
        info.setEnterHide(nobleInfo.getEnterHide());
        info.setExpire(nobleInfo.getExpire());
        info.setGoodNum(nobleInfo.getGoodNum());
        info.setHalo(nobleInfo.getMicHalo());
        info.setHeadWear(nobleInfo.getMicDecorate());
        info.setLevel(nobleInfo.getNobleId());
        info.setName(nobleInfo.getNobleName());
        info.setRankHide(nobleInfo.getRankHide());
        info.setRecomCount(nobleInfo.getRecomCount());
        info.setRoomBg(nobleInfo.getRoomBackground());
        info.setZoneBg(nobleInfo.getZonebg());
        info.setBubble(nobleInfo.getChatBubble());
        // webp has no setter, so it is assigned directly.
        info.webp = nobleInfo.getWebp();
        return info;
    }

    public NobleInfo() {
    }

    public void setHalo(String halo) {
        this.halo = halo;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getBubble() {
        return bubble;
    }

    public void setBubble(String bubble) {
        this.bubble = bubble;
    }

    public String getHeadWear() {
        return headWear;
    }

    public void setHeadWear(String headWear) {
        this.headWear = headWear;
    }

    /**
     * 隐身
     */
    public boolean isNobleEnterHide() {
        // Any positive value counts as hidden; 0 and negatives do not, so the int setter may store
        // values other than 0 and 1 without changing this test.
        return enterHide > 0;
    }

    @SerializedName("")
    public int getEnterHide() {
        return enterHide;
    }

    public void setEnterHide(int enterHide) {
        this.enterHide = enterHide;
    }

    /**
     * Stores 1 for true and 0 for false, so true makes isNobleEnterHide return true.
     */
    public void setEnterHide(boolean enterHide) {
        this.enterHide = enterHide ? 1 : 0;
    }

    /**
     * 隐身
     */
    public boolean isNobleRankHide() {
        return rankHide > 0;
    }

    public void setRankHide(int rankHide) {
        this.rankHide = rankHide;
    }

    public void setRankHide(boolean rankHide) {
        this.rankHide = rankHide ? 1 : 0;
    }

    public int getRecomCount() {
        return recomCount;
    }

    public void setRecomCount(int recomCount) {
        this.recomCount = recomCount;
    }

    /**
     * 爵位信息
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHalo() {
        // Returns the halo only when it is a String, so the result is never null; null, or a
        // number or map left by Gson or the map constructor, yields an empty string.
        if (halo instanceof String) {
            return (String) halo;
        } else {
            return "";
        }
    }

    public long getGoodNum() {
        return goodNum;
    }

    public void setGoodNum(long goodNum) {
        this.goodNum = goodNum;
    }

    /**
     * 房间皮肤
     */
    public String getRoomBg() {
        return roomBg;
    }

    public void setRoomBg(String roomBg) {
        this.roomBg = roomBg;
    }

    /**
     * 新皮肤；名片
     */
    public String getCardBg() {
        return cardBg;
    }

    public void setCardBg(String cardBg) {
        this.cardBg = cardBg;
    }

    /**
     * 可爱空间背景
     */
    public String getZoneBg() {
        return zoneBg;
    }

    public void setZoneBg(String zoneBg) {
        this.zoneBg = zoneBg;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getExpire() {
        return expire;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

    public String getOpenEffect() {
        return openEffect;
    }

    public void setOpenEffect(String openEffect) {
        this.openEffect = openEffect;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    /**
     * Reads the keys toMap writes. level may be an Integer or a numeric String, e.g. "5" gives 5;
     * any other type leaves it at 0, and a non-numeric string throws NumberFormatException. The
     * string fields are cast, so a non-String value throws ClassCastException while a missing key
     * gives null. enterHide, which toMap also writes, is not read here and stays 0.
     */
    public NobleInfo(Map<String, Object> map) {
        Object o = map.get("level");
        if (o instanceof Integer) {
            level = (int) o;
        } else if (o instanceof String) {
            level = Integer.valueOf((String) o);
        }
        badge = (String) map.get("badge");
        bubble = (String) map.get("bubble");
        headWear = (String) map.get("headwear");
        openEffect = (String) map.get("open_effect");
        banner = (String) map.get("banner");
        halo = map.get("halo");
    }

    /**
     * 转为map形式
     */
    public Map<String, Object> toMap(Map<String, Object> args) {
        // A null map is replaced by a new one; a given map is filled in place, keeps its other
        // entries and has these keys overwritten.
        if (args == null) {
            args = new HashMap<>(8);
        }
        // level goes out as a String, e.g. 5 becomes "5", which the map constructor parses back.
        args.put("level", String.valueOf(level));
        args.put("badge", badge);
        args.put("bubble", bubble);
        args.put("headwear", headWear);
        // A null or empty effect or banner is replaced by NobleUtil's value for the level, so a
        // pb-built object with level 3 sends getOpenEffectByLevel(3) and getBannerByLevel(3).
        args.put("open_effect", TextUtils.isEmpty(openEffect) ? NobleUtil.getOpenEffectByLevel(level) : openEffect);
        args.put("banner", TextUtils.isEmpty(banner) ? NobleUtil.getBannerByLevel(level) : banner);
        args.put("halo", halo);
        args.put("enterHide", enterHide);
        return args;
    }

}
