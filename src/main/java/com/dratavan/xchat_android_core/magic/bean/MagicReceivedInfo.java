/*
 * Carries one magic sent to a single target, identified by targetUid, targetAvatar and targetNick,
 * along with the sender's uid, avatar and nick. Renamed fields carry matching Gson and fastjson
 * keys, so either parser reads the same payload. @Data generates accessors plus equals and
 * hashCode that compare every field.
 */
package com.dratavan.xchat_android_core.magic.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class MagicReceivedInfo implements Serializable {
    /**
     * 发送者
     */
    private long uid;
    private String avatar;
    private String nick;
    /**
     * 要被砸的人的Id
     */
    private long targetUid;
    private String targetAvatar;
    private String targetNick;

    /**
     * 动画的View的URL
     */
    @SerializedName("magicSvgUrl")
    @JSONField(name = "magicSvgUrl")
    private String pathAnim;
    /**
     * 爆炸的View的URL
     */
    @SerializedName("effectSvgUrl")
    @JSONField(name = "effectSvgUrl")
    private String explodeAnim;
    /**
     * 魔法礼物的Id
     */
    @SerializedName("giftMagicId")
    @JSONField(name = "giftMagicId")
    private int magicId;
    /**
     * 该动画是在中间播放还是在上面播放
     */
    @SerializedName("playPosition")
    @JSONField(name = "playPosition")
    private int position;
    /**
     * 魔法礼物的数量
     */
    @SerializedName("giftMagicNum")
    @JSONField(name = "giftMagicNum")
    private int number;
    /**
     * 是否展示爆炸动画
     */
    @SerializedName("playEffect")
    @JSONField(name = "playEffect")
    private boolean needShowExplodeEffect;
    /**
     * 是否使用贵族的coins
     */
    private boolean useNobleGold;

    /**
     * Unannotated like useNobleGold above, so both parsers read combo, comboNum and comboId under
     * their field names.
     */
    private boolean combo;
    /**
     * 连送数量
     */
    private int comboNum;

    private String comboId;

}
