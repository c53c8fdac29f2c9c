/*
 * Carries one magic sent to several receivers at once, with the sender's uid, avatar and nick and
 * the list of targetUsers. Each renamed field carries both a Gson and a fastjson annotation with
 * the same key, so either parser maps the same payload. Lombok's @Data generates the accessors
 * plus equals and hashCode over all fields, including the receiver list.
 */
package com.dratavan.xchat_android_core.magic.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class MagicMultiReceiverInfo implements Serializable {
    /**
     * 发送者
     */
    private long uid;
    private String avatar;
    private String nick;
    /**
     * 是否使用贵族的coins
     */
    private boolean useNobleGold;
    /**
     * 接收者
     */
    private List<MagicReceiver> targetUsers;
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
     * 魔法礼物的数量
     */
    @SerializedName("giftMagicNum")
    @JSONField(name = "giftMagicNum")
    private int number;
    /**
     * 是否需要展示爆炸动画
     */
    @SerializedName("playEffect")
    @JSONField(name = "playEffect")
    private boolean needShowExplode;
    /**
     * 该动画是在中间播放还是在上面播放
     */
    @SerializedName("playPosition")
    @JSONField(name = "playPosition")
    private int position;

    /**
     * The combo fields have no annotations, so both parsers use the field names comboNum, combo
     * and comboId as keys.
     */
    private int comboNum;

    private boolean combo;

    private String comboId;
}
