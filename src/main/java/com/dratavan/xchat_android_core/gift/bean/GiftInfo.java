/*
 * Holds one gift's display, price and flag data, filled either by Gson from JSON or by
 * BuildGiftInfoFormPb from a protobuf GiftVo. Lombok @Data generates the accessors the builder
 * calls. The @SerializedName keys match the protobuf names the builder maps, so both sources fill
 * the same fields.
 */
package com.dratavan.xchat_android_core.gift.bean;

import com.selnerex.main.proto.PbGift;
import com.google.gson.annotations.SerializedName;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GiftInfo implements Serializable {

    /**
     * Codes matched against consumeType, which the builder copies from the protobuf field of the
     * same name.
     */
    public static final int CONSUME_TYPE_GOLD = 1;
    public static final int CONSUME_TYPE_MONEY = 2;
    public static final int CONSUME_TYPE_RADISH = 2;
    public static final int CONSUME_TYPE_MASONRY = 4;


    /**
     * Returns null for a null message, otherwise a new instance with each field copied from the
     * matching protobuf getter. count, gifUrl, gifFile, expiredDays and isGoldGift are not set
     * here and keep their Java defaults (0, null, false).
     */
    public static GiftInfo BuildGiftInfoFormPb(PbGift.GiftVo giftVo) {
        if (giftVo == null) {
            return null;
        }

        GiftInfo info = new GiftInfo();
        info.setGiftId(giftVo.getGiftId());
        info.setGiftName(giftVo.getGiftName());
        info.setGoldPrice(giftVo.getGoldPrice());
        info.setGiftUrl(giftVo.getGiftUrl());
        info.setNobleName(giftVo.getNobleName());
        // Lombok drops the is prefix from boolean field accessors, so setNobleGift writes
        // isNobleGift; setWholeServer, setSkipRoom and setSendMsg work the same way.
        info.setNobleGift(giftVo.getIsNobleGift());
        info.setSeqNo(giftVo.getSeqNo());
        info.setHasGifPic(giftVo.getHasGifPic());
        info.setGiftType(giftVo.getGiftType());
        info.setHasVggPic(giftVo.getHasVggPic());
        info.setVggUrl(giftVo.getVggUrl());
        info.setHasLatest(giftVo.getHasLatest());
        info.setHasTimeLimit(giftVo.getHasTimeLimit());
        info.setHasEffect(giftVo.getHasEffect());
        info.setHasCp(giftVo.getHasCp());
        info.setWholeServer(giftVo.getIsWholeServer());
        info.setSkipRoom(giftVo.getIsSkipRoom());
        info.setSendMsg(giftVo.getIsSendMsg());
        info.setConsumeType(giftVo.getConsumeType()); //消费类型
        info.setGiftIsSound(giftVo.getGiftIsSound());
        info.setGiftAvatarShowType(giftVo.getGiftAvatarShowType()); //头像上面礼物展示的动画资源

        // The proto's nobleId goes into level, the same field JSON fills through
        // @SerializedName("nobleId").
        info.setLevel(giftVo.getNobleId());
        // Converts the proto user list with UserInfo.getUsersFormPbUsers.
        info.setUserInfo(UserInfo.getUsersFormPbUsers(giftVo.getUserInfoList()));
        return info;
    }

    /**
     * count 礼物数量
     * giftId 礼物id
     * giftType 礼物类型
     * giftName 礼物名称
     * goldPrice 礼物价格，金币
     * giftUrl 图标的链接地址
     * expiredDays 过期的天数
     * nobleId 贵族ID
     * nobleName 贵族可用礼物名称
     * seqNo 序号
     * hasGifPic 是否有gif图
     * gifURL gif图片URL
     * gifFile 礼物的gif图文件zip压缩包地址
     * hasVggPic 是否有运营SVGA图
     * vggURL 运营SVGA图地址
     * hasLatest 是否有最新标签
     * hasTimeLimit 是否有限时标签
     * hasEffect 是否有动效标签
     * isNobleGift 是否为贵族礼物
     * isWholeServer 是否全服通知
     * isSkipRoom 是否有房间跳转
     * isSendMsg 是否带出聊天信息
     * consumeType 消费类型
     * hasCp 是否有CP特效
     * giftIsSound 礼物表情是否带声音
     * giftAvatarShowType 头像上面礼物展示的动画资源
     */

    private int count;
    private int giftId;
    private int giftType;
    private String giftName;
    private double goldPrice;


    /**
     * Gson reads either giftUrl or giftURL but writes giftUrl; gifUrl and vggUrl follow the same
     * pattern.
     */
    @SerializedName(value = "giftUrl", alternate = {"giftURL"})
    private String giftUrl;
    private int seqNo;
    // 是否有gif图
    private boolean hasGifPic;

    // gif图片URL
    @SerializedName(value = "gifUrl", alternate = {"gifURL"})
    private String gifUrl;

    // 礼物的gif图文件zip压缩包地址
    private String gifFile;
    private boolean hasVggPic;
    @SerializedName(value = "vggUrl", alternate = {"vggURL"})
    private String vggUrl;
    private boolean hasLatest;
    private boolean hasTimeLimit;
    private boolean hasEffect;
    // 贵族礼物
    private boolean isNobleGift;
    private String expiredDays;
    @SerializedName("nobleId")
    private int level;
    @SerializedName("nobleName")
    private String nobleName;
    private boolean isWholeServer;
    private boolean isSkipRoom;
    private boolean isSendMsg;
    private int giftIsSound;
    // cp特效
    private boolean hasCp;


    private int consumeType;
    private boolean isGoldGift;
    private int giftAvatarShowType;
    private List<UserInfo> userInfo;

}
