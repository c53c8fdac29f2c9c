/*
 * Holds one received multi-recipient magic gift. It carries the sender's uid, avatar and nick, the
 * target uids, the animation URLs, the magic id and count, the explode flag, the play position and
 * the combo fields. Lombok @Data generates the accessors, while fastjson and Gson both map server
 * names such as magicSvgUrl onto the renamed fields.
 */
package com.dratavan.xchat_android_core.magic.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * @pubilc describe: 被赠送的多人礼物数据
 */
@Data
public class MultiMagicReceivedInfo implements Serializable {

    private long uid;
    private String avatar;
    private String nick;
    /**
     * Filled by MagicToolbox with one uid per target user, kept in the order of the source list.
     */
    private List<Long> targetUids;

    /**
     * 礼物动画
     */
    @JSONField(name = "magicSvgUrl")
    @SerializedName("magicSvgUrl")
    private String pathAnim;
    /**
     * 爆炸动画
     */
    @JSONField(name = "effectSvgUrl")
    @SerializedName("effectSvgUrl")
    private String explodeAnim;
    @JSONField(name = "giftMagicId")
    @SerializedName("giftMagicId")
    private int magicId;
    @JSONField(name = "giftMagicNum")
    @SerializedName("giftMagicNum")
    private int number;
    @JSONField(name = "playEffect")
    @SerializedName("playEffect")
    private boolean needShowExplode;
    @JSONField(name = "playPosition")
    @SerializedName("playPosition")
    private int position;

    /*连击礼物*/
    private boolean combo;
    private int comboNum;
    private String comboId;
}
